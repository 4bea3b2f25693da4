// Stand-in for com.avast:android-styled-dialogs (not served): a DialogFragment whose content a subclass describes in build().
package com.avast.android.dialogs.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** Fills the builder with the dialog's title, message, custom view, items and buttons. */
    protected abstract Builder build(Builder initialBuilder);

    /** The dialog exists by now, so build() may already adjust it through getDialog(). */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return build(new Builder(requireContext())).create();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private ListAdapter itemsAdapter;
        private int checkedItem;
        private AdapterView.OnItemClickListener itemClickListener;
        private CharSequence positiveText;
        private View.OnClickListener positiveListener;
        private CharSequence negativeText;
        private View.OnClickListener negativeListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setItems(ListAdapter adapter, int checkedItem, AdapterView.OnItemClickListener listener) {
            this.itemsAdapter = adapter;
            this.checkedItem = checkedItem;
            this.itemClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Lays the parts out top to bottom: title, message, custom view, items, then the buttons. */
        View create() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(dp(24), dp(20), dp(24), dp(8));
            if (title != null) {
                TextView titleView = text(title, 20);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(0, 0, 0, dp(12));
                // the app reaches the title by the library's id com.avast.android.dialogs.R.id.sdl_title
                titleView.setId(context.getResources().getIdentifier("sdl_title", "id", context.getPackageName()));
                content.addView(titleView);
            }
            if (message != null) {
                content.addView(text(message, 16));
            }
            if (view != null) {
                content.addView(view);
            }
            if (itemsAdapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(itemsAdapter);
                list.setSelection(checkedItem);
                list.setOnItemClickListener(itemClickListener);
                content.addView(list);
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setGravity(Gravity.END);
                buttons.setPadding(0, dp(8), 0, 0);
                addButton(buttons, negativeText, negativeListener);
                addButton(buttons, positiveText, positiveListener);
                content.addView(buttons);
            }
            return content;
        }

        private TextView text(CharSequence text, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return view;
        }

        private void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener listener) {
            if (text != null) {
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                button.setText(text);
                button.setOnClickListener(listener);
                buttons.addView(button);
            }
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
