/*
 * Lets a caller delete or insert one User; SearchUserViewModel implements it.
 */
package sk.evlenex.sellevia.users.viewmodel;

import sk.evlenex.sellevia.users.entity.User;

public interface UserDAO {
    void delete(User user);

    void insert(User user);
}
