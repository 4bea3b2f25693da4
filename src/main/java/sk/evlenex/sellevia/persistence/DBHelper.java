/*
 * Single SQLiteOpenHelper for the app database, created lazily and shared process-wide. onCreate
 * builds the pins and notifications tables. onUpgrade from any version below 10 drops both tables
 * and rebuilds them, discarding their rows.
 */
package sk.evlenex.sellevia.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import sk.evlenex.sellevia.common.LogManager;

public class DBHelper extends SQLiteOpenHelper {

    private static final int    DATABASE_VERSION                = 10;
    /**
     * Used only as the monitor while the singleton is created.
     */
    private static final Object[] INTRINSIC_LOCK                 = new Object[1];

    private static volatile DBHelper sHelper;

    private DBHelper(final Context context) {
        super(context, "sk.evlenex.pokecsk.app.sqlite3", null, DATABASE_VERSION);
    }

    public static DBHelper getInstance(final Context context)
    {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check keeps two threads that both saw null from building two helpers. Only the
        // first caller's context is ever used.
        if(sHelper == null) {
            synchronized (INTRINSIC_LOCK) {
                if(sHelper == null) {
                    sHelper = new DBHelper(context);
                }
            }
        }

        return sHelper;
    }

    private static String generateDropSql(final String tableName)
    {
        // e.g. pins yields DROP TABLE IF EXISTS pins, which also succeeds when the table was never
        // created.
        return String.format(Locale.US, "DROP TABLE IF EXISTS %s", tableName);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        onCreatePins(sqLiteDatabase);
        onCreateNotifications(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogManager.v("Upgrading data base from oldVersion=%d to newVersion=%d",oldVersion, newVersion);

        // Versions 1 to 9 are wiped and rebuilt at the current schema; from version 10 onward
        // nothing runs, so raising DATABASE_VERSION alone changes no table.
        if (10 > oldVersion) {
            // Delete existing tables and create clean new ones ...
            sqLiteDatabase.execSQL(generateDropSql(PinContract.TABLE_NAME));
            sqLiteDatabase.execSQL(generateDropSql(NotificationContract.TABLE_NAME));


            onCreate(sqLiteDatabase);
        }  
    }

    private void onCreatePins(final SQLiteDatabase db)
    {
        // login is unique and non-null, so each login has at most one pin row, and inserting a
        // second pin for it breaks the constraint.
        final String createStatement = String.format(
                Locale.US, "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER UNIQUE NOT NULL, %s TEXT NOT NULL)",
                PinContract.TABLE_NAME, PinContract._ID,
                PinContract.COLUMN_STRING_LOGIN,
                PinContract.COLUMN_STRING_PIN
        );

        db.execSQL(createStatement);
    }

    private void onCreateNotifications(final SQLiteDatabase db)
    {
        // notifId is unique, so a notification id fits only one row. Every column except name and
        // content is required.
        final String createStatement = String.format(
                Locale.US, "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER UNIQUE NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL, %s INTEGER NOT NULL, %s LONG NOT NULL,%s STRING NULL,%s STRING NULL)",
                NotificationContract.TABLE_NAME, NotificationContract._ID,
                NotificationContract.COLUMN_INT_NOTIF_ID,
                NotificationContract.COLUMN_INT_OPONNENT,
                NotificationContract.COLUMN_INT_TYPE,
                NotificationContract.COLUMN_INT_SUBTYPE,
                NotificationContract.COLUMN_INT_COMBINED_TYPE,
                NotificationContract.COLUMN_INT_COUNT,
                NotificationContract.COLUMN_LONG_TIME,
                NotificationContract.COLUMN_STRING_NAME,
                NotificationContract.COLUMN_STRING_CONTENT
        );

        db.execSQL(createStatement);
    }

}
