package sk.evlenex.sellevia.roomcore.model;

/**
 * One private-room icon offered by the server.
 */
public class Icon {

    private int idIcon;
    private String url;

    public int getIdIcon() {
        return idIcon;
    }

    public String getUrl() {
        return url;
    }
}
