/*
 * Declares the single callback for a tap on a user; UserRowHolder calls it and UserClickHandler
 * implements it.
 */
package sk.evlenex.sellevia.users.viewHolder;

import sk.evlenex.sellevia.users.model.UserLite;

public interface UserClickListener {
    void click(UserLite userLite);
}
