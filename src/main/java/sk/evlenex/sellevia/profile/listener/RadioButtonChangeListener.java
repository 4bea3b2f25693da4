/*
 * Reports the newly checked radio button of a group to a ValueChangeListener under the option id
 * given at construction.
 */
package sk.evlenex.sellevia.profile.listener;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioButtonChangeListener implements RadioGroup.OnCheckedChangeListener {
    ValueChangeListener valueListener;
    public final String id;

    public RadioButtonChangeListener(String optionId, ValueChangeListener onValueChanged){
        super();
        this.id = optionId;
        valueListener = onValueChanged;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int buttonId) {
        View radioButton = radioGroup.findViewById(buttonId);

        // Ids with no matching child are skipped. Otherwise the button's tag, which must be a
        // String, is the value and its label text is the displayed value, with all three flags
        // false.
        if(radioButton != null){
            valueListener.onValueChanged(id, (String) radioButton.getTag(), ((RadioButton) radioButton).getText().toString(), false , false, false);

        }
    }
}
