/*
 * Tells the server that the user is typing to one opponent. Unlike the other requests here,
 * execute sends a POST to the bare endpoint with the request serialized by toJson as the body
 * instead of the data query parameter, and the reply is read into the shared SimpleResult.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

/**
 * Oznami oponentovi, ze pouzivatel pise
 */

public class RpTypingRequest extends SelleviaExecutable<SimpleResult> {

    private final int mIdOponent;

    public RpTypingRequest(WrappedSubcription subscription, Context context, int idOponent) {
        super(subscription, context);
        mIdOponent = idOponent;
    }

    @Override
    public SimpleResult execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.rpTyping = new RequestDataSub();
        // The opponent id is the only content of the rpTyping module.
        rk.modules.rpTyping.idOponent = mIdOponent;

        return getOkHttpService().makeJSONRequest(url, "POST", toJson(rk), SimpleResult.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub rpTyping;
    }

    public static class RequestDataSub {

        public int idOponent;
    }

}
