/*
 * Builds an authenticated request whose modules object holds a friends block carrying the given
 * user id.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class FriendResultRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public FriendResultRequestData(AuthData auth, long idUser) {
		super(auth);
		modules = new RequestData(idUser);
	}

	class RequestData {

		public Data friends;

		RequestData(long idUser) {
			friends = new Data();
			friends.idUser = idUser;
		}

		class Data {
			public long idUser;
		}
	}

}
