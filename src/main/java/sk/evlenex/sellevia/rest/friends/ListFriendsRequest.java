package sk.evlenex.sellevia.rest.friends;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PagerData;

public class ListFriendsRequest extends SelleviaExecutable<ListFriendsRequest.Result> {

    /**
     * Values for mOrder: status or nick, each in an A and a Z direction. The constructor does not
     * check that the order given is one of the four.
     */
    public static final int ORDER_STATUS_A = 1;

    public static final int ORDER_STATUS_Z = 2;

    public static final int ORDER_NICK_A = 3;

    public static final int ORDER_NICK_Z = 4;

    private final int mIdUser;

    private final boolean mCommonOnly;

    private final int mOrder;

    /**
     * Null or empty means no nick filter; see execute.
     */
    private final String mSearchNick;

    private final PagerData mPagerData;

    public ListFriendsRequest(WrappedSubcription wrappedSubcription, Context context, int idUser,
                              boolean commonOnly, int order, String nick, PagerData pagerData) {
        super(wrappedSubcription, context);
        mPagerData = pagerData;
        mIdUser = idUser;
        mCommonOnly = commonOnly;
        mOrder = order;
        mSearchNick = nick;
    }

    @Override
    public Result execute() throws RequestException {
        final Request req = new Request(getContext());
        req.modules = new RequestData();

        // A nick that Util.isEmpty rejects is replaced by the JSONObject.NULL singleton, so the
        // identity test below reliably detects it.
        Object nick = Util.isEmpty(mSearchNick) ? JSONObject.NULL : mSearchNick;

        int order = mOrder;

        // With no nick, RequestDataSub1 is used, which has no nick field at all. For example, a
        // nick of "" sends only order, idUser, commonOnly and paging.
        if (nick == JSONObject.NULL) {
            req.modules.friends = new RequestDataSub1();
            ((RequestDataSub1) req.modules.friends).order = order;
            ((RequestDataSub1) req.modules.friends).idUser = mIdUser;
            ((RequestDataSub1) req.modules.friends).commonOnly = mCommonOnly;
            ((RequestDataSub1) req.modules.friends).setPagerData(mPagerData);
        } else {
            // A real nick selects RequestDataSub2, which adds the nick field. For example, "ann"
            // is sent as nick beside the other fields.
            req.modules.friends = new RequestDataSub2();
            ((RequestDataSub2) req.modules.friends).order = order;
            ((RequestDataSub2) req.modules.friends).idUser = mIdUser;
            ((RequestDataSub2) req.modules.friends).commonOnly = mCommonOnly;
            ((RequestDataSub2) req.modules.friends).nick = nick;
            ((RequestDataSub2) req.modules.friends).setPagerData(mPagerData);
        }

        return getOkHttpService()
                .makeJSONRequest(
                        "https://api.social.example/sellevia/v2.4.2/friends/?data=" + encodeToJson(req),
                        "GET", Result.class, this);
    }

    public static class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    public static class ResultData {
        public ResultDataSub friends;
    }

    /**
     * count and users come from the server. emptyText is the message it supplies when the list is
     * empty.
     */
    public static class ResultDataSub {
        public int count;
        public ArrayList<UserFull> users;
        public String emptyText;
    }

    public static class RequestData {
        /**
         * Typed Object so it can hold either payload class. The serializer then writes whichever
         * fields that class has.
         */
        public Object friends;
    }

    /**
     * Extends PagerData, so the paging fields set by setPagerData are encoded next to these
     * fields.
     */
    public static class RequestDataSub1 extends PagerData {
        public int order;
        public int idUser;
        public boolean commonOnly;
    }

    public static class RequestDataSub2 extends PagerData {
        public int order;
        public int idUser;
        public boolean commonOnly;
        public Object nick;
    }
}
