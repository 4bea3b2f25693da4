// Stand-in for androidx.databinding:databinding-adapters (not served): the android:text adapter.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so a rebind does not reset the cursor or selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (!(text instanceof Spanned) && TextUtils.equals(text == null ? "" : text, shown)) {
            return;
        }
        view.setText(text);
    }
}
