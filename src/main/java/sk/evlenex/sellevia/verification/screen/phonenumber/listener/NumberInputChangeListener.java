/*
 * A TextWatcher in which only afterTextChanged acts; beforeTextChanged and onTextChanged are left
 * empty.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the number field's text to its target.
 */
public class NumberInputChangeListener implements TextWatcher {
    private final NumberChangeTarget target;

    public NumberInputChangeListener(NumberChangeTarget target) {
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
        // The Editable is turned into an immutable String, so the target keeps the text as it was
        // after this edit. A null target throws on the first change.
        target.numberInputChanged(s.toString());
    }

    public interface NumberChangeTarget {
        void numberInputChanged(String number);
    }
}
