/*
 * Implements UserSearchDao on top of a RoomDatabase. The constructor builds one insertion and one
 * deletion adapter that turn a User into bound SQL; insert and delete run them inside a
 * transaction, and getAll returns LiveData whose query reruns whenever the userSearch table is
 * invalidated. Column order in each SQL string must match the bind indexes used for it, and the
 * column names read in getAll must match the table.
 */
package sk.evlenex.sellevia.users.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sk.evlenex.sellevia.users.entity.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSearchDao_Impl implements UserSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites a row that clashes on a unique key instead of failing, matching the
        // DAO's conflict strategy.
        return "INSERT OR REPLACE INTO `userSearch` (`userId`,`ownerId`,`nick`,`photo`,`photoTest`,`age`,`cityName`,`licensePlate`,`status`,`skin`,`sex`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Primitive fields are bound directly; each String field binds SQL NULL when it is null,
        // since bindString does not accept null.
        stmt.bindLong(1, value.userId);
        if (value.ownerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerId);
        }
        if (value.nick == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nick);
        }
        if (value.photo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.photo);
        }
        stmt.bindLong(5, value.photoTest);
        if (value.age == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.age);
        }
        if (value.cityName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cityName);
        }
        if (value.licensePlate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.licensePlate);
        }
        stmt.bindLong(9, value.status);
        stmt.bindLong(10, value.skin);
        stmt.bindLong(11, value.sex);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Both userId and ownerId must match, so the same user saved under another owner stays.
        return "DELETE FROM `userSearch` WHERE `userId` = ? AND `ownerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.userId);
        if (value.ownerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerId);
        }
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Room's check that this blocking call isn't made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      // Only reached when insert returns normally; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row matching the bound key; finding no matching row is not an error.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<User>> getAll(final String ownerId) {
    final String _sql = "SELECT * FROM userSearch where ownerId == ?";
    // The query object comes from Room's shared pool with room for one argument and goes back in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // The LiveData watches only the userSearch table; each time that table changes while the
    // LiveData is active, the callable runs again off the main thread and the same bound statement
    // is reused.
    return __db.getInvalidationTracker().createLiveData(new String[]{"userSearch"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, and a missing column throws instead of reading
          // the wrong one.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoTest = CursorUtil.getColumnIndexOrThrow(_cursor, "photoTest");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // Sized from the cursor's row count up front.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            // String columns may read back as null, mirroring the nulls bound on insert.
            _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.nick = _cursor.getString(_cursorIndexOfNick);
            _item.photo = _cursor.getString(_cursorIndexOfPhoto);
            _item.photoTest = _cursor.getInt(_cursorIndexOfPhotoTest);
            _item.age = _cursor.getString(_cursorIndexOfAge);
            _item.cityName = _cursor.getString(_cursorIndexOfCityName);
            _item.licensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.skin = _cursor.getInt(_cursorIndexOfSkin);
            _item.sex = _cursor.getInt(_cursorIndexOfSex);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when reading fails, so the cursor never outlives one run.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage-collected, since every
      // rerun needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
