/*
 * Fixed description of an ad row: the ad size, whether a title shows, and a height given in dp but
 * kept in pixels.
 */
package sk.evlenex.sellevia.profile.items;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.profile.Util;

public class AdDetailItem extends DetailItem {
    private final SelleviaAdSize adSize;
    private final boolean titleVisible;
    private final int itemHeightPx;

    public AdDetailItem(SelleviaAdSize adPlacement, boolean titleVisible, int itemHeightDp) {
        super();
        this.adSize = adPlacement;
        this.titleVisible = titleVisible;
        // Converted once here, so getItemHeightPx always returns this stored Util.convertDpToPixel
        // result.
        this.itemHeightPx = Util.convertDpToPixel(itemHeightDp);
    }

    public SelleviaAdSize getAdSize() {
        return adSize;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public int getItemHeightPx() {
        return itemHeightPx;
    }
}
