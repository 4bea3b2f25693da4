/*
 * Checks the radio button that matches the saved Value in radioGroup, then applies the custom
 * text. Button positions in the group must match the order of the item's list.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;

public class RadioButtonView extends EditItemView {
    public RadioButtonView(Context context, CategoryItem item, ViewGroup viewGroup) {
        super(context, item, viewGroup);
    }

    public RadioButtonView(Context context, CategoryItem item, ViewGroup viewGroup, int color) {
        super(context, item, viewGroup, color);
    }


    @Override
    public void updateView(Value value) {
        RadioGroup radioGroup = viewGroup.findViewById(R.id.radioGroup);
        // The group is cleared before each check, so only the last key's button stays selected. An
        // id that is not found maps to position 0 and selects the first button.
        for (String id : value.getKeys()) {
            View viewToSelect = radioGroup.getChildAt(getPositionOnListById(id));
            radioGroup.clearCheck();
            radioGroup.check(viewToSelect.getId());
        }

        handleCustomText(value);


    }
}
