/*
 * Wraps a UserLite list in a package-private field behind a getter and setter.
 */
package sk.evlenex.sellevia.users.model;

import java.util.List;

public class Users {
    List<UserLite> userLites;

    public List<UserLite> getUserLites() {
        return userLites;
    }

    public void setUserLites(List<UserLite> userLites) {
        this.userLites = userLites;
    }
}
