package sk.evlenex.sellevia.common;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

/**
 * Interface for notificate about update list
 */
public interface INotificationUpdate {

    /**
     * Method for data updated
     */
    public void usersListUpdated(ArrayList<UserFull> users);
}
