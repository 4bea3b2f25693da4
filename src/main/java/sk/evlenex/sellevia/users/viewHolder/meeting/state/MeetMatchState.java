/*
 * Match look of the meeting row: two random avatars with the match icon, a fixed title and a line
 * naming one picked user. A tap records the "click-stretko-zhoda" action and opens MEET_MATCH with
 * MEETING_TYPE 1. Because the pick is random, selectedUser can change on every repaint.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import android.os.Bundle;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.users.model.MeetRow;

public class MeetMatchState extends MeetHolderState {
    private UserSimple selectedUser;

    private String gaAction = "click-stretko-zhoda";

    private static final int MAX_VISIBLE_NICK_LENGTH = 12;

    public MeetMatchState(MeetStateView stateView, MeetRow itemData, GATracker gaTracker, String gaCategory) {
        super(stateView, itemData, gaTracker, gaCategory);
        refreshState();
    }

    @Override public MeetHolderState toBase() {
        return new MeetDefaultState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toMatch() {
        return this;
    }

    @Override public MeetHolderState toInterested(boolean isPlusUser) {
        return new MeetInterestedState(stateView, itemData, isPlusUser, gaTracker, gaCategory);
    }

    @Override public MeetHolderState toLoader() {
        return new MeetLoaderState(stateView, itemData, gaTracker, gaCategory);
    }

    @Override public void refreshState() {
        // Needs at least one user, because the last index of the pick is read. With one user the
        // list is just that user; with two or more it holds two. The nick shown belongs to the
        // last avatar, which is drawn on top.
        List<UserSimple> users = getRandomUsers(2);
        selectedUser = users.get(users.size() - 1);

        stateView.setLoaderVisibility(false);
        stateView.clearUsersContainer();
        stateView.setUsersContainerVisibility(true);
        stateView.addUsersInContainer(users);
        stateView.setMatchIconVisibility(true);
        stateView.setMeetIconVisibility(false);
        stateView.setTitleText("Máte zhodu!");
        // A nick of 12 characters or fewer gets the " ste si sympatickí" ending. A longer nick,
        // e.g. 15 characters, is shown alone after "Ty a ".
        String fakeNickEnd = selectedUser.getNick().length() <= MAX_VISIBLE_NICK_LENGTH ? " ste si sympatickí" : "";
        stateView.setContentText("Ty a " + selectedUser.getNick() + fakeNickEnd);
    }

    @Override public void handleClick(NavigatorActivity navigator) {
        gaTracker.trackAction(gaCategory, gaAction, "", null);
        Bundle args = new Bundle();
        args.putSerializable("MEETING_USER_ID", null);
        args.putInt("MEETING_TYPE", 1);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.MEET_MATCH
                , R.anim.slide_in_from_right
                , R.anim.slide_out_to_left);
        navigator.navigator().navigateTo(args, navArgs);
    }
}
