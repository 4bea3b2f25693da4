/*
 * A clickable text span that passes its stored link to a listener when tapped, or logs if no
 * listener is set, and draws its text in the given colour without an underline.
 */
package sellevia.azet.sk.plusinfo.module.common.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

public class ConditionsClickable extends ClickableSpan {
    public interface ClickListener {
        void conditionsClick(String link);
    }

    private static final String TAG = ConditionsClickable.class.getName();
    private ClickListener clickListener;

    private String conditionsLink;
    private String color;

    public ConditionsClickable(String conditionsLink, String color) {
        this.conditionsLink = conditionsLink;
        this.color = color;
    }

    public void setConditionsClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is optional and may be set after construction; without one, a tap only
        // writes a debug log.
        if (clickListener != null) {
            clickListener.conditionsClick(conditionsLink);
        } else {
            Log.d(TAG, "Conditions link clicked but listener is null ! Link: " + conditionsLink);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // color must be a form such as #RRGGBB.
        ds.setColor(Color.parseColor(color));
        ds.setUnderlineText(false);
    }
}
