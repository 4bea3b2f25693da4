/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel, so 10 dp at density 1.5
 * gives 15; also sets a view's alpha.
 */
package eu.inloop.android.util.utils;

import android.content.Context;
import android.view.View;

public final class UIUtils {

    private UIUtils() {
    }

    public static int getPxFromDpi(Context context, int dpi) {
        return Math.round(dpi * context.getResources().getDisplayMetrics().density);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
