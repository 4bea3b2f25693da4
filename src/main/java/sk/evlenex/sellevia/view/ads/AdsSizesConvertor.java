/*
 * Maps a Sellevia ad size to a slot height. It uses SDK AdSize heights where a matching constant
 * exists and fixed numbers otherwise.
 */
package sk.evlenex.sellevia.view.ads;

import com.google.android.gms.ads.AdSize;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;

public class AdsSizesConvertor {

    public static int convertSelleviaSizeHeight(SelleviaAdSize adSize) {
        // SMALL_BANNER gives 50 and MEDIUM_SQUARE gives 300, matching the 300 by 300 size
        // AdViewWrapper builds. RP_TOP shares LARGE_BANNER's height, and any value not listed
        // falls through to the medium rectangle height.
        switch (adSize) {
            case SMALL_BANNER:
                return 50;
            case LARGE_BANNER:
            case RP_TOP:
                return AdSize.LARGE_BANNER.getHeight();
            case MEDIUM_SQUARE:
                return 300;
            case MEDIUM_RECTANGLE:
                return AdSize.MEDIUM_RECTANGLE.getHeight();
            case USERS_OLD:
                return AdSize.SMART_BANNER.getHeight();
        }
        return AdSize.MEDIUM_RECTANGLE.getHeight();
    }
}
