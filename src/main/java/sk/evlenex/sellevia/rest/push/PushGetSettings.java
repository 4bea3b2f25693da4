/*
 * Reads the current push notification settings from the general endpoint. execute builds a Request
 * whose pushNotifications module holds only the push type "fcm" and encodes it into the data query
 * parameter of a GET. The reply is parsed into Result, whose ResultData carries a
 * PushNotificationsData with the notification list and privacy options.
 */
package sk.evlenex.sellevia.rest.push;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class PushGetSettings extends SelleviaExecutable<PushGetSettings.Result> {

    public PushGetSettings(WrappedSubcription subcription, Context context) {
        super(subcription, context);
    }

    @Override
    public PushGetSettings.Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.pushNotifications = new PushRegistrationOptions();
        // The type names the push channel whose settings are read. It is the same "fcm" value that
        // PushRegister and PushUnregister send.
        request.modules.pushNotifications.type = "fcm";

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/general";
        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(request), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(final Context ctx) {super(ctx);}
    }

    public static class Result extends ModulesResult<PushGetSettings.ResultData> {

    }

    public static class ResultData {
        public PushNotificationsData pushNotifications;
    }

    public static class PushRegistrationOptions {
        public String type;
    }

    public static class RequestData {
        public PushRegistrationOptions pushNotifications;
    }
}
