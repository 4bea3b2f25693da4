/*
 * Turns a CategoryItem into an editable profile view. The item's type string is mapped to an
 * EditItemType. The matching factory then builds the content layout, which is tagged with the item
 * id and wrapped in the view class for that type. Select uses the item's own options as spinner
 * data. Number and NumberWithUnits also become spinners, filled with values generated from the
 * item's range. An unrecognised type yields null.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import sk.evlenex.sellevia.profile.adapters.ValuesAdapter;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Item;
import sk.evlenex.sellevia.profile.views.CheckBoxesView;
import sk.evlenex.sellevia.profile.views.EditItemView;
import sk.evlenex.sellevia.profile.views.EditTextView;
import sk.evlenex.sellevia.profile.views.RadioButtonView;
import sk.evlenex.sellevia.profile.views.SpinnerView;

public class EditItemFactory {

    public static EditItemView createEditItemView(final Context context, LayoutInflater inflater, final CategoryItem item, final ValueChangeListener valueChangeListener, int theme) {
        EditItemType editItemType = getEditItemTypeFromItem(item);
        // Callers must handle null here; it means the type string matched no known kind.
        if (editItemType == null) {
            return null;
        }
        ViewGroup content;
        switch (editItemType) {
            case Checkboxes:
                content = CheckBoxesFactory.getCheckBoxes(context, inflater, item, valueChangeListener, theme);
                // Every branch tags its content with the category id, so the content view can be
                // found again by that id.
                content.setTag(item.getId());
                return new CheckBoxesView(context, item, content, theme);
            case Select:
                // The adapter is created here and passed both to the spinner and to SpinnerView,
                // so both share the same data.
                ValuesAdapter spinnerAdapter = new ValuesAdapter(context, android.R.layout.simple_spinner_item, item.getItems());
                content = SpinnerFactory.getSpinner(context, inflater, item, spinnerAdapter, valueChangeListener, theme);
                content.setTag(item.getId());
                return new SpinnerView(context, item, content, spinnerAdapter, theme);
            case RadioButtons:
                content = RadioButtonsFactory.getRadioButtonsGroup(context, inflater, item, valueChangeListener, theme);
                content.setTag(item.getId());
                return new RadioButtonView(context, item, content, theme);
            case Text:
                content = EditTextFactory.getEditTextField(context, inflater, item, valueChangeListener, theme);
                content.setTag(item.getId());
                return new EditTextView(context, item, content, theme);
            case Number:
            case NumberWithUnits:
                // The option list is built from the item's min, max, units and empty value rather
                // than from its items list.
                List<Item> values = SpinnerFactory.createRangeItems(item);
                ValuesAdapter numberSpinnerAdapter = new ValuesAdapter(context, android.R.layout.simple_spinner_item, values);
                content = SpinnerFactory.getSpinner(context, inflater, item, numberSpinnerAdapter, valueChangeListener, theme);
                content.setTag(item.getId());
                return new SpinnerView(context, item, content, numberSpinnerAdapter, theme);
        }
        // Reached only if an EditItemType constant has no case in the switch above.
        return null;
    }

    /**
     * Maps the raw type string by exact, case-sensitive comparison, and any other string leaves
     * the result null. A null type string makes the string switch throw a NullPointerException.
     */
    public static EditItemType getEditItemTypeFromItem(CategoryItem item) {
        EditItemType type = null;
        switch (item.getType()) {
            case "checkboxes":
                type = EditItemType.Checkboxes;
                break;
            case "select":
                type = EditItemType.Select;
                break;
            case "radioButtons":
                type = EditItemType.RadioButtons;
                break;
            case "text":
                type = EditItemType.Text;
                break;
            case "number":
                type = EditItemType.Number;
                break;
            case "numberWithUnits":
                type = EditItemType.NumberWithUnits;
                break;
        }
        return type;
    }

    /**
     * Each constant stores the same string that getEditItemTypeFromItem compares against. The
     * mapping itself uses literals, so both places must change together.
     */
    public enum EditItemType {
        Text("text"),

        Number("number"),

        NumberWithUnits("numberWithUnits"),

        RadioButtons("radioButtons"),

        Select("select"),

        Checkboxes("checkboxes");

        private String type;

        EditItemType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
