// Stand-in for com.google.androidbrowserhelper:androidbrowserhelper (not served): opens the URL in a browser with a plain VIEW intent.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TwaLauncher {
    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
