/*
 * Room access to the userSearch table, where each row belongs to an owner id.
 */
package sk.evlenex.sellevia.users.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import sk.evlenex.sellevia.users.entity.User;

@Dao
public interface UserSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Delete
    void delete(User user);

    /**
     * A null ownerId matches no rows, since comparing with NULL in SQL is never true.
     */
    @Query("SELECT * FROM userSearch where ownerId == :ownerId")
    LiveData<List<User>> getAll(String ownerId);

}
