/*
 * Deletes the archived conversation with one opponent. execute wraps the opponent id in the
 * archivDialog module, encodes the request into the data query parameter and sends it with the
 * DELETE method, so the payload travels in the URL rather than in a body. The reply is read into
 * ModulesDeleteData, whose archivDialog.remove holds the server's numeric answer.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vymaze archiv konvesacie
 */

public class RemoveArchivRequest extends SelleviaExecutable<RemoveArchivRequest.Result> {

    private final int mIdOponent;

    public RemoveArchivRequest(WrappedSubcription subscription, Context context, int idOponent) {
        super(subscription, context);
        mIdOponent = idOponent;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.archivDialog = new RequestDataSub();
        rk.modules.archivDialog.idOponent = mIdOponent;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "DELETE", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub archivDialog;
    }

    public static class RequestDataSub {

        public int idOponent;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ModulesDeleteData> {
    }
    public static class ModulesDeleteData {

        public ResultDataSub archivDialog;
    }

    public static class ResultDataSub {

        /**
         * Kept as the int the server returns; this class does not interpret the value.
         */
        public int remove;
    }
    //endregion
}
