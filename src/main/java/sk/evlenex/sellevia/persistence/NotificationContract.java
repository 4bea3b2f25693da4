/*
 * Table and column names for the notifications table that DBHelper creates, with the _ID name from
 * BaseColumns as its autoincrement primary key. Each name prefix matches the column's declared
 * type, such as LONG for time.
 */
package sk.evlenex.sellevia.persistence;

import android.provider.BaseColumns;

public class NotificationContract implements BaseColumns {

    public static final String TABLE_NAME = "notifications";

    public static final String COLUMN_INT_NOTIF_ID = "notifId";
    public static final String COLUMN_INT_OPONNENT = "idOponnent";
    public static final String COLUMN_INT_TYPE = "type";
    public static final String COLUMN_INT_SUBTYPE = "subType";
    public static final String COLUMN_INT_COMBINED_TYPE = "combinedType";
    public static final String COLUMN_INT_COUNT = "count";
    public static final String COLUMN_LONG_TIME = "time";
    public static final String COLUMN_STRING_NAME = "name";
    public static final String COLUMN_STRING_CONTENT = "content";

}
