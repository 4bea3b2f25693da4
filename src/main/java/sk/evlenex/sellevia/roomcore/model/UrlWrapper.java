/*
 * Mutable holder for one link found in a message: its address, the domain, title and image of its
 * preview, whether a preview is shown, and its span in the text.
 */
package sk.evlenex.sellevia.roomcore.model;

/**
 * One link tag found in a message: where it stands in the text and what its preview shows.
 */
public class UrlWrapper {

    private String url;
    private String domain;
    private String title;
    private String image;
    private boolean preview;
    /**
     * Start and end are plain offsets set by callers; nothing here checks that start is not past
     * end or that either lies inside the text, and both default to 0.
     */
    private int startPosition;
    private int endPosition;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
