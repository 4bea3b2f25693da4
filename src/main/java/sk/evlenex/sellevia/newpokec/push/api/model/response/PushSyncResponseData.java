/*
 * Sync response body, unwrapped from ResponseData; the notification settings are nested under
 * modules.pushNotifications.
 */
package sk.evlenex.sellevia.newpokec.push.api.model.response;

import sk.evlenex.sellevia.newpokec.push.api.model.SyncNotifications;

public class PushSyncResponseData {

    public PushSyncModules modules;

    public static class PushSyncModules {
        public SyncNotifications pushNotifications;
    }

}
