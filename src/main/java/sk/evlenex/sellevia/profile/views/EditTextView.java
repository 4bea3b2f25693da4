/*
 * Copies a saved Value into profileEditText and sets the item's placeholder as the hint. When the
 * item allows custom text, it also fills the customText field.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;

public class EditTextView extends EditItemView {
    public EditTextView(Context context, CategoryItem item, ViewGroup viewGroup) {
        super(context, item, viewGroup);
    }

    public EditTextView(Context context, CategoryItem item, ViewGroup viewGroup, int color) {
        super(context, item, viewGroup, color);
    }

    @Override
    public void updateView(Value value) {
        EditText editText = viewGroup.findViewById(R.id.profileEditText);

        // Each key overwrites the one before it, so the last key stays shown. An empty key list
        // leaves the existing text as it was.
        for (String key : value.getKeys()) {
            editText.setText(key);
            editText.clearFocus();
        }

        // The hint is set again from the item on every update.
        editText.setHint(getItem().getTextPlaceholder());

        if (getItem().getHasCustomText()) {
            handleCustomText(value);
        }

    }

}
