/*
 * Builds an authenticated request saving note text about one opponent, nesting the opponent id and
 * the text under a userNote block.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class SaveUserNoteRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

	public SaveUserNoteRequestData(AuthData auth, int idOponent, String text) {
		super(auth);
		modules = new RequestData(idOponent, text);
	}

	class RequestData {

		public Data userNote;

		RequestData(int idOponent, String noteText) {
			userNote = new Data();
			userNote.idOponent = idOponent;
			userNote.noteText = noteText;
		}

		class Data {
			public int idOponent;
			public String noteText;
		}
	}

}
