/*
 * Holds the rooms table name and the column names used by DBHelper's CREATE TABLE for rooms; the
 * _id key comes from BaseColumns.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.provider.BaseColumns;

public class RoomColumns implements BaseColumns {

    /**
     * Private, so the class is never instantiated and only its constants are used.
     */
    private RoomColumns() {
    }

    public static final String TABLE_NAME = "rooms";
    public static final String COLUMN_INT_CONTEXTID = "contextId";
    public static final String COLUMN_INT_USERCOUNT = "userCount";
    public static final String COLUMN_INT_ORDER = "orderRoom";
    public static final String COLUMN_INT_LISTPOSITION = "listPosition";
    public static final String COLUMN_STRING_ICONURL = "iconUrl";
    public static final String COLUMN_STRING_NAME = "name";
    public static final String COLUMN_INT_GRID_LAYOUT = "gridLayout";

}
