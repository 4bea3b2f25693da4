/*
 * Adds an opponent to the user's contact list with a POST to the rp endpoint. execute puts the
 * opponent id into a contactList module and sends it as a JSON body. The addToContactlist flag
 * under contactList in the reply reports the outcome.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class AddToContactlistRequest extends
SelleviaExecutable<AddToContactlistRequest.Result> {

    /**
     * Id of the user to add, copied into the request without any check.
     */
    private final int mIdOponent;

    public AddToContactlistRequest(WrappedSubcription subcription, Context context, int idOponent) {
        super(subcription, context);
        this.mIdOponent = idOponent;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.contactList = new RequestDataSub();
        request.modules.contactList.idOponent = mIdOponent;

        String url = "https://api.chat-portal.example/sellevia/v2.4.2/rp/";

        // The payload travels as a POST body, and the reply is parsed into this class's own
        // Result.
        return getOkHttpService().makeJSONRequest(url, "POST", toJson(request), AddToContactlistRequest.Result.class, this);
    }

    public static class Request extends ModulesRequest<AddToContactlistRequest.RequestData> {
        public Request(final Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<AddToContactlistRequest.ResultData> {
    }

    public static class ResultData {
        public AddToContactlistRequest.ResultDataSub contactList;
    }

    public static class ResultDataSub {
        /**
         * Outcome flag read from the reply under contactList.
         */
        public boolean addToContactlist;
    }

    public static class RequestData {
        public AddToContactlistRequest.RequestDataSub contactList;
    }

    public static class RequestDataSub {
        public int idOponent;
    }
}
