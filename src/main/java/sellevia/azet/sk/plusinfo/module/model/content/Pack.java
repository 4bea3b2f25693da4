/*
 * Serializable price pack with public period, period id, price and prefix fields.
 */
package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;

public class Pack implements Serializable {
	public int period;
	public int periodId;
	public double price;
	public String price_prefix;
}
