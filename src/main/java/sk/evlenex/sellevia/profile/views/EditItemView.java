/*
 * Base class for one editable profile row. It is bound to a ViewGroup that already exists and to
 * its CategoryItem, and each subclass implements updateView to copy a saved Value into its own
 * widgets. The shared helpers look up children by resource id and skip any child the layout lacks.
 * setError colours the title, the text field and the hint, and the text watcher clears the error
 * as soon as the user types. The position lookups turn an item id or title into an index in the
 * item's list. The change flag, value maps, weight and fill flag are state held for callers.
 */
package sk.evlenex.sellevia.profile.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import sk.evlenex.sellevia.sellevia_theme.R;
import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.profile.model.values.ProfileValuesWrapper;

public abstract class EditItemView {
    /**
     * These public fields also have accessors below. The code here only stores them and never
     * reads them.
     */
    public boolean valuesChanged;
    public HashMap<String, ProfileValuesWrapper> updateValues;
    public HashMap<String, ProfileValuesWrapper> values;
    public int weight;
    public boolean isFill;

    public ViewGroup viewGroup;
    public int color;

    public String id;
    private CategoryItem item;
    private Context context;
    /**
     * Mirrors the last setError call, and lets the watcher skip the view lookups while no error is
     * shown.
     */
    private boolean error;

    private static final String TAG = EditItemView.class.getName();

    /**
     * A single shared instance is used so that removeChangeTextListener can detach exactly what
     * addChangeTextListener attached.
     */
    private TextWatcher changeTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The first change of text after an error was shown clears it. Text set from code
            // while the watcher is attached counts as a change too.
            if (isError()) setError(false, "");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public EditItemView(Context context, CategoryItem item, ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        this.item = item;
        this.id = item.getId();
        this.context = context;
        // The blue-grey theme colour is the default. The other constructor takes the colour from
        // the caller.
        this.color = context.getResources().getColor(R.color.material_blue_grey_800);
    }

    public EditItemView(Context context, CategoryItem item, ViewGroup viewGroup, int color) {
        this.viewGroup = viewGroup;
        this.item = item;
        this.id = item.getId();
        this.context = context;
        this.color = color;
    }


    /**
     * The inflater is ignored and the ViewGroup given at construction is returned. Subclasses may
     * override this.
     */
    public ViewGroup getEditItemView(LayoutInflater inflater) {
        return viewGroup;
    }

    public abstract void updateView(Value value);

    public boolean isError() {
        return error;
    }

