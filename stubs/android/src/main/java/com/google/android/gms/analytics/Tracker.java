// Stand-in for com.google.android.gms:play-services-analytics (not served): accepts hits and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
