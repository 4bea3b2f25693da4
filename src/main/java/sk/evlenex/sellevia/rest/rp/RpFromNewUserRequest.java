/*
 * Fetches the conversation with one opponent through the rpFromNewUser module, returning the
 * opponent's full profile and their messages. execute places the opponent id in that module,
 * encodes the request into the data query parameter and issues a GET. The reply is read into
 * ResultData.rpFromNewUser.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.RpData;

/**
 * Vrati konverzaciu s oponentom
 */

public class RpFromNewUserRequest extends SelleviaExecutable<RpFromNewUserRequest.Result> {

    private final int mIdOponent;

    public RpFromNewUserRequest(WrappedSubcription subscription, Context context, int idOponent) {
        super(subscription, context);
        mIdOponent = idOponent;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();
        rk.modules.rpFromNewUser = new RequestDataSub();
        // The opponent id is the only parameter of this module.
        rk.modules.rpFromNewUser.idOponent = mIdOponent;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub rpFromNewUser;

    }

    public static class RequestDataSub {

        public int idOponent;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public RpFromUnknownData rpFromNewUser;

    }

    /**
     * Holds a single user and a message list; RpFromUnknownListRequest has a nested class of the
     * same name holding a list of users instead, so the two are distinct types and cannot be
     * swapped.
     */
    public static class RpFromUnknownData {

        public UserFull user;

        public ArrayList<RpData> messages;

    }
    //endregion
}
