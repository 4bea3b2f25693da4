/*
 * Removes one opponent from the user's contact list with a DELETE call. execute puts the opponent
 * id into the contactList module, encodes the request into the data query parameter and parses the
 * reply into ResultData. The reply mirrors the request's module name, so ResultData.contactList is
 * an object whose own contactList flag reports the outcome.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vymaze z Kontaktneho zoznamu
 */

public class RemoveFromContactlistRequest extends SelleviaExecutable<RemoveFromContactlistRequest.Result> {

    private final int mIdOponent;

    public RemoveFromContactlistRequest(WrappedSubcription subscription, Context context, int idOponent) {
        super(subscription, context);
        mIdOponent = idOponent;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.contactList = new RequestDataSub();
        // The id is the only input; no check is made here that it is positive or that it is in the
        // list.
        rk.modules.contactList.idOponent = mIdOponent;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "DELETE", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub contactList;
    }

    public static class RequestDataSub {

        public int idOponent;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData>{
    }

    public static class ResultDataSub {

        /**
         * A reply without this field leaves the flag false, the same as an explicit false answer.
         */
        public boolean contactList;
    }

    public static class ResultData {

        public ResultDataSub contactList;
    }
    //endregion
}
