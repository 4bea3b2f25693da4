package sk.evlenex.sellevia.roomcore.model;

import java.util.List;

/**
 * A socket reply whose result is a list of users.
 */
public class UsersEmit {

    private int id;
    private int error;
    private List<User> result;

    public int getError() {
        return error;
    }

    public List<User> getResult() {
        return result;
    }
}
