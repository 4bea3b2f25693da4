/*
 * Is a row backed by a Spinner whose entries come from a ValuesAdapter. updateView looks up the
 * first key of the Value in the adapter, selects that position, then applies the custom text. Only
 * setValuesAdapter attaches the adapter to profile_spinner; the constructors just store it. The
 * three-argument constructor leaves the adapter unset, so setValuesAdapter must run before
 * updateView.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Spinner;

import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.ValuesAdapter;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;

public class SpinnerView extends EditItemView {

    private ValuesAdapter valuesAdapter;

    /**
     * Keeps the adapter for position lookups only and does not call setAdapter on the spinner.
     */
    public SpinnerView(Context context, CategoryItem item, ViewGroup lastView, ValuesAdapter valuesAdapter) {
        super(context, item, lastView);
        this.valuesAdapter = valuesAdapter;
    }

    public SpinnerView(Context context, CategoryItem item, ViewGroup lastView, ValuesAdapter valuesAdapter, int color) {
        super(context, item, lastView, color);
        this.valuesAdapter = valuesAdapter;
    }

    public SpinnerView(Context context, CategoryItem item, ViewGroup lastView) {
        super(context, item, lastView);
    }

    public void setValuesAdapter(ValuesAdapter valuesAdapter) {
        this.valuesAdapter = valuesAdapter;
        // Requires the layout to contain profile_spinner, because the result is used without a
        // null check.
        Spinner spinner = viewGroup.findViewById(R.id.profile_spinner);
        spinner.setAdapter(valuesAdapter);
    }

    @Override
    public void updateView(Value value) {
        // Only the first key is used, so the Value must hold at least one key.
        String id = value.getKeys().get(0);
        int position = valuesAdapter.getPosition(id);

        Spinner spinner = viewGroup.findViewById(R.id.profile_spinner);
        spinner.setSelection(position);

        handleCustomText(value);

    }

    /**
     * Returns the bound view and ignores the inflater, just as the base class does.
     */
    @Override
    public ViewGroup getEditItemView(LayoutInflater inflater) {

        return viewGroup;
    }


}
