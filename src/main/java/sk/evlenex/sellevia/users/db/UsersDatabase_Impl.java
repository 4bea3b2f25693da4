/*
 * This is Room's implementation of UsersDatabase. The open helper's delegate creates, drops,
 * validates and opens the single userSearch table, and it stores a schema hash that later opens
 * compare against. clearAllTables empties the table off the main thread, and userSearchDao lazily
 * creates one DAO that all callers share.
 */
package sk.evlenex.sellevia.users.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class UsersDatabase_Impl extends UsersDatabase {
  /**
   * The field is volatile so that the unlocked read in userSearchDao sees a DAO that another
   * thread has fully built.
   */
  private volatile UserSearchDao _userSearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version, and it matches version = 1 on UsersDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key on userId and ownerId stores the same user once per owner. The TEXT
        // columns that lack NOT NULL may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userSearch` (`userId` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `nick` TEXT, `photo` TEXT, `photoTest` INTEGER NOT NULL, `age` TEXT, `cityName` TEXT, `licensePlate` TEXT, `status` INTEGER NOT NULL, `skin` INTEGER NOT NULL, `sex` INTEGER NOT NULL, PRIMARY KEY(`userId`, `ownerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This writes the same identity hash that is passed to RoomOpenHelper below, so the next
        // open can check the file's schema against this build.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1f2b7c9e0a4c3b8f6e1d2a7b9c0e4f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userSearch`");
        // After the table is dropped, each registered callback is told of the destructive
        // migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is kept and change tracking is set up on it before any user callback
        // runs, so the callbacks see it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(11);
        // The arguments are name, type, the not-null flag and the primary-key position. userId is
        // at 1 and ownerId at 2, matching PRIMARY KEY(userId, ownerId), and 0 means the column is
        // not in the key.
        _columns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("nick", new TableInfo.Column("nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("photoTest", new TableInfo.Column("photoTest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("skin", new TableInfo.Column("skin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("userSearch", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // This reads the table as the file holds it. Any difference in columns, types, nullability
        // or key order fails validation, and the message lists both layouts.
        final TableInfo _existing = TableInfo.read(_db, "userSearch");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "userSearch(sk.evlenex.sellevia.users.entity.User).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1f2b7c9e0a4c3b8f6e1d2a7b9c0e4f", "a3c8e1f04b6d92e7c5a1f8b3d0e6c294");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only userSearch is tracked, with no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "userSearch");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the delete, the checkpoint and VACUUM
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If setTransactionSuccessful is never reached, the endTransaction in finally rolls the
      // delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userSearch`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint followed by VACUUM gives the freed space back. VACUUM is skipped
      // while an outer transaction is still open, because SQLite can't vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserSearchDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  public UserSearchDao userSearchDao() {
    // This is double-checked locking. Once the DAO exists, the fast path skips the lock, and the
    // second null check inside the lock stops two threads from each creating a DAO.
    if (_userSearchDao != null) {
      return _userSearchDao;
    } else {
      synchronized(this) {
        if(_userSearchDao == null) {
          _userSearchDao = new UserSearchDao_Impl(this);
        }
        return _userSearchDao;
      }
    }
  }
}
