/*
 * Sends a spinner selection to a ValueChangeListener under the option id fixed at construction, as
 * an id and a title.
 */
package sk.evlenex.sellevia.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import sk.evlenex.sellevia.profile.model.items.Item;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    ValueChangeListener valueListener;
    public final String id;

    public SpinnerSelectListener(String optionId, ValueChangeListener onValueChanged){
        super();
        this.id = optionId;
        valueListener = onValueChanged;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selected object must be an Item; its id is the value and its title the displayed
        // value, while the position, row view and row id arguments are ignored.
        valueListener.onValueChanged(id, ((Item)adapterView.getSelectedItem()).getId(), ((Item)adapterView.getSelectedItem()).getTitle(), false, false, false);
    }

    /**
     * Nothing is reported here, so the last value sent stays current.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
