/*
 * Builds a request body that wraps a coupon code under modules.couponCode.code; the auth data goes
 * to the base RequestData constructor.
 */
package sellevia.azet.sk.plusinfo.module.model.request;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class CouponPlusCodeRequestData extends RequestData {

	public CouponPlusCodeRequestData(AuthData data, String code) {
		super(data);
		modules = new RequestDataModules(code);
	}

	/**
	 * Inner classes, each tied to its enclosing instance.
	 */
	public class RequestDataModules {

		public RequestDataModules(String code) {
			couponCode = new CodeData(code);
		}

		@SerializedName("couponCode")
		public CodeData couponCode;

		public class CodeData {
			/**
			 * CodeData.code has no SerializedName, so Gson writes it under its field name.
			 */
			String code;

			public CodeData(String code) {
				this.code = code;
			}
		}

	}
}
