/*
 * Builds an authenticated request for the note kept about one opponent, nesting the opponent id
 * under a userNote block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class UserNoteRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public UserNoteRequestData(AuthData auth, long idOponent) {
		super(auth);

		modules = new RequestData(idOponent);
	}

	class RequestData {

		public Data userNote;

		RequestData(long idOponent) {
			userNote = new Data();
			userNote.idOponent = idOponent;
		}

		class Data {
			public long idOponent;
		}
	}

}
