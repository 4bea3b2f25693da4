// Stand-in for com.google.android.gms:play-services-ads (not served): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
