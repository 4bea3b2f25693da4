/*
 * Searches users by nickname through the rpSearchNick module. The constructor stores the search
 * text. execute copies it into the module's nick field, encodes the request into the data query
 * parameter and issues a GET. The reply holds a list of simple user records and an emptyText
 * string supplied by the server alongside it.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

/**
 * Vyhlada pouzivatelov podla nicku.
 */

public class RpSearchNickRequest extends SelleviaExecutable<RpSearchNickRequest.Result> {

    private final String mSearchNick;

    public RpSearchNickRequest(WrappedSubcription subscription, Context context, String searchNick) {
        super(subscription, context);
        mSearchNick = searchNick;
    }

    @Override
    public Result execute() throws RequestException {
        String url = "https://api.service.example/sellevia/v2.4.2/rp/";

        Request rk = new Request(getContext());
        rk.modules = new RequestData();

        rk.modules.rpSearchNick = new RequestDataSub();
        // The text is passed unchanged; no trimming or length check is done here.
        rk.modules.rpSearchNick.nick = mSearchNick;

        return getOkHttpService().makeJSONRequest(url + "?data=" + encodeToJson(rk), "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {

        public RequestDataSub rpSearchNick;

    }

    public static class RequestDataSub {

        public String nick;
    }

    //region RESULT PART
    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public RpSearchUsers rpSearchNick;

    }

    /**
     * Results use UserSimple rather than the UserFull profiles returned by the other requests in
     * this package.
     */
    public static class RpSearchUsers {

        public String emptyText;

        public ArrayList<UserSimple> users;

    }
    //endregion
}
