/*
 * Exposes the currently signed-in user to whoever implements it.
 */
package sk.evlenex.sellevia.android.core.api;

import sk.evlenex.sellevia.android.core.model.profile.SignedUser;

public interface SignedUserApi {
    SignedUser getSignedUser();
}
