/*
 * Builds a payment request that places a PlusPaymentDataContent under modules.paymentUrl. That
 * content carries the pay type string and the period id, next to the auth data given to
 * RequestData.
 */
package sellevia.azet.sk.plusinfo.module.model.request;

import com.google.gson.annotations.SerializedName;

import sellevia.azet.sk.plusinfo.module.model.request.content.PlusPaymentDataContent;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PlusPaymentRequestData extends RequestData {

	public PlusPaymentRequestData(AuthData data, String payType, int periodId) {
		super(data);
		modules = new RequestDataModules(payType, periodId);
	}

	/**
	 * A static nested class, so it needs no enclosing request instance.
	 */
	public static class RequestDataModules {

		@SerializedName("paymentUrl")
		public PlusPaymentDataContent paymentUrl;

		public RequestDataModules(String payType, int periodId) {
			paymentUrl = new PlusPaymentDataContent(payType, periodId);
		}
	}
}
