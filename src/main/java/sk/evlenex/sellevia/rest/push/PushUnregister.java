/*
 * Removes this device's push registration with a DELETE to the general endpoint. execute sends
 * only the type "fcm" inside a pushRegistration module, encoded into the data query parameter
 * rather than a body. The reply is parsed into a plain BaseResult.
 */
package sk.evlenex.sellevia.rest.push;

import android.content.Context;

import eu.inloop.azetlogin.BaseResult;
import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;

public class PushUnregister extends SelleviaExecutable<BaseResult> {

    public PushUnregister(WrappedSubcription subcription, Context context) {
        super(subcription, context);
    }

    @Override
    public BaseResult execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.pushRegistration = new PushRegistrationOptions();
        // The type is the only field in the payload; no token or device id is sent.
        request.modules.pushRegistration.type = "fcm";
        return getOkHttpService().makeJSONRequest("https://api.chat-portal.example/sellevia/v2.4.2/general" + "?data=" +
                encodeToJson(request), "DELETE", BaseResult.class, this);
    }

    public static class Request extends ModulesRequest<PushUnregister.RequestData> {
        public Request(final Context ctx) {super(ctx);}
    }

    public static class PushRegistrationOptions {
        public String type;
    }

    public static class RequestData {
        public PushRegistrationOptions pushRegistration;
    }
}
