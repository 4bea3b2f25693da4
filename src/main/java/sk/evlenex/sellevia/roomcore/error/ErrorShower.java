/*
 * Shows an exception to the user: showError starts a new thread that calls showErrorDialog, which
 * puts the exception's toString() in a long Snackbar on the given view.
 */
package sk.evlenex.sellevia.roomcore.error;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class ErrorShower {

    public void showError(final Exception e, final View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                showErrorDialog(e, view);
            }
        }).start();
    }

    public void showErrorDialog(Exception ex, View v) {
        Snackbar.make(v,ex.toString(),Snackbar.LENGTH_LONG).show();
    }
}
