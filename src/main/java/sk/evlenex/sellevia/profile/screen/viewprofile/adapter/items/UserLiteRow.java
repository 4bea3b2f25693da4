/*
 * Holds a fixed-capacity row of users: slots fill in order, and actualSize counts the filled ones.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import sk.evlenex.sellevia.users.model.UserLite;

public class UserLiteRow {

    public UserLite[] userLites;
    private int lenght = 0;
    public int actualSize = 0;

    public UserLiteRow(int size) {
        userLites = new UserLite[size];
        lenght = size;
    }

    /**
     * Writes the next free slot; adding past the constructor size throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addUser(UserLite lite) {
        userLites[actualSize] = lite;
        actualSize++;
    }

    public UserLite getUser(int i) {
        return userLites[i];
    }

    public int getActualSize() {
        return actualSize;
    }

    public UserLite[] getUserLites() {
        return userLites;
    }

    public int getLenght() {
        return lenght;
    }
}
