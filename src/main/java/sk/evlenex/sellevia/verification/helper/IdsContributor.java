package sk.evlenex.sellevia.verification.helper;

import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

/**
 * Declares two getters that supply the verification app data and the user data objects.
 */
public interface IdsContributor {
    VerifyAppData getAppData();

    UserData getUserData();
}
