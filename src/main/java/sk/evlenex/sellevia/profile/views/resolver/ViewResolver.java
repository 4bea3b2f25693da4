package sk.evlenex.sellevia.profile.views.resolver;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import sk.evlenex.sellevia.profile.listener.RadioButtonChangeListener;
import sk.evlenex.sellevia.profile.listener.SpinnerSelectListener;
import sk.evlenex.sellevia.profile.listener.TextChangedListener;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;

/**
 * Finds a view of an edit form row and reports its changes for the characteristic itemId: a
 * spinner's selection, a radio group's choice, an edit text's text (customText for the
 * characteristic's own text beside its choices).
 */
public class ViewResolver {

    public static View resolveView(View layout, int viewId, String itemId, ValueChangeListener valueChangeListener) {
        return resolveView(layout, viewId, itemId, false, valueChangeListener);
    }

    public static View resolveView(View layout, int viewId, String itemId, boolean customText, ValueChangeListener valueChangeListener) {
        View view = layout.findViewById(viewId);
        if (view instanceof Spinner) {
            ((Spinner) view).setOnItemSelectedListener(new SpinnerSelectListener(itemId, valueChangeListener));
        } else if (view instanceof RadioGroup) {
            ((RadioGroup) view).setOnCheckedChangeListener(new RadioButtonChangeListener(itemId, valueChangeListener));
        } else if (view instanceof EditText) {
            ((EditText) view).addTextChangedListener(new TextChangedListener(itemId, customText, valueChangeListener));
        }
        return view;
    }
}
