/*
 * Carries a banner's pixel width and height and its banner and campaign URLs, readable only
 * through getters. clone makes a field-by-field copy, which is enough because every field is an
 * int or a String.
 */
package sk.evlenex.sellevia.users.model;

public class BannerModel implements Cloneable {
    private int width;
    private int height;
    private String banner_url;
    private String campaign_url;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getCampaign_url() {
        return campaign_url;
    }

    @Override public BannerModel clone() {
        try {
            return (BannerModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
