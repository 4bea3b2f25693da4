/*
 * Asks the server how many new conversations are waiting, using a GET that carries only the
 * newRpCount module with no parameters. execute encodes the request into the data query parameter
 * and parses the reply into NewRpCountData, which holds a count of unknown senders together with a
 * list of full user profiles.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vrati pocet novych rozhovorov.
 */

public class NewRpCountRequest extends SelleviaExecutable<NewRpCountRequest.Result> {

    public NewRpCountRequest(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();

        // JSONObject.NULL names the module without giving it any parameters.
        rk.modules.newRpCount = JSONObject.NULL;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public Object newRpCount;

    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public NewRpCountData newRpCount;

    }

    public static class NewRpCountData {

        /**
         * Plain int, so a reply without this field yields 0.
         */
        public int countUnknown;

        public ArrayList<UserFull> contactlist;
    }
    //endregion
}
