/*
 * Builds an authenticated request answering a profile demand. The answer id, the answer number and
 * the item and value ids are nested under a profileDemand block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class ProfileDemandAnswerRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData{
	public ProfileDemandAnswerRequestData(AuthData authData, int idAnswer, int answerNr, String idItem, String idValue) {
		super(authData);
		this.modules = new RequestData(idAnswer, answerNr, idItem, idValue);
	}

	class RequestData {
		Data profileDemand;

		RequestData(int idAnswer, int answerNr, String idItem, String idValue){
			profileDemand = new Data(idAnswer, answerNr, idItem, idValue);
		}

		/**
		 * Values are fixed when built: the fields are package-private and are set only by this
		 * constructor.
		 */
		class Data{
			int idAnswer;
			int answerNr;
			String idItem;
			String idValue;

			Data(int idAnswer, int answerNr, String idItem, String idValue) {
				this.idAnswer = idAnswer;
				this.answerNr = answerNr;
				this.idItem = idItem;
				this.idValue = idValue;
			}
		}
	}
}
