/*
 * Carries a vote request's outcome to a handler, pairing it with the opponent and vote value
 * stored at construction.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteRequest;

public class MeetingVoteObserver extends RestObserver<MeetingVoteRequest.Result> {


    private VoteResultHandler handler;
    UserFull oponentData;
    int vote;
    /**
     * Opponent and vote are kept as given, so the callbacks report exactly what the caller passed
     * here.
     */
    public MeetingVoteObserver(VoteResultHandler handler, UserFull oponentData, int vote) {
        this.handler = handler;
        this.oponentData = oponentData;
        this.vote = vote;
    }


    @Override
    public void onNext(MeetingVoteRequest.Result result) {
        handler.onVoteSuccess(result,oponentData);
    }

    /**
     * Only this error path passes the vote back along with the opponent; onNext above reports the
     * result and opponent without it.
     */
    @Override
    public void onError(Throwable e) {
        handler.onVoteError(e,oponentData, vote);
    }


    public interface VoteResultHandler {
        void onVoteError(Throwable error, UserFull oponentData, int vote);

        void onVoteSuccess(MeetingVoteRequest.Result result, UserFull oponentData);
    }
}
