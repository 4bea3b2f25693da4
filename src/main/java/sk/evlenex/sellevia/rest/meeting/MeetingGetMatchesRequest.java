/*
 * Fetches one page of the meetingMatches list, using a GET whose data query parameter holds the
 * encoded signed envelope with the PagerData as the module value. The reply carries the users, a
 * count and content info under data.modules.meetingMatches.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.ContentInfo;
import sk.evlenex.sellevia.rest.model.PagerData;

public class MeetingGetMatchesRequest extends SelleviaExecutable<MeetingGetMatchesRequest.Result> {

    /**
     * Passed unchanged as the meetingMatches module value, so its fields choose the page.
     */
    private final PagerData mPagerData;

    public MeetingGetMatchesRequest(WrappedSubcription subscription, Context context, PagerData pagerData) {
        super(subscription, context);
        mPagerData = pagerData;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mPagerData);

        // Uses the same URL as the other meeting reads; only the meetingMatches key in the encoded
        // data sets it apart.
        Result result = getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/meetings/?data=" + encodeToJson(request), "GET", Result.class, this);

        return result;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        /**
         * The same module key is used by MeetingRemoveMatchRequest, but with an opponent ID
         * instead of paging data.
         */
        public final PagerData meetingMatches;

        public RequestData(PagerData pagerData) {
            this.meetingMatches = pagerData;
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ResultDataSub meetingMatches;

    }

    public static class ResultDataSub {
        public ArrayList<UserFull> users;
        /**
         * count is a separate field from the list, as the server sends it.
         */
        public int count;
        public ContentInfo contentInfo;

    }
}
