package eu.inloop.android.util;

import android.graphics.Typeface;
import android.widget.EditText;
import android.view.View;

public final class Views {

    private Views() {
    }

    /**
     * A password input type switches the field to a monospace face; this puts the regular font
     * back.
     */
    public static void setSansSerifFontOnPasswordEditText(EditText editText) {
        editText.setTypeface(Typeface.SANS_SERIF);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
