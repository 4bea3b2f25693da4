/*
 * Groups profile answers into one category: an idCategory, a title and a list of title/value
 * pairs, all filled by Gson. The TYPE_ constants give the numeric ids 1 to 4 to compare with
 * getIdCategory.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.HTMLEntities;

public class ProfileData implements Serializable {
    public static final int TYPE_CHARACTERISTIC = 1;
    public static final int TYPE_LOVE = 2;
    public static final int TYPE_CULTURE = 3;
    public static final int TYPE_LIFESTYLE = 4;
    @Expose
    private int idCategory;
    @Expose
    private String title;
    @Expose
    private ArrayList<ProfileDataSub> values;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object. It is null
     * when the response carried no values.
     */
    public List<ProfileDataSub> getValues() {
        return values;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public static class ProfileDataSub {
        @Expose
        private String title;
        @Expose
        private String value;

        public String getTitle() {
            return title;
        }

        /**
         * Decodes HTML entities through HTMLEntities.unhtmlentities on every call, while the title
         * is returned as received.
         */
        public String getValue() {
            return HTMLEntities.unhtmlentities(value);
        }
    }
}
