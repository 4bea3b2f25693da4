/*
 * Builds an authenticated request for the profile demand of one opponent, nesting the opponent id
 * under a profileDemand block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class ProfileDemandRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData{

	public ProfileDemandRequestData(AuthData authData, int idOppenent) {
		super(authData);
		modules = new RequestData(idOppenent);
	}

	class RequestData {
		Data profileDemand;

		RequestData(int idOpponent){
			profileDemand = new Data(idOpponent);
		}
		class Data {
			int idOpponent;

			Data(int idOpponent) {
				this.idOpponent = idOpponent;
			}
		}
	}
}
