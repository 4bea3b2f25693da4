/*
 * Coupon code response body: a numeric code, a success flag and message text.
 */
package sellevia.azet.sk.plusinfo.module.model.response;

public class PlusCouponCodeDataContent {
	public int code;
	public boolean result;
	public String message;
}
