/*
 * Builds the authenticated request that fetches push settings, setting modules to an object shaped
 * pushNotifications.type with the type fixed to "fcm".
 */
package sk.evlenex.sellevia.newpokec.push.api.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PushSyncRequestData extends RequestData {

    public PushSyncRequestData(AuthData authData) {
        super(authData);
        this.modules = new SyncRequestModules();
    }

    private static class SyncRequestModules {

        private PushSyncData pushNotifications = new PushSyncData("fcm");

        /**
         * Non-static inner class, so each instance is bound to its enclosing SyncRequestModules.
         */
        private class PushSyncData {

            public String type;

            public PushSyncData(String type) {
                this.type = type;
            }
        }
    }
}
