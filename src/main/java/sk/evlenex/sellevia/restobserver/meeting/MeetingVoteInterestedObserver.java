/*
 * Delivers the result of a vote on an interested user to a handler together with the opponent it
 * concerns, captured when the observer is created.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteInterestedRequest;

public class MeetingVoteInterestedObserver extends RestObserver<MeetingVoteInterestedRequest.Result> {


    private VoteInterestedResultHandler handler;
    UserFull oponentData;
    /**
     * The vote value reaches the handler only on error, alongside the opponent; the success
     * callback receives just the result and the opponent.
     */
    int vote;
    public MeetingVoteInterestedObserver(VoteInterestedResultHandler handler, UserFull oponentData,int vote) {
        this.handler = handler;
        this.oponentData = oponentData;
        this.vote = vote;
    }

    @Override
    public void onError(Throwable e) {
        handler.onVoteInterestedError(e,oponentData,vote);
    }

    @Override
    public void onNext(MeetingVoteInterestedRequest.Result result) {
        handler.onVoteInterestedSuccess(result,oponentData);
    }

    public interface VoteInterestedResultHandler {
        void onVoteInterestedError(Throwable error, UserFull oponentData, int vote);

        void onVoteInterestedSuccess(MeetingVoteInterestedRequest.Result result, UserFull oponentData);
    }
}
