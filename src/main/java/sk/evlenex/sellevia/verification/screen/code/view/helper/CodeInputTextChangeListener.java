/*
 * Forwards each edit of a text field to a SmsCodeChangeTarget as the field's full current text.
 * Only onTextChanged acts, so the target always receives the whole string rather than just the
 * edited range.
 */
package sk.evlenex.sellevia.verification.screen.code.view.helper;

import android.text.Editable;
import android.text.TextWatcher;

public class CodeInputTextChangeListener implements TextWatcher {

    private final SmsCodeChangeTarget target;

    public CodeInputTextChangeListener(SmsCodeChangeTarget target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.codeInputChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    public interface SmsCodeChangeTarget {
        void codeInputChanged(String smsCode);
    }
}
