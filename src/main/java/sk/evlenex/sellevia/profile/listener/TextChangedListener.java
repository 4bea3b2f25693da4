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
        // Reports only when the replaced length differs from the inserted length. Swapping one
        // character for another (before 1, count 1) is not sent.
        if(before != count){
            valueListener.onValueChanged(id, s.toString(), s.toString(), false, isCustomText, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
