/*
 * Lets a host push changed UserData into a shown screen.
 */
package sk.evlenex.sellevia.registration;

import sk.evlenex.sellevia.location.api.model.registration.UserData;

public interface RefreshUserData {
    void refreshUserData(UserData userData);
}
