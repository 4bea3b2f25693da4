/*
 * Removes one opponent from the suspended list with a DELETE call. The constructor keeps the id in
 * mIdOponnent. execute copies it into the suspendList module, encodes the request into the data
 * query parameter and parses the reply into ResultData, whose suspendList object carries a flag of
 * the same name with the outcome.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vymaze zo zoznamu pozastavenych
 */

public class RemoveFromSuspendListRequest extends SelleviaExecutable<RemoveFromSuspendListRequest.Result> {

    private final int mIdOponnent;

    public RemoveFromSuspendListRequest(WrappedSubcription subscription, Context context, int idOpponent) {
        super(subscription, context);
        mIdOponnent = idOpponent;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.suspendList = new RequestDataSub();
        // The request field is named idOponent even though the stored field is spelled
        // mIdOponnent; only the nested field name reaches the request.
        rk.modules.suspendList.idOponent = mIdOponnent;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "DELETE", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub suspendList;
    }

    public static class RequestDataSub {

        public int idOponent;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultDataSub {

        /**
         * When absent from the reply it stays false, which cannot be told apart from a refused
         * removal.
         */
        public boolean suspendList;
    }

    public static class ResultData {

        public ResultDataSub suspendList;
    }
    //endregion
}
