/*
 * Builds an authenticated request for a user's profile values, nesting the user id under a
 * userProfileValues block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserProfileValuesRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserProfileValuesRequestData(AuthData auth, long idUser) {
		super(auth);

		modules = new RequestData(idUser);
	}

	class RequestData {

		public Data userProfileValues;

		RequestData(long idUser) {
			userProfileValues = new Data();
			userProfileValues.idUser = idUser;
		}

		class Data {
			public long idUser;
		}
	}

}
