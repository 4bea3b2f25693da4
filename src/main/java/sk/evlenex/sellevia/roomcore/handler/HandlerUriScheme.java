/*
 * Sorts an incoming URI by its path into a UriPath value. For a room path, getPath also stores the
 * room id and name from the query, so getIdRoom and getNameRoom return real values only after
 * getPath has returned MIESTNOST.
 */
package sk.evlenex.sellevia.roomcore.handler;

import android.net.Uri;

public class HandlerUriScheme {

    private Uri path;
    private int idRoom;
    private String nameRoom;
    private String debugTag = HandlerUriScheme.class.getName();
    
    public final String MIESTNOSTI_ID = "MiestnostiID";
    public final String MIESTNOSTI_NAME = "MiestnostiName";


    /**
     * constructor
     */
    public HandlerUriScheme(Uri path) {
        this.path = path;
    }


    /**
     * process coming path
     */
    public UriPath getPath() {
        String url = path.getPath();
        // A URI with no path gives null here, and switching on a null String throws
        // NullPointerException.
        switch (url) {
            case "/miestnosti":
                return UriPath.MIESTNOSTI;
            case "/miestnosti/room":
                // A missing or non-numeric MiestnostiID query parameter makes Integer.valueOf
                // throw NumberFormatException.
                idRoom = Integer.valueOf(path.getQueryParameter(MIESTNOSTI_ID));
                nameRoom = path.getQueryParameter(MIESTNOSTI_NAME);

                return UriPath.MIESTNOST;
            default:
                return UriPath.UNDEFINATE;
        }
    }

    /**
     * get room id, if is present
     */
    public int getIdRoom() {
        return idRoom;
    }

    /**
     * getName of room, if present
     */
    public String getNameRoom() {
        return nameRoom;
    }
}
