/*
 * Static helpers for hiding and showing the soft keyboard, hiding it when a view is touched, and
 * converting dp to pixels with the system display density.
 */
package sk.evlenex.sellevia.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Util {

    /**
     * Returns without action when there is no activity, window or decor view, because the window
     * token comes from the decor view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.showSoftInputFromInputMethod(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still handles it. context is cast
     * to Activity, so any other Context throws ClassCastException on the first touch.
     */
    public static void setOnTouchListener(View view, final Context context){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getRootView().requestFocus();
                hideSoftKeyboard((Activity) context);
                return false;
            }
        });
    }

    /**
     * Uses the system resources' density with 160 dpi as the baseline: 10 dp at 480 dpi gives
     * round(10 × 3.0) = 30 px.
     */
    public static int convertDpToPixel(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.densityDpi / 160f));
    }

}
