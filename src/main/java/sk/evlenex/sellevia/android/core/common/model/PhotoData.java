/*
 * Holds parsed photo data: description, id, original dimensions, a status code and five named link
 * strings in the nested Link class.
 */
package sk.evlenex.sellevia.android.core.common.model;

public class PhotoData {
    public String description;
    public int id;
    public Link links;
    public int originalHeight;
    public int originalWidth;
    public int status;

    public static class Link {
        public String s;
        public String m;
        public String l;
        public String xl;
        public String o;
    }
}
