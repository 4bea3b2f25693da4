/*
 * Carries the text of a note about one opponent id, together with a success flag.
 */
package sk.evlenex.sellevia.profile.model.note;

public class UserNote {
	private String noteText;
	private boolean success;
	private int idOponent;

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getIdOponent() {
		return idOponent;
	}

	public void setIdOponent(int idOponent) {
		this.idOponent = idOponent;
	}
	
	
}
