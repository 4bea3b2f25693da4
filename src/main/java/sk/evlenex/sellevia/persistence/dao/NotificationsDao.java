/*
 * Static helpers over three SQLite tables reached through DBHelper's shared instance:
 * notifications, notificationrpusers and notifusersid. Most public methods open a database, run
 * one insert, update, query or delete, and close it in a finally block. The write methods try
 * insertOrThrow first and treat a SQLiteException as "row already there", then update or skip.
 * Readers map cursor rows into NotificationData and return null instead of a list or row when the
 * query throws. The clear-and-return methods read the rows through the query helpers before
 * deleting, so callers get back what was removed.
 */
package sk.evlenex.sellevia.persistence.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.persistence.DBHelper;
import sk.evlenex.sellevia.persistence.model.NotificationData;

public class NotificationsDao {

	/**
	 * Inserts a row with count 1, or, when the insert throws, adds one to count and replaces
	 * content and time on the row with the same opponent, type and subType. It then reads that row
	 * back. The update runs on any SQLiteException from the insert, not only a key clash.
	 */
	public static NotificationData incrementNotification(Context context, int opponentID, int type, int subType, Long time, String name, String content) {
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			// A null name becomes an empty string before the insert; content is passed through
			// unchanged.
			name = name == null ? "" : name;
			// decimal digits of type followed by those of subType
			String combinedType = Integer.toString(type) + subType;
			ContentValues values = new ContentValues();
			// notifId is the String hash of "opponent_type_subType", for example "12_3_1" for
			// opponent 12, type 3 and subType 1. The same triple always gives the same id, so
			// getNotificationById can find the row by recomputing it. Unlike the _id in
			// addNotificationUserConnection, no Math.abs is applied, so notifId may be negative.
			String rawString = String.valueOf(opponentID) + "_" + String.valueOf(type) + "_" + String.valueOf(subType);
			values.put("notifId", rawString.hashCode());
			values.put("idOponnent", opponentID);
			values.put("type", type);
			values.put("subType", subType);
			// Stored as text; the column's INTEGER affinity turns "31" into 31, while "3-1" (subType
			// -1) stays text, so the NOT NULL row is still written.
			values.put("combinedType", combinedType);
			values.put("count", 1);
			values.put("time", time);
			values.put("name", name);
			values.put("content", content);
			db.insertOrThrow("notifications", null, values);

		} catch (  SQLiteException e) {
			LogManager.d("NotificationData already exists, updating existing");
			// All bind values are passed as strings. Long.toString(time) unboxes the Long, so a
			// null time, which the insert accepts, throws NullPointerException here.
			db.execSQL("UPDATE notifications SET count = count + 1,content = ?,time = ? WHERE idOponnent = ? AND type = ? AND subType = ?", new String[] { content, Long.toString(time),
					Integer.toString(opponentID), Integer.toString(type), Integer.toString(subType) });

		} finally {
			if (db != null) {
				db.close();
			}
		}
		// The read-back opens the database again after the close in finally. It returns null if
		// the row cannot be read.
		return getNotificationByOpponentId(context, opponentID, type, subType);
	}


	/**
	 * Upserts a user keyed by userid. The first insert stores name and time. Later calls only
	 * change time, so the stored name stays the first one given.
	 */
	public static void addUserRP(Context context, int opponentID, String name, long time) {
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("userid", opponentID);
			values.put("name", name);
			values.put("time", time);
			db.insertOrThrow("notificationrpusers", null, values);

		} catch (  SQLiteException e) {
			LogManager.d("User record already exists ");
			db.execSQL("UPDATE notificationrpusers SET time = ? WHERE userid = ?", new String[] { Long.toString(time), Integer.toString(opponentID) });

		} finally {
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Links a notification id to a user id. A repeated pair yields the same _id, so the insert
	 * throws and is only logged, which makes repeated calls have no effect.
	 */
	public static void addNotificationUserConnection(Context context, long notificaitonID, int userID){

		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			// The id is the String hash of "userID_notificaitonID", so the same pair always yields
			// the same id; the hash is made non-negative with Math.abs.
			values.put("_id", Math.abs((String.valueOf(userID) + "_" + notificaitonID).hashCode()));
			values.put("notificationid", notificaitonID);
			values.put("userid", userID);

			db.insertOrThrow("notifusersid", null, values);

		} catch (  SQLiteException e) {
			LogManager.d("User record already exists ");

		} finally {
			if (db != null) {
				db.close();
			}
		}


	}


	/**
	 * Collects userid from every link row in cursor order. A user linked to several notifications
	 * appears once per link. Returns null, not an empty list, if the query throws, so callers must
	 * check for null.
	 */
	public static List<Integer> getUsersID(Context context){
		List<Integer> allUsers = new ArrayList<Integer>();
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT userid FROM notifusersid", null);
			while (cursor.moveToNext()) {

				int userID = cursor.getInt(cursor.getColumnIndex("userid"));
				allUsers.add(userID);
			}
			return allUsers;

		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification users", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return null;
	}


	/**
	 * Returns every row of the given type in no set order, using the six-value NotificationData
	 * constructor. Time, name and combinedType are not read. No match gives an empty list; a
	 * SQLiteException gives null.
	 */
	public static ArrayList<NotificationData> getNotificationsByType(Context context, int type) {
		ArrayList<NotificationData> notifications = new ArrayList<NotificationData>();
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("notifications", new String[] { "notifId", "idOponnent", "type", "subType", "count", "content" }, "type=?", new String[] { Integer.toString(type) }, null, null, null);
			while (cursor.moveToNext()) {
				NotificationData notification = new NotificationData(cursor.getInt(cursor.getColumnIndex("notifId")), cursor.getInt(cursor.getColumnIndex("idOponnent")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("subType")), cursor.getInt(cursor.getColumnIndex("count")), cursor.getString(cursor.getColumnIndex("content")));
				notifications.add(notification);
			}
			return notifications;
		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Same filter as getNotificationsByType, but also reads time and name and orders newest first
	 * by time.
	 */
	public static ArrayList<NotificationData> getNotificationsByTypeSortTime(Context context, int type) {
		ArrayList<NotificationData> notifications = new ArrayList<NotificationData>();
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("notifications", new String[] { "notifId", "idOponnent", "type", "subType", "count", "time", "name", "content" }, "type=?", new String[] { Integer.toString(type) }, null, null, "time DESC");
			while (cursor.moveToNext()) {
				notifications.add(new NotificationData(cursor.getInt(cursor.getColumnIndex("notifId")),
								cursor.getInt(cursor.getColumnIndex("idOponnent")),
								cursor.getInt(cursor.getColumnIndex("type")),
								cursor.getInt(cursor.getColumnIndex("subType")),
								cursor.getInt(cursor.getColumnIndex("count")),
								cursor.getLong(cursor.getColumnIndex("time")),
								cursor.getString(cursor.getColumnIndex("name")),
								cursor.getString(cursor.getColumnIndex("content"))));
			}
			return notifications;
		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Binds combinedType as the decimal text of the int, for example 31 for type 3 and subType 1.
	 * A row stored as "3-1" (subType -1) cannot be produced by Integer.toString, so this method
	 * never matches it.
	 */
	public static ArrayList<NotificationData> getNotificationsByCombinedTypeSortTime(Context context, int combinedType) {
		ArrayList<NotificationData> notifications = new ArrayList<NotificationData>();
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("notifications", new String[] { "notifId", "idOponnent", "type", "subType", "combinedType", "count", "time", "name", "content" }, "combinedType=?", new String[] { Integer.toString(combinedType) }, null, null, "time DESC");
			while (cursor.moveToNext()) {
				notifications.add(new NotificationData(cursor.getInt(cursor.getColumnIndex("notifId")),
								cursor.getInt(cursor.getColumnIndex("idOponnent")),
								cursor.getInt(cursor.getColumnIndex("type")),
								cursor.getInt(cursor.getColumnIndex("subType")),
								cursor.getInt(cursor.getColumnIndex("combinedType")),
								cursor.getInt(cursor.getColumnIndex("count")),
								cursor.getLong(cursor.getColumnIndex("time")),
								cursor.getString(cursor.getColumnIndex("name")),
								cursor.getString(cursor.getColumnIndex("content"))));
			}
			return notifications;
		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Returns the first row matching opponent, type and subType, or null when none matches or the
	 * query throws. The time column is not in the projection, so the returned object has no time.
	 */
	public static NotificationData getNotificationByOpponentId(Context context, int opponentID, int type, int subType) {
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("notifications", new String[] { "notifId", "idOponnent", "type", "subType", "combinedType", "count", "name", "content" }, "idOponnent=? AND type=? AND subType=?", new String[] { Long.toString(opponentID), Integer.toString(type), Integer.toString(subType) }, null, null, null);
			if (cursor.moveToFirst()) {
				NotificationData n = createNotificationFromCursor(cursor);
				return n;
			}
		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Looks up by the hash id that incrementNotification stores. Like the lookup by opponent, it
	 * omits time.
	 */
	public static NotificationData getNotificationById(Context context, int notificationID) {
		SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("notifications", new String[] { "notifId", "idOponnent", "type", "subType", "combinedType", "count", "name", "content" }, "notifId=?", new String[] { Long.toString(notificationID) }, null, null, null);
			if (cursor.moveToFirst()) {
				NotificationData n = createNotificationFromCursor(cursor);
				return n;
			}
		} catch (SQLiteException e) {
			LogManager.e("Error while loading notification", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Shared mapper for the two single-row lookups. It needs a cursor already positioned on a row
	 * whose projection holds all eight named columns; getColumnIndex gives -1 for a column that is
	 * absent.
	 */
	private static NotificationData createNotificationFromCursor(Cursor cursor) throws SQLiteException {
		return new NotificationData(cursor.getInt(cursor.getColumnIndex("notifId")),
						cursor.getInt(cursor.getColumnIndex("idOponnent")),
						cursor.getInt(cursor.getColumnIndex("type")),
						cursor.getInt(cursor.getColumnIndex("subType")),
						cursor.getInt(cursor.getColumnIndex("combinedType")),
						cursor.getInt(cursor.getColumnIndex("count")),
						cursor.getString(cursor.getColumnIndex("name")),
						cursor.getString(cursor.getColumnIndex("content")));
	}

	/**
	 * Reads only the subType -1 row before deleting, but the delete removes every subType for this
	 * opponent and type. The returned value therefore describes at most that one row, and is null
	 * if it did not exist even when other rows were deleted.
	 */
	public static NotificationData clearNotificationByOponnent(Context context, int opponentID, int type) {
		LogManager.d("Clearing notifications by opponentId " + opponentID + " and type " + type);
		NotificationData currentNotification = getNotificationByOpponentId(context, opponentID, type, -1);
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			db.delete("notifications", "idOponnent = ? AND type = ?", new String[] { Long.toString(opponentID), Integer.toString(type) });
			return currentNotification;
		} catch (SQLiteException e) {
			LogManager.e("Error while clearing db", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * Deletes the single row with this notifId. The value logged is the notification id. Failures
	 * are logged and not reported to the caller.
	 */
	public static void clearNotificationDataById(Context context, long notificationID) {
		LogManager.d("Clearing notifications by opponentId " + notificationID);
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			db.delete("notifications", "notifId = ?", new String[] { Long.toString(notificationID) });
		} catch (SQLiteException e) {
			LogManager.e("Error while clearing db", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}

	}


	/**
	 * Snapshots the matching rows first, then deletes them all. If the snapshot query failed, the
	 * delete still runs and null is returned.
	 */
	public static ArrayList<NotificationData> clearNotificationsByType(Context context, int type) {
		ArrayList<NotificationData> list = getNotificationsByType(context, type);
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			long deletedNotifications = db.delete("notifications", "type = ?", new String[] { Integer.toString(type) });

			LogManager.d("Deleted " + deletedNotifications + " notifications with type " + type);
			return list;
		} catch (SQLiteException e) {
			LogManager.e("Error while clearing db", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	public static ArrayList<NotificationData> clearNotificationsByCombinedType(Context context, int type, int subType) {
		// Built the same way as in incrementNotification. For type 3 and subType -1 it is "3-1",
		// and Integer.parseInt on the next line throws NumberFormatException, which nothing here
		// catches.
		String combinedType = Integer.toString(type) + subType;
		ArrayList<NotificationData> list = getNotificationsByCombinedTypeSortTime(context, Integer.parseInt(combinedType));
		// list is null when the preceding query threw, and toString on it would then throw
		// NullPointerException.
		LogManager.d("Clearing notifications by type "+ type + ", list - " + list.toString());
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			// Binds the string itself, so it compares against the same text that
			// incrementNotification stored.
			long deletedNotifications = db.delete("notifications", "combinedType = ?", new String[] { combinedType });
			LogManager.d("Deleted " + deletedNotifications + " notifications with type " + type);
			return list;
		} catch (SQLiteException e) {
			LogManager.e("Error while clearing db", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return null;
	}
	/**
	 * Returns true at once, before the background delete has run, so the result does not report
	 * success. Only the notifications table is emptied; notifusersid and notificationrpusers are
	 * left as they are.
	 */
	public static boolean clear(Context context) {

		Thread clearBackground = new Thread() {

			public void run() {
				SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
				try {
					db.delete("notifications", null, null);
				} catch (SQLiteException e) {
					LogManager.e("Error while clearing db", e);
				} catch (IllegalStateException e) {
					LogManager.e("Error while clearing db", e);
				} finally {
					if (db != null) {
						db.close();
					}
				}
			}
		};

		clearBackground.start();
		return true;
	}

	/**
	 * Removes every user link for one notification id.
	 */
	public static void deleteNotificationUserConnectionByNotificationID(Context context, long notificationID){
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("notificationid", notificationID);
			db.delete("notifusersid", "notificationid = ?", new String[]{Long.toString(notificationID)});

		} catch (SQLiteException e) {
			LogManager.d("Error while deleting notificationuserid");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Removes every notification link for one user. The id is bound as text via Long.toString,
	 * which gives the same digits as for an int.
	 */
	public static void deleteNotificationUserConnectionByUserID(Context context, int userID){
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("userid", userID);
			db.delete("notifusersid", "userid = ?", new String[]{Long.toString(userID)});

		} catch (SQLiteException e) {
			LogManager.d("Error while deleting notification-user-connection by userid");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Removes only the link row for this exact user and notification pair.
	 */
	public static void deleteNotificationUserConnection(Context context, int userID, long notificationID){
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("userid", userID);
			db.delete("notifusersid", "userid = ? AND notificationid = ?", new String[]{Long.toString(userID), Long.toString(notificationID)});

		} catch (SQLiteException e) {
			LogManager.d("Error while deleting notification-user-connection");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Deletes all notifications of a type without reading them first, unlike
	 * clearNotificationsByType. Errors are logged at debug level only.
	 */
	public static void deleteNotificationType(Context context, int type){
		SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
		try {
			db.delete("notifications", "type = ?", new String[]{Integer.toString(type)});

		} catch (SQLiteException e) {
			LogManager.d("Error while deleting notification-user-connection");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}




}
