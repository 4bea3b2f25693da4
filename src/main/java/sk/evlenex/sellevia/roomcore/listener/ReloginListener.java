/*
 * Click handler that hands each tap straight to the Reconnecting object's handleLogin, so any view
 * it is attached to can start a new login.
 */
package sk.evlenex.sellevia.roomcore.listener;

import android.view.View;

import sk.evlenex.sellevia.roomcore.api.Reconnecting;

public class ReloginListener implements View.OnClickListener {

    private Reconnecting reconnecter;

    public ReloginListener(Reconnecting reconnecter) {
        this.reconnecter = reconnecter;
    }

    @Override
    public void onClick(View v) {
        reconnecter.handleLogin();
    }


}
