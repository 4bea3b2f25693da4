package sk.evlenex.sellevia.roomcore.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sk.evlenex.sellevia.inputmodule.core.FocusListener;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;

/**
 * Static helpers around InputMethodManager; every method looks the service up again from the given
 * context.
 */
public class KeyboardHandler {


    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * The context must be an AppCompatActivity or the cast throws. Nothing happens unless the
     * input method is accepting text. A fragment tagged with the chat root's class name must
     * implement FocusListener, and it is told about the lost focus before the keyboard is hidden.
     */
    public static void hideForceHandler(Context context){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if(imm.isAcceptingText()){
            if(imm.isActive()){
                FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(CurrentChatRootFragment.class.getName());
                if (fragment != null) {
                    FocusListener focusListener = (FocusListener) fragment;
                    focusListener.onLostInputFocus();
                }
            }
            // The keyboard is hidden whenever text is accepted, even when isActive() is false.
            hideKeyboard((Activity) context);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * This toggles rather than shows, so calling it while the keyboard is already visible hides
     * it.
     */
    public static void showKeyboard(Activity context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }

        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * showSoftInput acts on the given view, which should be the one that receives input focus.
     */
    public static void forceOpenKeyboard(Activity context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
