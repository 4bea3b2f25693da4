/*
 * Names for the notificationrpusers table with its userid, name and time columns, plus the _ID and
 * _COUNT names from BaseColumns.
 */
package sk.evlenex.sellevia.persistence;

import android.provider.BaseColumns;

public class NotificationUsersContract implements BaseColumns {

    public static final String TABLE_NAME = "notificationrpusers";

    public static final String COLUMN_USER_ID = "userid";
    public static final String COLUMN_USER_NAME = "name";
    public static final String COLUMN_USER_TIME = "time";

}
