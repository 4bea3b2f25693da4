/*
 * Builds an authenticated request that saves a profile skin, nesting the skin id under a
 * profileSkin block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class SaveThemeRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public SaveThemeRequestData(AuthData auth, int idSkin) {
		super(auth);

		modules = new RequestData(idSkin);
	}

	class RequestData {

		public Data profileSkin;

		RequestData(int idSkin) {
			profileSkin = new Data();
			profileSkin.idSkin = idSkin;
		}

		class Data {
			public int idSkin;
		}
	}

}
