/*
 * Builds an authenticated request for a user's simple profile, nesting the id under a
 * userProfileSimple block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserProfileSimpleRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserProfileSimpleRequestData(AuthData auth, long idUser) {
		super(auth);

		modules = new RequestData(idUser);
	}

	class RequestData {

		public Data userProfileSimple;

		RequestData(long idUser) {
			userProfileSimple = new Data();
			// An id of -1 replaces the block just created with null, so no id is sent at all.
			if (idUser == -1) {
				this.userProfileSimple = null;
				return;
			}
			userProfileSimple.idUser = idUser;
		}

		class Data {
			public long idUser;
		}
	}

}
