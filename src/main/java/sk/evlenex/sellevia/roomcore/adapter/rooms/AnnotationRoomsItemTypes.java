/*
 * Integer codes for the row kinds of the rooms list, grouped by a source-only IntDef so that
 * view-type parameters and return values can be checked against them at compile time. The values
 * are not consecutive, so code compares against the names, not ranges.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationRoomsItemTypes {

    public final static int ROOM_LINEAR_LAYOUT = 0;
    public final static int ROOM_GRID_LAYOUT = 1;
    public final static int ROOM_LINEAR_LAYOUT_FIRST = 2;
    public final static int ADS = 4;
    public final static int CATEGORY_HEADER = 6;
    public final static int FAVORITE_ROOMS = 7;

    @IntDef({ROOM_LINEAR_LAYOUT, ROOM_GRID_LAYOUT, ROOM_LINEAR_LAYOUT_FIRST, ADS, CATEGORY_HEADER, FAVORITE_ROOMS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomsItemTypes {
    }
}
