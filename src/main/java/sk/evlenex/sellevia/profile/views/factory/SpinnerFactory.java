/*
 * Builds titled spinner sections and the numeric option lists they display. The first getSpinner
 * tints the spinner for the theme and binds the given adapter. createRangeItems generates the
 * options for number fields, optionally starting with an empty entry. The second getSpinner
 * overload neither tints the spinner nor sets an adapter.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.Util;
import sk.evlenex.sellevia.profile.adapters.ValuesAdapter;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Item;
import sk.evlenex.sellevia.profile.views.resolver.ViewResolver;

public class SpinnerFactory {

    public static RelativeLayout getSpinner(Context context, LayoutInflater inflater, CategoryItem item, ValuesAdapter adapter, ValueChangeListener valueChangeListener, int theme) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.profile_spinner, null);
        Spinner spinner = (Spinner) ViewResolver.resolveView(layout, R.id.profile_spinner, item.getId(), valueChangeListener);
        spinner.setBackgroundTintList(ThemeUtil.getEditTextColorStateList(theme));
        // The adapter is bound here, so the spinner's choices are exactly the adapter's items.
        spinner.setAdapter(adapter);
        Util.setOnTouchListener(spinner, context);
        ((TextView) layout.findViewById(R.id.title)).setText(item.getTitle());
        return layout;
    }

    public static List<Item> createRangeItems(CategoryItem item) {
        ArrayList<Item> items = new ArrayList<>();
        String units = item.getUnits();
        // If the category defines an empty value, it becomes the first entry, with an empty id and
        // the empty value as its title, so position 0 then means no choice.
        if (item.getEmptyValue() != null) {
            Item emptyItem = new Item();
            emptyItem.setId("");
            emptyItem.setTitle(item.getEmptyValue());
            items.add(emptyItem);
        }
        // max is exclusive. For example, min 150, max 153 and units cm give ids 150, 151 and 152
        // with titles "150 cm" to "152 cm". If min is not below max, no numeric entries are made.
        for (int i = item.getMin(); i < item.getMax(); i++) {
            Item it = new Item();
            it.setId(i + "");
            it.setTitle(i + " " + units);
            items.add(it);
        }
        return items;
    }

    /**
     * Overload without an adapter or theme; the caller must set an adapter on the spinner before
     * it has anything to show.
     */
    public static ViewGroup getSpinner(Context context, LayoutInflater inflater, CategoryItem item, ValueChangeListener valueChangeListener) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.profile_spinner, null);
        Spinner spinner = (Spinner) ViewResolver.resolveView(layout, R.id.profile_spinner, item.getId(), valueChangeListener);
        Util.setOnTouchListener(spinner, context);
        ((TextView) layout.findViewById(R.id.title)).setText(item.getTitle());
        return layout;
    }
}
