package sellevia.azet.sk.plusinfo.module.model.content;

/**
 * Answer to a payment request, read from modules.paymentUrl: the gateway URL when result is true,
 * else the error text.
 */
public class PlusPayment {
	private boolean result;
	private String paymentUrl;
	private String error;

	public boolean isResult() {
		return result;
	}

	public String getPaymentUrl() {
		return paymentUrl;
	}

	public String getError() {
		return error;
	}
}
