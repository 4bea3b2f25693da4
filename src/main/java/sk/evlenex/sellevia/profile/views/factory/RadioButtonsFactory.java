/*
 * Builds the radio-button section of a profile category: a titled RadioGroup with one button per
 * option, plus an optional custom text field. The group is registered through ViewResolver under
 * the category id, and getRadioButton creates each button. Buttons get no listener of their own;
 * each carries its option id as its plain tag. The option tint is also applied to each button's
 * ripple background.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.List;

import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.Util;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Item;
import sk.evlenex.sellevia.profile.views.resolver.ViewResolver;

public class RadioButtonsFactory {

    public static RelativeLayout getRadioButtonsGroup(Context context, LayoutInflater inflater, CategoryItem categoryItem, ValueChangeListener valueChangeListener, int theme) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.profile_radio_buttons, null);
        // The RadioGroup is resolved and registered before any buttons exist; addRadioButtons then
        // fills it. The custom text field is registered under the same category id.
        addRadioButtons((RadioGroup) ViewResolver.resolveView(layout, R.id.radioGroup, categoryItem.getId(), valueChangeListener), context, categoryItem.getItems(), theme);
        ((TextView) layout.findViewById(R.id.title)).setText(categoryItem.getTitle());

        // Optional custom text field, set up as in the checkbox section: hint, single line, length
        // cap, and a click that refocuses it and shows the keyboard.
        if (categoryItem.getHasCustomText()) {
            EditText text = (EditText) ViewResolver.resolveView(layout, R.id.customText, categoryItem.getId(), true, valueChangeListener);
            text.setHint(categoryItem.getCustomTextPlaceholder());
            text.setSingleLine(true);
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(categoryItem.getCustomTextMaxLength())});
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    text.clearFocus();
                    text.requestFocus();
                    Util.showSoftKeyboard(context, view);
                }
            });
        } else {
            layout.findViewById(R.id.customText).setVisibility(View.GONE);
        }
        return layout;
    }

    public static void addRadioButtons(RadioGroup parent, Context context, List<Item> items, int theme) {
        // One tint list is computed per group and shared by every button in it.
        ColorStateList colorStateList = ThemeUtil.getRadionBtnColorStateList(theme);
        for (Item item : items) {
            final RadioButton btn = getRadioButton(context, item.getId(), item.getTitle(), colorStateList);
            parent.addView(btn);
        }
    }

    public static RadioButton getRadioButton(Context context, String id, String title, ColorStateList colorStateList) {
        float scale = context.getResources().getDisplayMetrics().density;
        RadioButton btn = new AppCompatRadioButton(context);
        btn.setText(title);
        // Same pixel-to-dp conversion as the checkbox text: the dimension in pixels divided by
        // density, applied as sp.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.profile_item_radio_text_size) / scale);
        // Unkeyed tag holding the option id, unlike checkboxes, which use a keyed tag.
        btn.setTag(id);
        btn.setButtonTintList(colorStateList);
        // The cast requires the button's default background to be a RippleDrawable. Its ripple is
        // recoloured with the same list used for the button tint.
        RippleDrawable background = (RippleDrawable) btn.getBackground();
        background.setColor(colorStateList);
        btn.setBackground(background);
        Util.setOnTouchListener(btn, context);
        return btn;
    }
}
