/*
 * Pairs a SpannableStringBuilder with a boolean named signedUser, which defaults to false, so the
 * styled text and that flag can be passed around together.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.text.SpannableStringBuilder;

public class SpannableStringBuilderWrapper {

    private SpannableStringBuilder spannableStringBuilder;

    private boolean signedUser = false;

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public boolean isSignedUser() {
        return signedUser;
    }

    public void setSignedUser(boolean signedUser) {
        this.signedUser = signedUser;
    }


}
