/*
 * Response button data: color, period, price, gift value and SMS details.
 */
package sellevia.azet.sk.plusinfo.module.model.response.content;

public class PlusButtonData {
	public String color;
	public int period;
	public double price;
	public int gift;
	public PlusSmsData sms;
}
