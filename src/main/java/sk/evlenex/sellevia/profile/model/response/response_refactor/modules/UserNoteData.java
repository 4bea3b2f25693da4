/*
 * Response wrapper nesting the UserNote under modules.userNote, unwrapped by the note fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.note.UserNote;

public class UserNoteData {
    public UserNoteModules modules;

    public static class UserNoteModules {
        public UserNote userNote;
    }
}
