/*
 * A plain bean for one chat bot message: twenty-one string fields and one boolean, each with a
 * getter and a setter that store and return values as given. Nothing is checked or converted when
 * set, so any field never set stays null and clickableAvatar stays false. Only two methods do more
 * than read a field: isBanner compares the type, and isUrlPreview parses urlPreview as a boolean.
 */
package sk.evlenex.sellevia.roomcore.model;

/**
 * The attributes of a chat bot tag, as UtilMessageComparator.chatBotMessage reads them from the
 * message text. Colours are kept as the strings ColorUtil parses.
 */
public class ChatBotMessageWrapper {

    /**
     * The link fields are stored as raw strings; none of them is parsed as a URL here.
     */
    private String url;
    private String urlTitle;
    private String urlImage;
    /**
     * Kept as text, not as a boolean; isUrlPreview reads it.
     */
    private String urlPreview;
    private String urlDomain;
    /**
     * Compared with "banner" by isBanner; any other value, or null, is simply not a banner.
     */
    private String type;
    /**
     * Button text and URL are set separately, so one can be present without the other.
     */
    private String buttonText;
    private String buttonUrl;
    /**
     * The four colour fields accept any string; a bad colour is noticed only where it is parsed,
     * not when it is stored.
     */
    private String backgroundColor;
    private String buttonBackgroundColor;
    private String buttonTextColor;
    private String buttonBorderColor;
    private String bannerClickUrl;
    private String aslText;
    private String messageText;
    private String messageTextColor;
    private String nick;
    /**
     * The user id is kept as a string and is never converted to a number here.
     */
    private String idUser;
    private String bannerUrl;
    private String profilePhotoUrl;
    private String profileUrl;
    /**
     * The only boolean field; it is false when never set.
     */
    private boolean clickableAvatar;

    /**
     * Getters return the stored string itself, or null when the setter was never called.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlPreview() {
        return urlPreview;
    }

    public void setUrlPreview(String urlPreview) {
        this.urlPreview = urlPreview;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public String getBannerClickUrl() {
        return bannerClickUrl;
    }

    public void setBannerClickUrl(String bannerClickUrl) {
        this.bannerClickUrl = bannerClickUrl;
    }

    public String getAslText() {
        return aslText;
    }

    public void setAslText(String aslText) {
        this.aslText = aslText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageTextColor() {
        return messageTextColor;
    }

    public void setMessageTextColor(String messageTextColor) {
        this.messageTextColor = messageTextColor;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isClickableAvatar() {
        return clickableAvatar;
    }

    public void setClickableAvatar(boolean clickableAvatar) {
        this.clickableAvatar = clickableAvatar;
    }

    /**
     * A banner message has the type "banner"; it shows bannerUrl and opens bannerClickUrl.
     */
    public boolean isBanner() {
        // The constant comes first, so a null type gives false instead of an exception; the match
        // is case-sensitive, so "Banner" gives false.
        return "banner".equals(type);
    }

    public boolean isUrlPreview() {
        // Boolean.parseBoolean is true only for "true" in any letter case; null, "1" and "yes" all
        // give false.
        return Boolean.parseBoolean(urlPreview);
    }
}
