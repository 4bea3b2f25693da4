/*
 * Static helpers for screen actions: opening the SMS app with a prefilled message, hiding the soft
 * keyboard, and showing the conditions screen through the app navigator when the host activity
 * supports it.
 */
package sellevia.azet.sk.plusinfo.module.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.pokecui.R;

public class Util {

    public static void openSmsEditor(Context context, String phone, String msg) throws ActivityNotFoundException {
        // The smsto: scheme with ACTION_SENDTO addresses the intent to messaging apps, and
        // sms_body prefills the text; if no app can handle it, startActivity throws
        // ActivityNotFoundException to the caller.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }

    public static void hideKEyboard(Activity activity) {
        // A null anywhere in the activity, window or decor view chain makes this do nothing; the
        // decor view's token identifies the window whose keyboard is hidden.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void openConditions(FragmentActivity activity, View rootView, String conditionsLink) {
        // Only a NavigatorActivity can route to the conditions screen; any other activity, or
        // null, gets a long Snackbar error on rootView instead.
        if (activity instanceof NavigatorActivity) {
            final Bundle reactData = new Bundle();
            reactData.putString("LINK_CONDITIONS", conditionsLink);

            // 101: navigation destination of the conditions screen
            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONDITIONS, R.animator.slide_in_left, R.animator.slide_out_left);
            navArgs.setEnterAnim(R.anim.slide_in_from_right);
            navArgs.setExitAnim(R.anim.slide_out_to_left);
            navArgs.setEnterPopAnim(R.anim.slide_in_from_left);
            navArgs.setExitPopAnim(R.anim.slide_out_to_right);

            ((NavigatorActivity) activity).navigator().navigateTo(reactData, navArgs);
        } else {
            Snackbar.make(rootView, "Podmienky sa nepodarilo zobrazi\u0165", Snackbar.LENGTH_LONG).show();
        }
    }
}
