package sk.evlenex.sellevia.users.model;

import java.util.List;

/**
 * One page of users as a users/ module returns it.
 */
public class UserLiteList {

    public List<UserLite> users;

    public List<UserLite> getUsers() {
        return users;
    }

    public void setUsers(List<UserLite> users) {
        this.users = users;
    }
}
