/*
 * Interested look of the meeting row: up to three random avatars, a count title and no content
 * line. A tap records the "click-stretko-zaujem" action and opens MEET_INTERESTED with
 * MEETING_TYPE 2. The transitions build the other states from the same view and row data.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import android.os.Bundle;

import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.model.MeetRow;
import sk.evlenex.sellevia.users.presentation.R;

public class MeetInterestedState extends MeetHolderState {
    private final boolean isPlusUser;

    private String gaAction = "click-stretko-zaujem";

    public MeetInterestedState(MeetStateView stateView, MeetRow itemData, boolean isPlusUser, GATracker gaTracker, String gaCategory) {
        super(stateView, itemData, gaTracker, gaCategory);
        this.isPlusUser = isPlusUser;
        refreshState();
    }

    @Override public MeetHolderState toBase() {
        return new MeetDefaultState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toMatch() {
        return new MeetMatchState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toInterested(boolean isPlusUser) {
        return this;
    }

    @Override public MeetHolderState toLoader() {
        return new MeetLoaderState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public void refreshState() {
        // Each repaint clears the old avatars before adding new ones, and draws a fresh random
        // pick of three users.
        stateView.setLoaderVisibility(false);
        stateView.clearUsersContainer();
        stateView.setMatchIconVisibility(false);
        stateView.setUsersContainerVisibility(true);
        stateView.addUsersInContainer(getRandomUsers(3));
        stateView.setMeetIconVisibility(false);

        String title;
        // Uses the singular title when userLites holds exactly one entry. Otherwise the count
        // comes from getUsers: under 5 gives "nové záujmy" and 5 or more gives "nových záujmov",
        // e.g. 3 users yields "3 nové záujmy!" and 7 yields "7 nových záujmov!".
        if (itemData.userLites.size() == 1) {
            title = "1 nový záujem!";
        } else {
            if (itemData.getUsers().size() < 5) {
                title = itemData.getUsers().size() + " nové záujmy!";
            } else {
                title = itemData.getUsers().size() + " nových záujmov!";
            }
        }

        stateView.setTitleText(title);
        // Null hides the content line through the holder's setText.
        stateView.setContentText(null);
    }

    @Override public void handleClick(NavigatorActivity navigator) {
        gaTracker.trackAction(gaCategory, gaAction, "", null);
        Bundle args = new Bundle();
        // MEETING_USER_ID is put as null. MEETING_TYPE is 2 here, where the match state uses 1.
        args.putSerializable("MEETING_USER_ID", null);
        args.putInt("MEETING_TYPE", 2);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_INTERESTED
                , R.anim.slide_in_right_left
                , R.anim.slide_out_left_right);
        navigator.navigator().navigateTo(args, navArgs);
    }
}
