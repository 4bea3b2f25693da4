/*
 * Saves push notification settings, made up of a channel type and a list of NotificationData
 * entries, with a PUT to the general endpoint. The constructor packs both into one
 * PushRegistrationOptions. execute places that same object under the pushNotifications module,
 * sends it as a JSON body and gets a SimpleResult. The toString overrides render the type and the
 * notification list as readable text.
 */
package sk.evlenex.sellevia.rest.push;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.NotificationData;

public class PushSetSettings extends SelleviaExecutable<SimpleResult> {

    /**
     * Built once in the constructor and reused on every execute call. The caller's list is stored
     * by reference, not copied, so later changes to it show up in the payload that is sent.
     */
    private final PushRegistrationOptions mRequestData;

    public PushSetSettings(final WrappedSubcription wrappedSubcription,
                                     final Context context,
                                     final String type,
                                     final ArrayList<NotificationData> notifData) {
        super(wrappedSubcription, context);
        mRequestData = new PushRegistrationOptions(type, notifData);
    }

    @Override
    public SimpleResult execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.pushNotifications = mRequestData;

        return getOkHttpService().makeJSONRequest("https://api.chat-portal.example/sellevia/v2.4.2/general",
                "PUT", toJson(request), SimpleResult.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(final Context ctx) {
            super(ctx);
        }
    }

    /**
     * Payload of type and notification list. It is distinct from the same-named classes in
     * PushRegister and PushUnregister, which carry other fields.
     */
    public static class PushRegistrationOptions {
        public String type;
        public ArrayList<NotificationData> notifications;

        public PushRegistrationOptions(final String type, final ArrayList<NotificationData> notifData) {
            this.type = type;
            this.notifications = notifData;
        }

        @Override
        public String toString() {
            // Uses the list's own toString, so each NotificationData prints however that class
            // renders itself.
            return "PushRegistrationOptions{" +
                    "type='" + type + '\'' +
                    ", notifications=" + notifications +
                    '}';
        }
    }

    public static class RequestData {
        public PushRegistrationOptions pushNotifications;
    }

    @Override
    public String toString() {
        return "PushSetSettings{" +
                "mRequestData=" + mRequestData +
                '}';
    }
}
