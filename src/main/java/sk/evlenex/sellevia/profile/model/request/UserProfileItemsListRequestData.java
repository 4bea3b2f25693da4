/*
 * Builds an authenticated request for a user's profile items list. The user id goes under a
 * userProfileItemsList block, with Gson names pinned by annotations.
 */
package sk.evlenex.sellevia.profile.model.request;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserProfileItemsListRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserProfileItemsListRequestData(AuthData auth, long idUser) {
		super(auth);

		modules = new RequestData(idUser);
	}

	class RequestData {

		/**
		 * The annotation names match the field names, so renaming a field in Java keeps the
		 * serialized key unchanged.
		 */
		@SerializedName("userProfileItemsList")
		public Data userProfileItemsList;

		RequestData(long idUser) {
			userProfileItemsList = new Data();
			userProfileItemsList.idUser = idUser;
		}

		class Data {
			@SerializedName("idUser")
			long idUser;
		}
	}

}
