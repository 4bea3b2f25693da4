/*
 * Builds an authenticated request for a user's simple profile values, nesting the user id under a
 * userProfileValuesSimple block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserProfileValuesSimpleRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserProfileValuesSimpleRequestData(AuthData auth, long idUser) {
		super(auth);

		modules = new RequestData(idUser);
	}

	class RequestData {

		public Data userProfileValuesSimple;

		RequestData(long idUser) {
			userProfileValuesSimple = new Data();
			userProfileValuesSimple.idUser = idUser;
		}

		class Data {
			public long idUser;
		}
	}

}
