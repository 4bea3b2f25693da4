/*
 * Lets a fragment receive the full user data shown on its card.
 */
package sk.evlenex.sellevia.roomcore.fragments.user;

import sk.evlenex.sellevia.roomcore.model.UserFull;

public interface SettableUserCardFragment {
    public void setUserCard(UserFull userFull);
}
