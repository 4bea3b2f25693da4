/*
 * Forwards a checkbox toggle to a ValueChangeListener under the option id fixed at construction,
 * sending the checkbox's tag as the value.
 */
package sk.evlenex.sellevia.profile.listener;

import android.widget.CompoundButton;

import sk.evlenex.sellevia.profile.R;

public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    ValueChangeListener valueListener;
    public final String id;

    public CheckBoxChangeListener(String optionId, ValueChangeListener onValueChanged){
        super();
        this.id = optionId;
        valueListener = onValueChanged;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag under checkbox_content_key must be set, or toString throws; it goes out as both
        // value and displayed value, with isCheckBox true and the real checked state.
        String option = buttonView.getTag(R.id.checkbox_content_key).toString();
        valueListener.onValueChanged(id, option, option, true, false, isChecked);
    }
}
