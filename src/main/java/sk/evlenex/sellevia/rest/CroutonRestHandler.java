package sk.evlenex.sellevia.rest;

import android.app.Activity;
import android.view.ViewGroup;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.Util;

/**
 * Base for results that carry an optional error text and an optional info text to show the user.
 */
public abstract class CroutonRestHandler {

	/**
	 Handles displaying a snackBar - message
	 @param activity the activity which contains the snackBar
	 @return true if there is no error thrown on snackBar - message, false otherwise
	 */
	public boolean handleSnackBarMessage(Activity activity, ViewGroup container, boolean onlyErrors) {
		String error = getError();
		String info = getInfo();

		// An error takes precedence: when both are set, only the error is shown.
		if ( error != null ) {
			Util.createSnackBar( activity, error, SnackBarReply.ColorSnackBarReply.ERROR, SnackBarReply.ActionsSnackBarReply.NONE ).showSnackBar();
		}
		else if ( info != null ) {
			// onlyErrors suppresses info messages but never errors.
			if ( !onlyErrors ) {
				Util.createSnackBar( activity, info, SnackBarReply.ColorSnackBarReply.NEWMESSAGE, SnackBarReply.ActionsSnackBarReply.NONE ).showSnackBar();
			}
		}

		// The return depends only on the error text, whatever onlyErrors is.
		return Util.isEmpty( error );
	}

	/**
	 Handles displaying a snackBar - message
	 @param activity the activity which contains the snackBar
	 @return true if there is no error thrown on snackBar - message, false otherwise
	 */
	public boolean handleSnackBarMessage(Activity activity, ViewGroup container) {
		return handleSnackBarMessage( activity, container, false );
	}


	/**
	 Handles displaying a snackBar - message
	 @param activity the activity which contains the snackBar
	 @return true if there is no error thrown on snackBar - message, false otherwise
	 */
	public boolean handleSnackBarMessage(Activity activity) {
		return handleSnackBarMessage( activity, null, false );
	}

	/**
	 Handles displaying a snackBar - message
	 @param activity the activity which contains the snackBar
	 @param onlyErrors handle only errors
	 @return true if there is no error thrown on snackBar - message, false otherwise
	 */
	public boolean handleSnackBarMessage(Activity activity, boolean onlyErrors) {
		return handleSnackBarMessage( activity, null, onlyErrors );
	}

	public abstract String getInfo();

	public abstract String getError();
}
