/*
 * Immutable holder of the Android resource ids for one promo slide, read by the pager adapter when
 * it builds a page.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

public class PromoItemModel {

    private final int titleResid;
    private final int textResid;
    private final int iconResid;
    private final int backgroundResid;
    private final int imageBackgroundResid;

    public PromoItemModel(int titleResid, int textResid, int iconResid, int backgroundResid, int imageBackgroundResid) {
        this.titleResid = titleResid;
        this.textResid = textResid;
        this.iconResid = iconResid;
        this.backgroundResid = backgroundResid;
        this.imageBackgroundResid = imageBackgroundResid;
    }

    public int getTitleResid() {
        return titleResid;
    }

    public int getTextResid() {
        return textResid;
    }

    public int getIconResid() {
        return iconResid;
    }

    /**
     * Returns the id that the adapter applies as the background of the whole page.
     */
    public int getBackgroundId() {
        return backgroundResid;

    }

    /**
     * Returns imageBackgroundResid, which the adapter sets as the image of the promo background
     * ImageView.
     */
    public int getImageId() {
        return imageBackgroundResid;
    }
}
