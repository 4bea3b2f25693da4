package sk.evlenex.sellevia.users.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A user opened from the people search, saved per signed-in owner.
 */
@Entity(tableName = "userSearch", primaryKeys = {"userId", "ownerId"})
public class User {
    public int userId;
    @NonNull
    public String ownerId = "";
    public String nick;
    public String photo;
    public int photoTest;
    public String age;
    public String cityName;
    public String licensePlate;
    public int status;
    public int skin;
    public int sex;
}
