/*
 * Posts a plain yes/no meeting vote for one opponent. It uses the same endpoint and the same flow
 * as the interested vote; only the module key (meeting) and the vote codes differ. execute builds
 * a ModulesRequest from the context, sets modules to the id and vote, serializes it with toJson
 * and hands it to makeJSONRequest with Result.class. It returns that call's value.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class MeetingVoteRequest extends SelleviaExecutable<MeetingVoteRequest.Result> {

    /**
     * Here 0 means no and 1 means yes, unlike the 1/2/4 codes of MeetingVoteInterestedRequest. The
     * vote is passed through unchecked.
     */
    public static final int VOTE_NO = 0;
    public static final int VOTE_YES = 1;

    private final int mIdOponnent;
    private final int mVote;

    public MeetingVoteRequest(WrappedSubcription subscription, Context context, int idOponnent, int vote) {
        super(subscription, context);
        mIdOponnent = idOponnent;
        mVote = vote;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData(mIdOponnent, mVote);
        return getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/meetings/", "POST", toJson(request), Result.class, this);
    }

    public static class RequestData {
        /**
         * The field name becomes the JSON key that selects this kind of vote.
         */
        public RequestDataSub meeting;

        public RequestData(int idOponent, int vote) {
            this.meeting = new RequestDataSub(idOponent, vote);
        }
    }

    public static class RequestDataSub {

        public final int idOponent;
        public final int vote;

        public RequestDataSub(int idOponent, int vote) {
            this.idOponent = idOponent;
            this.vote = vote;
        }
    }

    public static class ResultData {
        /**
         * The response reuses MeetingRequest's payload type under the key meeting.
         */
        public MeetingRequest.ResultDataSub meeting;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }
}
