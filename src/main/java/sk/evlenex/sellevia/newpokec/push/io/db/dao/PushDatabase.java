/*
 * Holds the process-wide Room database for push rows and exposes the DAO queries through plain
 * methods. The shared instance is created on the first call to getAppDatabase and replaced only
 * after destroyInstance. Reads and writes run on the caller's thread.
 */
package sk.evlenex.sellevia.newpokec.push.io.db.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;

@Database(entities = {PushData.class}, version = 2, exportSchema = false)
public abstract class PushDatabase extends RoomDatabase {

    // The shared database; it is null until the first getAppDatabase call and again after
    // destroyInstance.
    private static PushDatabase INSTANCE;

    // Synchronized so that threads racing on the first call build only one database. The
    // application context is kept so that the instance does not pin an Activity.
    public static synchronized PushDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // When the stored schema version differs, Room drops the table and recreates it, so
            // any saved pushes are lost instead of migrated. Queries are not allowed on the main
            // thread.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PushDatabase.class, "sellevia-push-database")
              .fallbackToDestructiveMigration()
              .build();
        }
        return INSTANCE;
    }

    // Only drops the reference; the next getAppDatabase call builds a new instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // First tries an insert, which returns -1 when the sender/type/timestamp key already exists,
    // and only then overwrites the existing row by key. The two calls are not wrapped in a shared
    // transaction.
    public final void upsert(PushData pushData) {
        if (pushDao().insert(pushData) == -1) { pushDao().update(pushData); }
    }

    public List<PushData> getAll() {
        return pushDao().getAll();
    }

    public List<PushData> getAllByType(int pushType) {
        return pushDao().findAllByType(pushType);
    }

    public List<PushData> getDistinctLatestByType(int pushType) {
        return pushDao().findDistinctLatestByType(pushType);
    }

    public List<PushData> getAllBySender(String senderId) {
        return pushDao().findAllBySender(senderId);
    }

    // A maxCount of 0 means no limit. Any other value is passed to SQLite LIMIT, which treats
    // negative values as unbounded too.
    public List<PushData> getBySenderAndType(String senderId, int type, int maxCount) {
        if (maxCount == 0) { return pushDao().findBySenderType(senderId, type); }
        return pushDao().findBySenderType(senderId, type, maxCount);
    }

    public int deleteByUserAndType(String senderId, int type) {
        return pushDao().deleteByUserAndType(senderId, type);
    }

    public int deleteByUserAndTypeAndTimestamp(String senderId, int type, long timestamp) {
        return pushDao().deleteByUserAndTypeAndTimestamp(senderId, type, timestamp);
    }

    public int deleteByType(int type) {
        return pushDao().deleteByType(type);
    }

    // Returns the same result as distinctUsersCountOfType, since both call the same DAO query.
    public int distinctUsersByType(int type) {
        return pushDao().distinctUsersCountOfType(type);
    }

    public int countByUser(String senderId) {
        return pushDao().countByUser(senderId);
    }

    public int countByUserAndType(String senderId, int type) {
        return pushDao().countByUserAndType(senderId, type);
    }

    public int distinctUsersCountOfType(int type) {
        return pushDao().distinctUsersCountOfType(type);
    }

    // Supplied by PushDatabase_Impl, which creates the DAO lazily and returns the same one on each
    // call.
    protected abstract PushDataDao pushDao();

}
