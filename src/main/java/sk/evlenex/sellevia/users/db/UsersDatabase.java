/*
 * A Room database over the User table that is built once per process through a lazily created
 * static instance. The userSearchDao method on that instance returns the DAO.
 */
package sk.evlenex.sellevia.users.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import sk.evlenex.sellevia.users.entity.User;

/**
 * Holds the users saved from the people search.
 */
@Database(entities = {User.class}, version = 1, exportSchema = false)
public abstract class UsersDatabase extends RoomDatabase {

    private static UsersDatabase INSTANCE;

    // The method is synchronized, so two threads calling it at the same time can't build two
    // databases.
    public static synchronized UsersDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Using the application context keeps an activity from being held by the static
            // instance. fallbackToDestructiveMigration drops and recreates the tables on a version
            // change that has no migration, and the saved rows are lost.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), UsersDatabase.class, "sellevia-users-database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }

    public abstract UserSearchDao userSearchDao();
}
