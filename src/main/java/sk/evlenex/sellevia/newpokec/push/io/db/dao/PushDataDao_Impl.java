/*
 * Stores and reads PushData rows in the push_data table through one RoomDatabase, blocking the
 * calling thread. Every write (insert, deleteById, update and the four keyed deletes) first checks
 * assertNotSuspendingTransaction, then runs inside its own transaction that commits only when
 * setTransactionSuccessful is reached and is ended in a finally block. The write statements are
 * built once in the constructor and reused. Every read binds its arguments into a RoomSQLiteQuery,
 * runs it, and turns each cursor row into a new PushData through one shared converter. Delete and
 * update match rows by the key of sender id, type and timestamp.
 */
package sk.evlenex.sellevia.newpokec.push.io.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;

/**
 * Implements the abstract PushDataDao; the write statements are held in the fields below and
 * reused for the object's whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushDataDao_Impl extends PushDataDao {
  // The database that every adapter and shared statement is bound to; its begin and end
  // transaction calls bracket each write.
  private final RoomDatabase __db;

  // Binds all ten columns of a PushData object into the INSERT OR IGNORE statement.
  private final EntityInsertionAdapter<PushData> __insertionAdapterOfPushData;

  // Matches only the three key columns, so the other fields of the object passed in play no part
  // in which row is removed.
  private final EntityDeletionOrUpdateAdapter<PushData> __deletionAdapterOfPushData;

  // Rewrites all ten columns of the row whose key equals the key of the object passed in.
  private final EntityDeletionOrUpdateAdapter<PushData> __updateAdapterOfPushData;

  // Each SharedSQLiteStatement hands out a cached compiled statement on acquire; each method
  // releases it in finally so the next call can get the same statement again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAnonymity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndTypeAndTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  // Only builds the adapters and statements; no SQL runs until a method is called.
  public PushDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushData = new EntityInsertionAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row with the same sender, type and timestamp makes insert return -1.
        return "INSERT OR IGNORE INTO `push_data` (`_receiver_id`,`_sender_id`,`_type`,`_timestamp`,`_photo_url`,`_action`,`_title`,`_group_title`,`_body`,`_anonymous`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 follow the column list of the INSERT, so reordering either one would put
      // values into the wrong columns; null strings are stored as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        if (value.getReceiverId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiverId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSenderId());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        if (value.getAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAction());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBody());
        }
        // The boolean is stored as 1 or 0; the row converter reads any non-zero value back as
        // true.
        final int _tmpAnonymous = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(10, _tmpAnonymous);
      }
    };
    this.__deletionAdapterOfPushData = new EntityDeletionOrUpdateAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        // Because this WHERE covers the whole key, at most one row can match.
        return "DELETE FROM `push_data` WHERE `_sender_id` = ? AND `_type` = ? AND `_timestamp` = ?";
      }

      // Positions 1 to 3 follow the WHERE clause order: sender, type, timestamp.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        if (value.getSenderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSenderId());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__updateAdapterOfPushData = new EntityDeletionOrUpdateAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        // Key columns are bound twice: as new values and, at 11 to 13, to find the row.
        return "UPDATE OR ABORT `push_data` SET `_receiver_id` = ?,`_sender_id` = ?,`_type` = ?,`_timestamp` = ?,`_photo_url` = ?,`_action` = ?,`_title` = ?,`_group_title` = ?,`_body` = ?,`_anonymous` = ? WHERE `_sender_id` = ? AND `_type` = ? AND `_timestamp` = ?";
      }

      // The new values and the WHERE values both come from the same object, so an update can never
      // move a row to another key; it only rewrites the non-key columns of the row that already
      // has this key. For sender a, type 2, timestamp 30 with a new body, only that row's body and
      // other data columns change.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        if (value.getReceiverId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiverId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSenderId());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        if (value.getAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAction());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getGroupTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBody());
        }
        final int _tmpAnonymous = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(10, _tmpAnonymous);
        // These three binds fill the WHERE clause and must match the order sender, type,
        // timestamp.
        if (value.getSenderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSenderId());
        }
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getTimestamp());
      }
    };
    // Removes every row whose anonymous flag equals the bound 0 or 1, across all senders and
    // types.
    this.__preparedStmtOfDeleteByAnonymity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_data WHERE _anonymous = ?";
        return _query;
      }
    };
    // Removes every timestamp of one sender and type pair.
    this.__preparedStmtOfDeleteByUserAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_data WHERE _sender_id = ? AND _type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserAndTypeAndTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_data WHERE _sender_id = ? AND _type = ? AND _timestamp = ?";
        return _query;
      }
    };
    // Removes every row of one type, whatever its sender.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_data WHERE _type = ?";
        return _query;
      }
    };
  }

  // Returns the SQLite rowid of the new row, or -1 when a row with the same sender, type and
  // timestamp already exists and the insert is ignored.
  @Override
  public long insert(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPushData.insertAndReturnId(pushData);
      // Without this call, endTransaction in finally would roll the insert back; an exception from
      // the insert skips it, so nothing is committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Gives no result: removing a row that is not there is not an error and leaves the table
  // unchanged.
  @Override
  public void deleteById(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPushData.handle(pushData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were changed: 1 when a row with the object's key exists, 0 when none
  // does.
  @Override
  public int update(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful
      // so the transaction is rolled back.
      _total +=__updateAdapterOfPushData.handle(pushData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were removed; deleteByAnonymity(true) binds 1 and removes every
  // anonymous row.
  @Override
  public int deleteByAnonymity(final boolean anonymous) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it cannot be handed out while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAnonymity.acquire();
    int _argIndex = 1;
    final int _tmp = anonymous ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAnonymity.release(_stmt);
    }
  }

  // Returns the count removed: with sender a holding type 3 rows at timestamps 10 and 20,
  // deleteByUserAndType("a", 3) removes both and returns 2. A null sender binds NULL, and since
  // NULL never equals anything in SQL, nothing is removed and 0 is returned.
  @Override
  public int deleteByUserAndType(final String senderId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndType.acquire();
    int _argIndex = 1;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndType.release(_stmt);
    }
  }

  // Removes the single row with this exact key and returns 1, or 0 when there is no such row;
  // unlike deleteById it takes the key parts instead of an object.
  @Override
  public int deleteByUserAndTypeAndTimestamp(final String senderId, final int type, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndTypeAndTimestamp.acquire();
    int _argIndex = 1;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndTypeAndTimestamp.release(_stmt);
    }
  }

  // Returns how many rows of the type were removed across all senders.
  @Override
  public int deleteByType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  // The query has no ORDER BY, so callers must not rely on the order of the list.
  @Override
  public List<PushData> getAll() {
    final String _sql = "SELECT * FROM push_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads do not open a transaction; the cursor holds the result of this one query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count is known before the loop, so it sizes the list exactly; no rows
      // give an empty list, never null.
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally frees both even when converting
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every row of one type, from all senders and timestamps, in no stated order.
  @Override
  public List<PushData> findAllByType(final int pushType) {
    final String _sql = "SELECT * FROM push_data WHERE _type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pushType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One row per sender: the newest of that sender's rows of the type, newest sender first. With
  // sender a at timestamps 10 and 30 and sender b at 20, all of type 2, the subquery gives 30 for
  // a and 20 for b, so the result is (a, 30) then (b, 20). Since the key includes the timestamp,
  // only one row can sit at a sender's newest timestamp for one type, and GROUP BY never has to
  // choose among several.
  @Override
  public List<PushData> findDistinctLatestByType(final int pushType) {
    final String _sql = "SELECT * FROM push_data WHERE _type = ? AND _timestamp = ( SELECT MAX(p._timestamp) FROM push_data p WHERE p._type = ? AND p._sender_id = push_data._sender_id ) GROUP BY (_sender_id) order BY _timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type fills both the outer WHERE and the subquery; if the second placeholder were left
    // unbound it would be NULL and no row would match.
    _statement.bindLong(_argIndex, pushType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pushType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of every type from one sender, in no stated order.
  @Override
  public List<PushData> findAllBySender(final String senderId) {
    final String _sql = "SELECT * FROM push_data WHERE _sender_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Newest first, so index 0 is the sender's latest push of the type.
  @Override
  public List<PushData> findBySenderType(final String senderId, final int type) {
    final String _sql = "SELECT * FROM push_data WHERE _sender_id = ? AND _type = ? order by _timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushData> findBySenderType(final String senderId, final int type, final int maxCount) {
    // The third placeholder is the LIMIT; with timestamps 10, 20 and 30 and maxCount 2 the list is
    // 30 then 20. A maxCount of 0 yields an empty list, and SQLite treats a negative LIMIT as no
    // limit.
    final String _sql = "SELECT * FROM push_data WHERE _sender_id = ? AND _type = ? order BY _timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts senders, not rows: sender a with three rows of type 2 and sender b with one give 2.
  @Override
  public int distinctUsersCountOfType(final int type) {
    final String _sql = "SELECT COUNT(DISTINCT _sender_id) FROM push_data WHERE _type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query always returns exactly one row, so the else branch only covers a cursor with
      // no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT of the sender column counts that sender's rows across every type; a null sender matches
  // nothing and gives 0.
  @Override
  public int countByUser(final String senderId) {
    final String _sql = "SELECT COUNT(_sender_id) FROM push_data WHERE _sender_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows of one sender and type pair, one for each distinct timestamp.
  @Override
  public int countByUserAndType(final String senderId, final int type) {
    final String _sql = "SELECT COUNT(_sender_id) FROM push_data WHERE _sender_id = ? AND _type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name for every row it converts; a missing column throws
  // instead of reading the wrong one.
  private PushData __entityCursorConverter_skEvlenexSelleviaNewpokecPushApiModelPushData(Cursor cursor) {
    final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(cursor, "_receiver_id");
    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "_sender_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "_type");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "_timestamp");
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "_photo_url");
    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "_action");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "_title");
    final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "_group_title");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "_body");
    final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(cursor, "_anonymous");
    final String _tmpReceiverId;
    // A NULL column becomes a null string; a string column that is not NULL is read as text.
    if (cursor.isNull(_cursorIndexOfReceiverId)) {
      _tmpReceiverId = null;
    } else {
      _tmpReceiverId = cursor.getString(_cursorIndexOfReceiverId);
    }
    final String _tmpSenderId;
    if (cursor.isNull(_cursorIndexOfSenderId)) {
      _tmpSenderId = null;
    } else {
      _tmpSenderId = cursor.getString(_cursorIndexOfSenderId);
    }
    final int _tmpType;
    // Integer columns have no NULL check; getInt and getLong read the stored number directly.
    _tmpType = cursor.getInt(_cursorIndexOfType);
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    final String _tmpPhotoUrl;
    if (cursor.isNull(_cursorIndexOfPhotoUrl)) {
      _tmpPhotoUrl = null;
    } else {
      _tmpPhotoUrl = cursor.getString(_cursorIndexOfPhotoUrl);
    }
    final String _tmpAction;
    if (cursor.isNull(_cursorIndexOfAction)) {
      _tmpAction = null;
    } else {
      _tmpAction = cursor.getString(_cursorIndexOfAction);
    }
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpGroupTitle;
    if (cursor.isNull(_cursorIndexOfGroupTitle)) {
      _tmpGroupTitle = null;
    } else {
      _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
    }
    final String _tmpBody;
    if (cursor.isNull(_cursorIndexOfBody)) {
      _tmpBody = null;
    } else {
      _tmpBody = cursor.getString(_cursorIndexOfBody);
    }
    final boolean _tmpAnonymous;
    final int _tmp_anonymous;
    _tmp_anonymous = cursor.getInt(_cursorIndexOfAnonymous);
    // Any non-zero stored value reads as true, matching the 1 or 0 written by the adapters.
    _tmpAnonymous = _tmp_anonymous != 0;
    final PushData _item;
    // The arguments must follow the PushData constructor's order; two swapped strings would still
    // compile but land in the wrong fields.
    _item = new PushData(_tmpReceiverId,_tmpSenderId,_tmpType,_tmpTimestamp,_tmpPhotoUrl,_tmpAction,_tmpTitle,_tmpGroupTitle,_tmpBody,_tmpAnonymous);
    return _item;
  }

  // Empty because every column maps directly to a String, int, long or boolean, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
