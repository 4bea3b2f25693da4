/*
 * Integer codes for home list row types, held in UserHomeItem.type and matched by UsersListUtil to
 * find and place rows. UserHomeTypes is a source-retained IntDef, so lint can check that annotated
 * ints take only these 13 values.
 */
package sk.evlenex.sellevia.users.viewHolder;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationUserHomeTypes {
    /**
     * Codes run from 0 to 12 with no gaps; a new type needs its own number and an entry in the
     * IntDef list.
     */
    public static final int USERROW = 0;
    public static final int MEET = 1;
    public static final int BANNER = 2;
    public static final int TITLE = 3;
    public static final int NO_FRIEND_PLACE_HOLDER = 4;
    public static final int LOADER = 5;
    public static final int NO_NEW_USER_PLACE_HOLDER = 6;
    public static final int EMPTY = 7;
    public static final int NOT_FOUND = 8;
    public static final int AD_MEDIUM_RECTANGLE = 9;
    public static final int NO_RESULTS_STRICT_FILTER = 10;
    public static final int LEVEL_EXTENDED_INFO = 11;
    public static final int TRIAL = 12;

    @IntDef({USERROW, MEET, BANNER, TITLE, NO_FRIEND_PLACE_HOLDER, LOADER, NO_NEW_USER_PLACE_HOLDER, EMPTY, NOT_FOUND, AD_MEDIUM_RECTANGLE, NO_RESULTS_STRICT_FILTER, LEVEL_EXTENDED_INFO, TRIAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserHomeTypes {
    }
}
