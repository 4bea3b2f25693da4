/*
 * Holds a URI and a boolean run flag behind read-only getters; uri starts null and runOtherApp
 * starts false.
 */
package sk.evlenex.sellevia.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import sk.evlenex.sellevia.SignedSelleviaUser;

public class HandlerOtherApp {


    private Uri uri = null;
    private String login;
    private boolean runOtherApp = false;

    public HandlerOtherApp(final Activity context, SignedSelleviaUser sSelleviaUser, Intent intent){
    }

    public Uri getUri() {
        return uri;
    }


    public boolean isRunOtherApp() {
        return runOtherApp;
    }
}
