/*
 * Request body for logging out, copying the app, device and instance ids, the current access token
 * and the stored login once at construction; unlike the other request bodies, it carries no hash.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import sk.evlenex.sellevia.common_api.Idsable;

@SuppressWarnings("FieldCanBeLocal")
public class LogoutContent {
    private String app_id;
    private String dev_id;
    private String ins_id;
    private String access_token;
    private String login;

    public LogoutContent(Idsable ids, LoginData loginData) {
        app_id=ids.getAppId();
        dev_id=ids.getDeviceID();
        ins_id=ids.getInstanceID();
        access_token=ids.getAccessToken();
        login=loginData.getLogin64();
    }
}
