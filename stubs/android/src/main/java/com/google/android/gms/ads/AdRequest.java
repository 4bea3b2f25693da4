// Stand-in for com.google.android.gms:play-services-ads (not served): an ad request and its load error codes.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }
}
