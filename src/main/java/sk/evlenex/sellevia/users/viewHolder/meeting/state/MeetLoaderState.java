/*
 * Loading look of the meeting row, and the state every bind starts from. Everything except the
 * Lottie loader is cleared or hidden, and taps do nothing. Its transitions build the other states
 * from the same view and row data.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.model.MeetRow;

public class MeetLoaderState extends MeetHolderState {
    public MeetLoaderState(MeetStateView stateView, MeetRow itemData, GATracker gaTracker, String gaCategory) {
        super(stateView, itemData, gaTracker, gaCategory);
        refreshState();
    }

    @Override public MeetHolderState toBase() {
        return new MeetDefaultState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toMatch() {
        return new MeetMatchState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toInterested(boolean isPlusUser) {
        return new MeetInterestedState(stateView, itemData, isPlusUser, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toLoader() {
        return this;
    }

    @Override public void refreshState() {
        stateView.clearUsersContainer();
        stateView.setContentText(null);
        stateView.setTitleText(null);
        stateView.setMatchIconVisibility(false);
        stateView.setMeetIconVisibility(false);
        stateView.setUsersContainerVisibility(false);
        // Showing the loader last also starts its animation through the holder.
        stateView.setLoaderVisibility(true);
    }

    /**
     * Left empty, so a tap during loading neither navigates nor records tracking.
     */
    @Override public void handleClick(NavigatorActivity navigator) {}
}
