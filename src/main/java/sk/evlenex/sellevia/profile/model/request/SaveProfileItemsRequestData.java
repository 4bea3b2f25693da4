/*
 * Builds an authenticated request that saves profile answers, placing the list of Value objects
 * under a profileItems block.
 */
package sk.evlenex.sellevia.profile.model.request;

import java.util.List;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.profile.model.items.Value;

public class SaveProfileItemsRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public SaveProfileItemsRequestData(AuthData auth, List<Value> values) {
		super(auth);
		modules = new RequestData(values);
	}

	class RequestData {

		public Data profileItems;

		RequestData(List<Value> values) {
			profileItems = new Data();
			// The caller's list is stored by reference, so changes made to it before the request
			// is used also show up here.
			profileItems.values = values;
		}

		class Data {
			public List<Value> values;
		}
	}

}
