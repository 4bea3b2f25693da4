/*
 * Logout response whose Data holds one result string; no hash is checked for it.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import eu.inloop.azetlogin.BaseResult;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LogoutResult extends BaseResult {

    Data data;

    public class Data {
        String result;
    }
}