    /**
     * Each target view is optional and skipped when missing. With error set, the hint text is
     * shown and red is applied. Clearing the error hides the hint without resetting its text and
     * restores the normal title and underline colours.
     */
    public void setError(boolean error, String errorHint) {
        this.error = error;
        TextView errorView = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.errorHint);
        if (errorView != null) {
            if (error) {
                errorView.setText(errorHint);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
        TextView titleView = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.title);
        if (titleView != null) {
            if (error) {
                titleView.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.completion_red));
            } else {
                titleView.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.profile.R.color.edit_profile_item_title));
            }
        }
        // Only one field gets the underline tint: profileEditText when the layout has one,
        // otherwise customText.
        TextView editText = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.profileEditText);
        if (editText != null) {
            if (error) {
                editText.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.completion_red)));
            } else {
                editText.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(sk.evlenex.sellevia.profile.R.color.edit_profile_custom_text_hint)));
            }
        } else {
            TextView customTextView = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
            if (customTextView != null) {
                if (error) {
                    customTextView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.completion_red)));

                } else {
                    customTextView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(sk.evlenex.sellevia.profile.R.color.edit_profile_custom_text_hint)));
                }
            }
        }
    }

    public boolean isValuesChanged() {
        return valuesChanged;
    }

    public void setValuesChanged(boolean valuesChanged) {
        this.valuesChanged = valuesChanged;
    }

    public HashMap<String, ProfileValuesWrapper> getUpdateValues() {
        return updateValues;
    }

    public void setUpdateValues(HashMap<String, ProfileValuesWrapper> updateValues) {
        this.updateValues = updateValues;
    }

    public HashMap<String, ProfileValuesWrapper> getValues() {
        return values;
    }

    public void setValues(HashMap<String, ProfileValuesWrapper> values) {
        this.values = values;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public ViewGroup getView() {
        return viewGroup;
    }

    public void setView(ViewGroup view) {
        this.viewGroup = view;
    }

    public ViewGroup getEditItemView() {
        return viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CategoryItem getItem() {
        return item;
    }

    public void setItem(CategoryItem item) {
        this.item = item;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Scans the item's list in order and compares with equals, so when titles repeat the lower
     * index wins. A miss logs and returns 0, the same result as a match at index 0. For titles [A,
     * B, C], "C" gives 2 and "D" gives 0.
     */
    public int getPositionOnListByValue(String title) {

        for (int i = 0; i < item.getItems().size(); i++) {
            if (item.getItems().get(i).getTitle().equals(title)) {
                return i;
            }
        }
        Log.e(TAG, "bad id" + title);
        return 0;
    }

    /**
     * Works like the title lookup but matches on item id. An unknown id also falls back to 0, so
     * callers that index children with it select the first child.
     */
    public int getPositionOnListById(String id) {
        for (int i = 0; i < item.getItems().size(); i++) {
            if (item.getItems().get(i).getId().equals(id)) {
                return i;
            }
        }
        Log.e(TAG, "bad id" + id);
        return 0;
    }

    /**
     * Attaches the shared watcher to whichever of customText and profileEditText the layout has.
     * Each call adds it again, so pair each call with removeChangeTextListener.
     */
    public void addChangeTextListener() {
        TextView edit1 = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
        if (edit1 != null) edit1.addTextChangedListener(changeTextListener);
        TextView edit2 = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.profileEditText);
        if (edit2 != null) edit2.addTextChangedListener(changeTextListener);
    }

    public void removeChangeTextListener() {
        TextView edit1 = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
        if (edit1 != null) edit1.removeTextChangedListener(changeTextListener);
        TextView edit2 = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.profileEditText);
        if (edit2 != null) edit2.removeTextChangedListener(changeTextListener);
    }

    /**
     * Fills customText only when the value has at least one key and its custom text is not empty.
     * It also applies the row colour and keeps the field focusable. The focus listener only logs.
     */
    public void handleCustomText(Value value) {
        if (!value.getKeys().isEmpty()) {
            if ("".equals(value.getCustomText())) return;
            EditText text = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
            if (text == null) return;
            text.setText(value.getCustomText());
            ThemeUtil.setEditTextTheme(text, color);
            text.setFocusable(true);

            text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d("EditText onFocusChange", "" + hasFocus);
                }
            });

        }
    }

    /**
     * Only the first key decides here. The custom field is shown when that key is a real choice,
     * meaning neither empty nor "default", and hidden otherwise. Keys ["default"] give GONE, and
     * ["3"] gives VISIBLE.
     */
    public void visibilityCustomText(Value value) {
        if (!value.getKeys().isEmpty() && !value.getKeys().get(0).equals("") &&
                !value.getKeys().get(0).equals("default")) {
            EditText text = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
            if (text == null) return;
            ThemeUtil.setEditTextTheme(text, color);
            // The field's state is changed only when it lacks focus, so a field the user is typing
            // in keeps its focus.
            if (text != null && !text.hasFocus()) {
                text.clearFocus();
                text.setSelected(false);
                text.setVisibility(View.VISIBLE);
                text.clearFocus();
                text.setSelected(false);
                text.setFocusable(true);
            }
        } else {
            EditText text = viewGroup.findViewById(sk.evlenex.sellevia.profile.R.id.customText);
            if (text != null) text.setVisibility(View.GONE);
        }
    }


}
