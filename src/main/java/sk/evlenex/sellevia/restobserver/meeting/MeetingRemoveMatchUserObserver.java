/*
 * Forwards the outcome of removing a matched user to a handler; on success it also returns the
 * user and list position supplied at construction, while an error carries only the throwable.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.meeting.MeetingRemoveMatchRequest;

public class MeetingRemoveMatchUserObserver extends RestObserver<MeetingRemoveMatchRequest.Result> {

    private final RemoveUserMatchHandler handler;
    private UserFull userData;
    /**
     * Package-private and not final, unlike handler; within this class it is read only when a
     * success is forwarded.
     */
    int position;

    public MeetingRemoveMatchUserObserver(RemoveUserMatchHandler handler, UserFull userData, int position) {
        this.handler = handler;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        handler.onRemoveMatchUserError(e);
    }

    @Override
    public void onNext(MeetingRemoveMatchRequest.Result args) {
        handler.onRemoveMatchUserSuccess(args, userData, position);
    }

    public interface RemoveUserMatchHandler {
        void onRemoveMatchUserError(Throwable error);

        void onRemoveMatchUserSuccess(MeetingRemoveMatchRequest.Result args, UserFull userData, int position);
    }
}
