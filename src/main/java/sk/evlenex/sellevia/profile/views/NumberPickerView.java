/*
 * Is a row type that supplies nothing. getEditItemView returns null instead of the bound
 * ViewGroup, and updateView ignores the value. Only the default-colour constructor exists.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;

public class NumberPickerView extends EditItemView {
    public NumberPickerView(Context context, CategoryItem item, ViewGroup lastView) {
        super(context, item, lastView);
    }

    @Override
    public ViewGroup getEditItemView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void updateView(Value value) {

    }
}
