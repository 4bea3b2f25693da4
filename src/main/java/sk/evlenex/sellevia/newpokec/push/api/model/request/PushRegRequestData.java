/*
 * Builds the authenticated request that registers an FCM token: the base RequestData's modules is
 * set to an object shaped pushToken.token plus pushToken.mobileService.
 */
package sk.evlenex.sellevia.newpokec.push.api.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PushRegRequestData extends RequestData {
    public PushRegRequestData(AuthData authData, String tokenFCM) {
        super(authData);
        modules = new PushTokenModule(tokenFCM);
    }

    private static class PushTokenModule {
        PushTokenData pushToken;

        PushTokenModule(String tokenFCM) {
            this.pushToken = new PushTokenData(tokenFCM);
        }

        private static class PushTokenData {
            public String token;
            public String mobileService;

            PushTokenData(String tokenFCM) {
                this.token = tokenFCM;
                // Registration always reports the service as "gms", while the sync request names
                // its type "fcm".
                this.mobileService = "gms";
            }
        }
    }
}
