// Stand-in for com.google.android.gms:play-services-analytics (not served): accepts activity reports and sends nothing.
package com.google.android.gms.analytics;

import android.app.Activity;

public class GoogleAnalytics {
    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
