/*
 * Static helpers that hide or show an Activity's soft keyboard through the system
 * InputMethodManager. Hiding needs a window token, taken either from the currently focused view or
 * from a view the caller passes in. Showing either toggles the keyboard or forces it open for a
 * given view.
 */
package sk.evlenex.sellevia.registration.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHandler {

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View v = activity.getCurrentFocus();
		// Without a focused view, a fresh View is used, so getWindowToken is never called on null.
		if (v == null)
			v = new View(activity);

		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

	public static void showKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View view = activity.getCurrentFocus();
		if (view == null) {
			view = new View(activity);
		}
		// toggleSoftInput flips the keyboard's current state, so calling this while the keyboard
		// is already shown can close it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}
	
	/**
	 * Forcing keyboard open for view
	 */
	public static void forceOpenKeyboard(Activity activity, View view){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// SHOW_FORCED requests the keyboard even when the user did not explicitly ask for it.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

}
