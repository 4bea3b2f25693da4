package sk.evlenex.sellevia.roomcore.adapter;

/**
 * A room icon in the icon picker: its URL and its id, as the server gives them.
 */
public class IconModel {

    private final String url;
    private final String id;

    public IconModel(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
