/*
 * Saves, reads and deletes a login's PIN in the "pins" table of the database from DBHelper's
 * shared instance. Each method opens the database, runs one statement and closes it in a finally
 * block, so no call leaves it open for the next. The two writes log a SQLiteException and return
 * false. The read returns null when no row matches or the query throws.
 */
package sk.evlenex.sellevia.persistence.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.persistence.DBHelper;
import sk.evlenex.sellevia.persistence.model.Pin;

public class PinDao {

    /**
     * @return true if successful, else false
     */
    public static boolean savePin(Context context, Pin pin) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            // REPLACE deletes any existing row that conflicts on a unique constraint before
            // inserting, so it never fails with a duplicate-key error on such a constraint.
            db.execSQL("REPLACE INTO pins (login, pin) VALUES (?, ?)",
                    new Object[]{pin.getAzetLogin(), pin.getPin()});
        } catch (SQLiteException e) {
            LogManager.e("Error while saving pin", e);
            return false;
        } finally {
            // This runs even on the early return false, so the database is closed on both paths.
            db.close();
        }
        return true;
    }

    public static Pin getPin(Context context, String azetLogin) {
        Pin pin = null;
        Cursor c = null;
        SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
        try {
            c = db.query("pins", new String[]{"login", "pin"},
                    "login=?", new String[]{azetLogin}, null, null, null);
            // moveToFirst is false on an empty result, leaving pin null. If several rows match,
            // only the first is read.
            if (c.moveToFirst()) {
                pin = new Pin(c.getString(c.getColumnIndex("login")),
                        c.getString(c.getColumnIndex("pin")));
            }
        } catch (SQLiteException e) {
            LogManager.e("Error while saving pin", e);
        } finally {
            // c stays null if query itself threw, hence the check before closing.
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return pin;
    }

    /**
     * @return true if successful, else false
     */
    public static boolean delete(Context context, String azetLogin) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            // The affected-row count is discarded, so deleting a login that has no row still
            // returns true.
            db.delete("pins", "login=?", new String[]{azetLogin});
        } catch (SQLiteException e) {
            LogManager.e("Error while saving pin", e);
            return false;
        } finally {
            db.close();
        }
        return true;
    }

}
