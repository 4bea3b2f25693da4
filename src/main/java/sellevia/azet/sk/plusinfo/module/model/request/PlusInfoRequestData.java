/*
 * Builds the offer info request: modules holds a plusInfo key whose value is a bare Object, which
 * Gson writes as an empty JSON object.
 */
package sellevia.azet.sk.plusinfo.module.model.request;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PlusInfoRequestData extends RequestData {

	public PlusInfoRequestData(AuthData data) {
		super(data);
		modules = new PlusInfoRequesData();
	}

	public static class PlusInfoRequesData {

		@SerializedName("plusInfo")
		public Object plusInfo = new Object();

	}

}
