/*
 * Default look and tap action of the meeting row: the meeting icon with a fixed title and text,
 * and no avatars, match icon or loader. Transitions create sibling states that share the same
 * view, row data and tracking values. toBase returns this, since this is already the base state.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import android.os.Bundle;

import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.users.model.MeetRow;

public class MeetDefaultState extends MeetHolderState {

    public MeetDefaultState(MeetStateView stateView, MeetRow itemData, GATracker gaTracker, String gaCategory) {
        super(stateView, itemData, gaTracker, gaCategory);
        // Painting in the constructor shows the new look as soon as a transition creates this
        // state.
        refreshState();
    }

    @Override public MeetHolderState toBase() {
        return this;
    }

    @Override public MeetHolderState toMatch() {
        return new MeetMatchState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toInterested(boolean isPlusUser) {
        return new MeetInterestedState(stateView, itemData, isPlusUser, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toLoader() {
        return new MeetLoaderState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public void refreshState() {
        stateView.setLoaderVisibility(false);
        stateView.clearUsersContainer();
        stateView.setUsersContainerVisibility(false);
        stateView.setMatchIconVisibility(false);
        stateView.setMeetIconVisibility(true);
        stateView.setTitleText("Stretko");
        stateView.setContentText("Prejav sympatie inak ako cez RP");
    }

    @Override public void handleClick(NavigatorActivity navigator) {
        // Unlike the match and interested states, this tap records no tracking action. It sends an
        // empty Bundle to the MEET_VOTING screen.
        NavArgs meetingNavArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_VOTING,
                R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        Bundle meetingArgs = new Bundle();
        navigator.navigator().navigateTo(meetingArgs, meetingNavArgs);
    }
}
