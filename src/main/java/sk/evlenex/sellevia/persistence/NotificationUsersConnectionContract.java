/*
 * Names for the notifusersid table with its notificationid and userid columns, plus the _ID and
 * _COUNT names from BaseColumns.
 */
package sk.evlenex.sellevia.persistence;

import android.provider.BaseColumns;

public class NotificationUsersConnectionContract implements BaseColumns {

    public static final String TABLE_NAME = "notifusersid";

    public static final String COLUMN_INT_NOTIF_ID = "notificationid";
    public static final String COLUMN_INT_USER_ID = "userid";

}
