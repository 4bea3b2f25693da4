/*
 * Watches text input and reports the full current text on each real edit, passing the isCustom
 * flag from construction as isCustomValue.
 */
package sk.evlenex.sellevia.profile.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangedListener implements TextWatcher {
    ValueChangeListener valueListener;
    boolean isCustomText;
    public final String id;

    public TextChangedListener(String optionId, boolean isCustom, ValueChangeListener onValueChanged){
        super();
        this.id = optionId;
        valueListener = onValueChanged;
        this.isCustomText = isCustom;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reports every change that replaces or inserts text, including same-length replacements.
        if(before != 0 || count != 0){
            // Pure deletions are reported too: removing one character gives before 1 and count 0,
            // while a callback with both at 0 is skipped. The whole text, not just the changed
            // span, is sent as both value and displayed value.
            valueListener.onValueChanged(id, s.toString(), s.toString(), false, isCustomText, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
