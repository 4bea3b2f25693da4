/*
 * Groups a section title with a list of Item pairs; the list is stored and returned by reference,
 * without a copy.
 */
package sk.evlenex.sellevia.android.core.model;

import java.util.List;

/**
 * A titled list of title/value pairs of a profile.
 */
public class ProfileDescriptions {
    private String title;
    private List<Item> values;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Item> getValues() {
        return values;
    }

    public void setValues(List<Item> values) {
        this.values = values;
    }

    /**
     * Title and value are fixed in the constructor and have no setters.
     */
    public static class Item {
        private final String title;
        private final String value;

        public Item(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
