/*
 * Builds the text-entry section of a profile category: a titled EditText plus an optional custom
 * text field. The main field is single-line, except when the category title contains textAboutMe.
 * In that case it shows up to three lines and scrolls internally, and its touch handler stops an
 * enclosing scrolling parent from taking the drag. Both fields get the theme's EditText styling,
 * and tapping either one refocuses it and opens the soft keyboard.
 */
package sk.evlenex.sellevia.profile.views.factory;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.Util;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.views.resolver.ViewResolver;

public class EditTextFactory {
    /**
     * Title substring that switches the field to multi-line mode. It is matched with contains, so
     * any title that includes it qualifies.
     */
    public static final String textAboutMe = "Krátko o mne";

    public static RelativeLayout getEditTextField(final Context context, LayoutInflater inflater, CategoryItem categoryItem, ValueChangeListener valueChangeListener, int theme) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.profile_edit_text, null);
        ((TextView) layout.findViewById(R.id.title)).setText(categoryItem.getTitle());
        final EditText editText = (EditText) ViewResolver.resolveView(layout, R.id.profileEditText, categoryItem.getId(), valueChangeListener);
        if (!categoryItem.getTitle().contains(textAboutMe)) {
            editText.setSingleLine(true);
        } else {
            // At most three lines are visible; longer text scrolls inside the field using the
            // Scroller and scrollbar set below.
            editText.setMaxLines(3);
            editText.setScroller(new Scroller(context));
            editText.setVerticalScrollBarEnabled(true);
            editText.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
            editText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            editText.setOnTouchListener((v, event) -> {
                // Acts only when the text exceeds three lines, i.e. when there is something to
                // scroll. The parent is then told not to intercept, so vertical drags scroll the
                // text instead of the surrounding container.
                if (v.getId() == R.id.profileEditText && editText.getLineCount() > 3) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Handle the touch event within the EditText
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Let the parent intercept touch events again once the finger is lifted
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still does its
                // normal cursor, selection and scroll handling.
                return false;
            });
        }

        ThemeUtil.setEditTextTheme(editText, theme);

        if (categoryItem.getHasCustomText()) {
            EditText text = (EditText) ViewResolver.resolveView(layout, R.id.customText, categoryItem.getId(), true, valueChangeListener);
            text.setHint(categoryItem.getCustomTextPlaceholder());
            text.setSingleLine(true);
            // Unlike the checkbox and radio sections, the custom field here also gets the EditText
            // theme.
            ThemeUtil.setEditTextTheme(text, theme);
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

        // The main field's hint comes from the text placeholder, separate from the custom field's
        // placeholder.
        editText.setHint(categoryItem.getTextPlaceholder());
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clear-then-request sequence as the custom field, so a tap on an already
                // focused field still brings up the keyboard.
                editText.clearFocus();
                editText.requestFocus();
                Util.showSoftKeyboard(context, view);
            }
        });

        return layout;
    }
}
