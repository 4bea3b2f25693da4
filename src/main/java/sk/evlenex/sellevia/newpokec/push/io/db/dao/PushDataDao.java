/*
 * Declares the Room queries for the push_data table, which keeps one row per push, keyed by
 * sender, type and timestamp. Reads return whole rows as PushData, deletes and updates return the
 * number of rows changed, and counts return plain ints. PushDatabase wraps each method in a thin
 * delegate, and builds its upsert from insert and update.
 */
package sk.evlenex.sellevia.newpokec.push.io.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;

@Dao public abstract class PushDataDao {

    @Query("SELECT * FROM push_data") public abstract List<PushData> getAll();

    @Query("SELECT * FROM push_data WHERE _type = :pushType")
    public abstract List<PushData> findAllByType(int pushType);

    /**
     * For each sender of the given type, the correlated subquery keeps only the row at that
     * sender's newest timestamp. Because timestamp is part of the primary key, the result has one
     * row per sender, sorted newest first. Example: sender A at 100 and 200 and sender B at 150
     * give A@200, then B@150.
     */
    @Query("SELECT * FROM push_data WHERE _type = :pushType "
           + "AND _timestamp = ( SELECT MAX(p._timestamp) FROM push_data p WHERE p._type = :pushType "
           + "AND p._sender_id = push_data._sender_id ) "
           + "GROUP BY (_sender_id) order BY _timestamp DESC")
    public abstract List<PushData> findDistinctLatestByType(int pushType);

    @Query("SELECT * FROM push_data WHERE _sender_id = :senderId")
    public abstract List<PushData> findAllBySender(String senderId);

    /**
     * Returns every matching row, newest first, with no limit; PushDatabase uses this when
     * maxCount is 0.
     */
    @Query("SELECT * FROM push_data WHERE _sender_id = :senderId AND _type = :type "
           + "order by _timestamp DESC")
    public abstract List<PushData> findBySenderType(String senderId, int type);

    /**
     * The newest maxCount rows for this sender and type, newest first.
     */
    @Query("SELECT * FROM push_data WHERE _sender_id = :senderId AND _type = :type "
           + "order BY _timestamp DESC LIMIT :maxCount")
    public abstract List<PushData> findBySenderType(String senderId, int type, int maxCount);

    /**
     * Room deletes the row whose primary key (sender, type, timestamp) matches the given object;
     * the other fields are ignored.
     */
    @Delete public abstract void deleteById(PushData pushData);

    // IGNORE makes a conflicting insert return -1, which upsert relies on
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(PushData pushData);

    /**
     * Matches the row by primary key and returns how many rows changed, so the result is 0 when no
     * stored row has that key.
     */
    @Update public abstract int update(PushData pushData);

    /**
     * The boolean is bound against the INTEGER _anonymous column, so this removes either every
     * anonymous or every non-anonymous row.
     */
    @Query("DELETE FROM push_data WHERE _anonymous = :anonymous")
    public abstract int deleteByAnonymity(boolean anonymous);

    @Query("DELETE FROM push_data WHERE _sender_id = :senderId AND _type = :type")
    public abstract int deleteByUserAndType(String senderId, int type);

    @Query("DELETE FROM push_data WHERE _sender_id = :senderId AND _type = :type AND _timestamp = :timestamp")
    public abstract int deleteByUserAndTypeAndTimestamp(String senderId, int type, long timestamp);

    @Query("DELETE FROM push_data WHERE _type = :type") public abstract int deleteByType(int type);

    @Query("SELECT COUNT(DISTINCT _sender_id) FROM push_data WHERE _type = :type")
    public abstract int distinctUsersCountOfType(int type);

    /**
     * _sender_id is NOT NULL, so COUNT over it equals the number of this sender's rows across all
     * types.
     */
    @Query("SELECT COUNT(_sender_id) FROM push_data WHERE _sender_id = :senderId")
    public abstract int countByUser(String senderId);

    @Query("SELECT COUNT(_sender_id) FROM push_data WHERE _sender_id = :senderId AND _type = :type")
    public abstract int countByUserAndType(String senderId, int type);
}
