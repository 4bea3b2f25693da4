/*
 * A TextWatcher in which only afterTextChanged does any work; the other two callbacks stay empty.
 */
package sk.evlenex.sellevia.verification.screen.email.presenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the email field's text to its target.
 */
public class EmailInputChangeListener implements TextWatcher {
    private final EmailChangeTarget target;

    public EmailInputChangeListener(EmailChangeTarget target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString copies the Editable into an immutable String, so later edits don't change the
        // value the target got. A null target throws here on the first edit.
        target.emailInputChanged(s.toString());
    }

    public interface EmailChangeTarget {
        void emailInputChanged(String email);
    }
}
