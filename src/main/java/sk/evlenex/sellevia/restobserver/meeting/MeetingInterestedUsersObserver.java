/*
 * Passes the result or error of the interested-users request to a handler, along with the forced
 * flag fixed when the observer was built.
 */
package sk.evlenex.sellevia.restobserver.meeting;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.modules.meeting.fragments.tab.MeetingTabInterestedFragment;
import sk.evlenex.sellevia.rest.meeting.MeetingGetInterestedRequest;

public class MeetingInterestedUsersObserver extends RestObserver<MeetingGetInterestedRequest.Result> {

    private MeetingInterestedUsersHandler handler;
    private final boolean forced;

    /**
     * Takes the tab fragment type but stores it as the handler interface, which compiles only
     * because that fragment implements MeetingInterestedUsersHandler.
     */
    public MeetingInterestedUsersObserver(MeetingTabInterestedFragment handler, boolean forced) {
        this.handler = handler;
        this.forced = forced;
    }

    @Override
    public void onError(Throwable e) {
        handler.onInterestedUsersFailed(e,forced);
    }



    @Override
    public void onNext(MeetingGetInterestedRequest.Result args) {
        handler.onInterestedUsersSuccess(args,forced);
    }

    public interface MeetingInterestedUsersHandler {
        void onInterestedUsersFailed(Throwable error, boolean forced);

        void onInterestedUsersSuccess(MeetingGetInterestedRequest.Result args, boolean forced);
    }
}
