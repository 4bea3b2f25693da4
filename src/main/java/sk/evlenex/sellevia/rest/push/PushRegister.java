/*
 * Registers this device's push token with the server by POSTing a JSON body to the general
 * endpoint. execute wraps the token, the fixed type "fcm" and the previous device id in a
 * pushRegistration module, sends it as the request body and parses the reply into SimpleResult.
 */
package sk.evlenex.sellevia.rest.push;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class PushRegister extends SelleviaExecutable<SimpleResult> {
    private final String mId;
    /**
     * Previous device identifier, copied unchanged into the deviceIdOld field of the payload.
     */
    private final String mDeviceIdOld;

    public PushRegister(WrappedSubcription subcription, Context context, String id, String deviceIdOld) {
        super(subcription, context);
        this.mId = id;
        this.mDeviceIdOld = deviceIdOld;
    }

    @Override
    public SimpleResult execute() throws RequestException {
        // An empty or null token is only logged as an error. The request is still built and sent
        // with that value.
        if(Util.isEmpty(mId)) {
            LogManager.e("Something is wrong - GCM is empty or null - " + mId);
        }
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.pushRegistration = new PushRegistrationOptions(mId, "fcm", mDeviceIdOld);
        // Unlike the GET requests, which put the encoded JSON in the query string, this one sends
        // it as a POST body via toJson.
        return getOkHttpService().makeJSONRequest("https://api.chat-portal.example/sellevia/v2.4.2/general", "POST", toJson(request), SimpleResult.class, this);
    }

    public static class Request extends ModulesRequest<PushRegister.RequestData> {
        public Request(final Context ctx) {super(ctx);}
    }

    public static class PushRegistrationOptions {
        public String id;
        public String type;
        public String deviceIdOld;

        public PushRegistrationOptions(String id, String type, String deviceIdOld) {
            this.id = id;
            this.type = type;
            this.deviceIdOld = deviceIdOld;
        }
    }

    public static class RequestData {
        public PushRegistrationOptions pushRegistration;
    }
}
