/*
 * Plain data holder for one photo: its id, description, status, original height and width, and a
 * Link object with one link string per size. Each field has a getter and a setter and no checks.
 * Both classes are Serializable, so a photo can travel inside a Serializable object such as
 * Profile.
 */
package sk.evlenex.sellevia.android.core.model;

import java.io.Serializable;

/**
 * A photo with its links in five sizes; Gson fills it from the API's photo objects.
 */
public class Photo implements Serializable {

    /**
     * The five sizes of Link: s, m, l, xl and o.
     */
    public enum Size {
        /**
         * Declared in the same order as the fields of Link, s through o; no method here converts a
         * Size into a link.
         */
        Small, Medium, Large, XLarge, Original
    }

    private int id;
    private String description;
    private int status;
    private int originalHeight;
    private int originalWidth;
    private Link links;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
    }

    /**
     * Each field holds the link for one size and stays null until set.
     */
    public static class Link implements Serializable {
        private String s;
        private String m;
        private String l;
        private String xl;
        private String o;

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }

        public String getL() {
            return l;
        }

        public void setL(String l) {
            this.l = l;
        }

        public String getXl() {
            return xl;
        }

        public void setXl(String xl) {
            this.xl = xl;
        }

        public String getO() {
            return o;
        }

        public void setO(String o) {
            this.o = o;
        }
    }
}
