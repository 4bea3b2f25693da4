/*
 * Sends an "interested" meeting vote for one opponent. The constructor keeps the opponent id and
 * the vote. execute builds a ModulesRequest from the context, puts the pair under the
 * meetingInterested field of modules, serializes it with toJson and passes it with POST and
 * Result.class to makeJSONRequest. It returns that call's result unchanged, and the response
 * payload reuses MeetingRequest.ResultDataSub.
 */
package sk.evlenex.sellevia.rest.meeting;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class MeetingVoteInterestedRequest extends SelleviaExecutable<MeetingVoteInterestedRequest.Result> {

    /**
     * The vote codes are distinct powers of two (1, 2, 4). The constructor does not check the vote
     * it receives, so any int is sent as given.
     */
    public static final int VOTE_YES = 0x1;
    public static final int VOTE_MAYBE = 0x2;
    public static final int VOTE_NO = 0x4;

    private final int mIdOponnent;
    private final int mVote;

    public MeetingVoteInterestedRequest(WrappedSubcription subscription, Context context, int idOponnent, int vote) {
        super(subscription, context);
        mIdOponnent = idOponnent;
        mVote = vote;
    }

    @Override
    public Result execute() throws RequestException {
        // Each call builds a new Request, and only its modules payload is filled in here.
        final Request request = new Request(getContext());
        request.modules = new RequestData(mIdOponnent, mVote);
        return getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/meetings/", "POST", toJson(request), Result.class, this);
    }

    /**
     * The wrapper nests the id and vote under meetingInterested. That key is what sets this call
     * apart from the plain meeting vote posted to the same endpoint.
     */
    public static class RequestData {
        public RequestDataSub meetingInterested;

        public RequestData(int idOponent, int vote) {
            this.meetingInterested = new RequestDataSub(idOponent, vote);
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

    /**
     * The response field has the same name as the request key.
     */
    public static class ResultData {
        public MeetingRequest.ResultDataSub meetingInterested;
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class Result extends ModulesResult<ResultData> {
    }
}
