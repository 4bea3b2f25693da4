/*
 * Hands the meet-users response to onMeetUsersLoadingSuccess and any error to
 * onMeetUsersLoadingError on the handler given to the constructor, adding nothing of its own.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.rest.meeting.MeetingRequest;

public class MeetingMeetUsersObserver extends RestObserver<MeetingRequest.Result> {

    private MeetUsersLoadHandler handler;
    /**
     * The handler is stored without a null check, so a null handler fails only when the first
     * callback arrives.
     */
    public MeetingMeetUsersObserver(MeetUsersLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Throwable e) {
        handler.onMeetUsersLoadingError(e);
    }

    @Override
    public void onNext(MeetingRequest.Result result) {
        handler.onMeetUsersLoadingSuccess(result);
    }

    public interface MeetUsersLoadHandler {
        void onMeetUsersLoadingError(Throwable error);

        void onMeetUsersLoadingSuccess(MeetingRequest.Result result);
    }
}
