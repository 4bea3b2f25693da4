/*
 * Builds the checkbox section of a profile category: a titled layout holding one checkbox per
 * option, plus an optional free-text field. getCheckBoxes inflates the layout and calls
 * addCheckBoxes, which calls getCheckBoxButton for each option. All checkboxes of one category
 * share a single CheckBoxChangeListener built from the category id. Each box also carries its
 * option id as a keyed tag, so the listener can tell which option was toggled.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.Util;
import sk.evlenex.sellevia.profile.listener.CheckBoxChangeListener;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Item;
import sk.evlenex.sellevia.profile.views.resolver.ViewResolver;

public class CheckBoxesFactory {

    public static RelativeLayout getCheckBoxes(Context context, LayoutInflater inflater, CategoryItem categoryItem, ValueChangeListener valueChangeListener, int theme) {
        // The layout is inflated without a parent, so the caller must add the returned layout to
        // its container.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.profile_checkbox_buttons, null);
        addCheckBoxes((LinearLayout) layout.findViewById(R.id.checkboxList), context, categoryItem, valueChangeListener, theme);
        ((TextView) layout.findViewById(R.id.title)).setText(categoryItem.getTitle());

        // When the category allows custom text, the field is registered through ViewResolver under
        // the same category id. Its input is then capped at the category's maximum length.
        if (categoryItem.getHasCustomText()) {
            EditText text = (EditText) ViewResolver.resolveView(layout, R.id.customText, categoryItem.getId(), true, valueChangeListener);
            text.setHint(categoryItem.getCustomTextPlaceholder());
            text.setSingleLine(true);
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(categoryItem.getCustomTextMaxLength())});
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing and then requesting focus makes the field take focus again even
                    // when it already had it, before the soft keyboard is shown.
                    text.clearFocus();
                    text.requestFocus();
                    Util.showSoftKeyboard(context, view);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the unused field takes no space in the layout.
            layout.findViewById(R.id.customText).setVisibility(View.GONE);
        }
        return layout;
    }

    public static void addCheckBoxes(LinearLayout parent, Context context, CategoryItem categoryItem, ValueChangeListener valueChangeListener, int theme) {
        ColorStateList colorStateList = ThemeUtil.getCheckBoxColorStateList(theme);
        // One listener instance for the whole category, so every toggle reports under the same
        // category id.
        CheckBoxChangeListener checkBoxChangeListener = new CheckBoxChangeListener(categoryItem.getId(), valueChangeListener);
        for (Item item : categoryItem.getItems()) {
            CheckBox btn = getCheckBoxButton(context, item.getTitle(), colorStateList);
            // Keyed tag holding the option id; the listener can read it back from the toggled box.
            btn.setTag(R.id.checkbox_content_key, item.getId());
            btn.setOnCheckedChangeListener(checkBoxChangeListener);

            parent.addView(btn);
        }
    }

    public static CheckBox getCheckBoxButton(Context context, String title, ColorStateList colorStateList) {
        float scale = context.getResources().getDisplayMetrics().density;
        AppCompatCheckBox btn = new AppCompatCheckBox(context);
        btn.setText(title);
        // getDimension returns pixels, and dividing by density turns that back into dp, which is
        // then applied as sp. For example, 16dp at density 2 gives 32px, then 32 / 2 = 16sp.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.profile_item_radio_text_size) / scale);
        btn.setSupportButtonTintList(colorStateList);
        Util.setOnTouchListener(btn, context);
        return btn;
    }
}
