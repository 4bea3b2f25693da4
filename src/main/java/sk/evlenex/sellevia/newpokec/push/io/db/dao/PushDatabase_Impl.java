/*
 * Implements PushDatabase for Room: it creates, validates and drops the push_data table, clears
 * it, and hands out a single shared DAO. Room calls createOpenHelper when the database is first
 * opened. The delegate there builds the schema on first use, checks the existing schema on later
 * opens, and sends lifecycle events on to any registered callbacks. pushDao and clearAllTables act
 * on the open database that the helper provides.
 */
package sk.evlenex.sellevia.newpokec.push.io.db.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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
public final class PushDatabase_Impl extends PushDatabase {
  /**
   * Volatile so that the double-checked lazy creation in pushDao publishes a fully built DAO to
   * other threads.
   */
  private volatile PushDataDao _pushDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 has to match @Database(version = 2), or Room will treat the stored
    // database as needing migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key is what makes an insert with the same sender, type and
        // timestamp conflict, which upsert depends on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_data` (`_receiver_id` TEXT, `_sender_id` TEXT NOT NULL, `_type` INTEGER NOT NULL, `_timestamp` INTEGER NOT NULL, `_photo_url` TEXT, `_action` TEXT, `_title` TEXT, `_group_title` TEXT, `_body` TEXT, `_anonymous` INTEGER NOT NULL, PRIMARY KEY(`_sender_id`, `_type`, `_timestamp`))");
        // Room's master table records this schema's identity, so that later opens can detect a
        // schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '243a1410de0e307e8c21976fd9946682')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `push_data`");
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
        // The database is stored before the invalidation tracker is initialised and before the
        // callbacks run, so that they all see an open database.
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
        // Describes the columns expected for this schema. The fourth argument is the primary-key
        // position: 1 to 3 for sender, type and timestamp in key order, and 0 for the other
        // columns.
        final HashMap<String, TableInfo.Column> _columnsPushData = new HashMap<String, TableInfo.Column>(10);
        _columnsPushData.put("_receiver_id", new TableInfo.Column("_receiver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_sender_id", new TableInfo.Column("_sender_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_type", new TableInfo.Column("_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_timestamp", new TableInfo.Column("_timestamp", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_photo_url", new TableInfo.Column("_photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_action", new TableInfo.Column("_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_title", new TableInfo.Column("_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_group_title", new TableInfo.Column("_group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_body", new TableInfo.Column("_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushData.put("_anonymous", new TableInfo.Column("_anonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushData = new TableInfo("push_data", _columnsPushData, _foreignKeysPushData, _indicesPushData);
        final TableInfo _existingPushData = TableInfo.read(_db, "push_data");
        // Any difference in columns, types, nullability or key order fails validation, and the
        // message lists both the expected and the found table.
        if (!_infoPushData.equals(_existingPushData)) {
          return new RoomOpenHelper.ValidationResult(false, "push_data(sk.evlenex.sellevia.newpokec.push.api.model.PushData).\n"
                  + " Expected:\n" + _infoPushData + "\n"
                  + " Found:\n" + _existingPushData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "243a1410de0e307e8c21976fd9946682", "6cc4f9e79ad8be3571ffeabb7b40e470");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so writes to push_data are the only changes tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_data");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries; this
    // builder does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the WAL is checkpointed. VACUUM runs only outside any enclosing
      // transaction, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters that the DAO implementation asks for, keyed by the DAO interface.
    _typeConvertersMap.put(PushDataDao.class, PushDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  protected PushDataDao pushDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps racing callers from creating two.
    if (_pushDataDao != null) {
      return _pushDataDao;
    } else {
      synchronized(this) {
        if(_pushDataDao == null) {
          _pushDataDao = new PushDataDao_Impl(this);
        }
        return _pushDataDao;
      }
    }
  }
}
