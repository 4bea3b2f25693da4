/*
 * Forwards a match-users response or failure to a handler, returning the page number and forced
 * flag captured at construction so the handler can tell which page request each callback answers.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.rest.meeting.MeetingGetMatchesRequest;

public class MeetingMatchUsersObserver extends RestObserver<MeetingGetMatchesRequest.Result> {

    private MatchUsersResultHandler handler;
    /**
     * Neither page nor forced is changed after construction, so every callback from one observer
     * reports the same pair.
     */
    private int page;
    private boolean forced;

    public MeetingMatchUsersObserver(MatchUsersResultHandler handler, int page, boolean forced) {
        this.handler = handler;
        this.page = page;
        this.forced = forced;
    }

    @Override
    public void onError(Throwable e) {
        handler.onMatchUsersError(e, page, forced);
    }

    @Override
    public void onNext(MeetingGetMatchesRequest.Result result) {
        handler.onMatchUsersSuccess(result, page, forced);
    }

    public interface MatchUsersResultHandler {
        void onMatchUsersError(Throwable error, int page, boolean forced);

        void onMatchUsersSuccess(MeetingGetMatchesRequest.Result result, int page, boolean forced);
    }

}
