/*
 * Fetches the users outside the contact list through the rpFromUnknownList module. execute sends
 * that module with no parameters in a GET, encoding the request into the data query parameter, and
 * reads the reply into ResultData.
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
 * Vrati zoznam pouzivatelov mimo kontaktneho zoznamu.
 */

public class RpFromUnknownListRequest extends SelleviaExecutable<RpFromUnknownListRequest.Result> {

    public RpFromUnknownListRequest(WrappedSubcription subscription, Context context) {
        super(subscription, context);
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();

        // JSONObject.NULL names the module without giving it any parameters.
        rk.modules.rpFromUnknownList = JSONObject.NULL;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public Object rpFromUnknownList;

    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public RpFromUnknownData rpFromUnknownList;

    }

    /**
     * Despite its singular name, user is a list of full profiles; this differs from
     * RpFromNewUserRequest.RpFromUnknownData, which holds one user and messages.
     */
    public static class RpFromUnknownData {

        public ArrayList<UserFull> user;

    }
    //endregion
}
