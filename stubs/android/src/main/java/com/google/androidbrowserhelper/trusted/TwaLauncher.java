// Stand-in for com.google.androidbrowserhelper:androidbrowserhelper (not served): opens the URL in a browser with a plain VIEW intent.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TwaLauncher {
    private Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(Uri url) {
        if (context == null) {
            throw new IllegalStateException("TwaLauncher already destroyed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Clean-up: no service is bound here, so the context is let go and later launches refused. */
    public void destroy() {
        context = null;
    }
}
