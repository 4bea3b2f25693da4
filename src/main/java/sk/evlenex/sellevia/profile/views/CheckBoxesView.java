/*
 * Fills a checkbox list from a saved Value. Each non-empty key is mapped to its index in the
 * item's list, and the child at that index in checkboxList is checked. Boxes are never unchecked
 * here, so ticks from earlier calls stay.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;

public class CheckBoxesView extends EditItemView {
    public CheckBoxesView(Context context, CategoryItem item, ViewGroup viewGroup) {
        super(context, item, viewGroup);
    }

    public CheckBoxesView(Context context, CategoryItem item, ViewGroup viewGroup, int color) {
        super(context, item, viewGroup, color);
    }

    @Override
    public void updateView(Value value) {
        LinearLayout checkboxList = viewGroup.findViewById(R.id.checkboxList);
        ArrayList<View> viewsToSelect = new ArrayList<>();

        for (String id : value.getKeys()) {
            // Empty keys are skipped. An id that is not in the list maps to position 0, which
            // ticks the first box. The children of checkboxList must follow the same order as the
            // item's list.
            if (!id.equals("")) viewsToSelect.add(checkboxList.getChildAt(getPositionOnListById(id)));
        }

        // The custom text is filled in before the boxes are checked.
        handleCustomText(value);

        for (View viewToSelect : viewsToSelect) {
            AppCompatCheckBox radioButton = (AppCompatCheckBox) viewToSelect;
            radioButton.setChecked(true);
        }
    }


}
