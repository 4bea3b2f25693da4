/*
 * Fetches the meetingInterested list for one page described by PagerData, using a GET whose data
 * query parameter holds the encoded signed envelope. The reply carries the users, a count, a
 * profile photo state, content info and a noPlusText message under data.modules.meetingInterested.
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

public class MeetingGetInterestedRequest extends SelleviaExecutable<MeetingGetInterestedRequest.Result> {

    /**
     * Passed unchanged as the meetingInterested module value, so its fields define the page that
     * is requested.
     */
    private final PagerData mPagerData;

    public MeetingGetInterestedRequest(WrappedSubcription subscription, Context context, PagerData pagerData) {
        super(subscription, context);
        mPagerData = pagerData;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mPagerData);

        // The whole request travels in the URL; only the meetingInterested module field separates
        // it from the other meeting reads.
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
         * Holds the same PagerData reference that the caller supplied, not a copy made here.
         */
        public final PagerData meetingInterested;

        public RequestData(PagerData pagerData) {
            this.meetingInterested = pagerData;
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }

    public static class ResultData {

        public ResultDataSub meetingInterested;

    }

    public static class ResultDataSub {
        /**
         * count is a separate field from the list, as the server sends it.
         */
        public ArrayList<UserFull> users;
        public int count;
        public int profilePhotoState;
        public ContentInfo contentInfo;
        public String noPlusText;

    }
}
