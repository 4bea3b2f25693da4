/*
 * Changes the privacy option of push notifications with a PUT to the general endpoint. execute
 * nests the push type and a PrivacyData under the pushNotifications module, sends it as a JSON
 * body and gets a SimpleResult back. PushNotificationsData reuses PrivacyData, so the same option
 * can be read back from the settings reply.
 */
package sk.evlenex.sellevia.rest.push;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class PushSetPrivacyRequest extends SelleviaExecutable<SimpleResult> {

    private final boolean mHideDetails;
    /**
     * Push channel type written into the module. It is supplied by the caller rather than fixed to
     * "fcm" as in registration.
     */
    private final String mPushType;

    public PushSetPrivacyRequest(WrappedSubcription subcription, Context context, String pushType, boolean hideDetails) {
        super(subcription, context);
        this.mHideDetails = hideDetails;
        this.mPushType = pushType;
    }

    @Override
    public SimpleResult execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.pushNotifications = new RequestDataSub();
        request.modules.pushNotifications.type = mPushType;
        request.modules.pushNotifications.privacy = new PrivacyData();
        // The flag goes out as an integer, so true becomes 1 and false becomes 0.
        request.modules.pushNotifications.privacy.hideDetails = mHideDetails ? 1 : 0;

        return getOkHttpService().makeJSONRequest("https://api.chat-portal.example/sellevia/v2.4.2/general",
                "PUT", toJson(request), SimpleResult.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(final Context ctx) {
            super(ctx);
        }
    }

    public static class RequestData {
        public RequestDataSub pushNotifications;
    }

    public static class RequestDataSub {
        public PrivacyData privacy;
        public String type;
    }

    public static class PrivacyData {
        public int hideDetails;
    }
}
