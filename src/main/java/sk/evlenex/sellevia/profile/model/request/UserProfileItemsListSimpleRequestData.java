/*
 * Builds an authenticated request for the simple profile items list. The id goes under a block
 * field named userId rather than idUser.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserProfileItemsListSimpleRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserProfileItemsListSimpleRequestData(AuthData auth, long userId) {
		super(auth);

		modules = new RequestData(userId);
	}

	class RequestData {

		public Data userProfileItemsListSimple;

		RequestData(long userId) {
			userProfileItemsListSimple = new Data();
			userProfileItemsListSimple.userId = userId;
		}

		class Data {
			long userId;
		}
	}
}
