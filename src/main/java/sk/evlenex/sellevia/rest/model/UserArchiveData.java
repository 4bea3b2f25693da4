/*
 * Extends UserFull with one extra field, highlightStatusWord, which Gson fills through @Expose or
 * a caller sets directly. All other profile data comes from UserFull.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class UserArchiveData extends UserFull {

    @Expose
    private String highlightStatusWord;

    public UserArchiveData() {
        super();
    }

    public String getHighlightStatusWord() {
        return highlightStatusWord;
    }

    public void setHighlightStatusWord(final String highlightStatusWord) {
        this.highlightStatusWord = highlightStatusWord;
    }
}
