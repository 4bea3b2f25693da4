/*
 * Base of the meeting row states. Each state holds the same view, row data and tracking values. It
 * repaints the view in refreshState, reacts to taps in handleClick, and builds the next state
 * through the to methods.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.model.MeetRow;

public abstract class MeetHolderState {
    protected final MeetStateView stateView;
    protected final MeetRow itemData;
    protected final GATracker gaTracker;
    protected final String gaCategory;

    MeetHolderState(MeetStateView stateView, MeetRow itemData, GATracker gaTracker, String gaCategory) {
        this.stateView = stateView;
        this.itemData = itemData;
        this.gaTracker = gaTracker;
        this.gaCategory = gaCategory;
    }

    public abstract MeetHolderState toBase();

    public abstract MeetHolderState toMatch();

    public abstract MeetHolderState toInterested(boolean isPlusUser);

    public abstract MeetHolderState toLoader();

    public abstract void refreshState();

    public abstract void handleClick(NavigatorActivity navigator);

    /**
     * Picks col random users. A copy loses one random entry per pass, keeping order, e.g. 5 users
     * with col 3 loses two. When col is at least the list size, the row's own list is returned
     * instead of the copy.
     */
    protected List<UserSimple> getRandomUsers(int col) {
        List<UserSimple> sourceData = new ArrayList<>(itemData.getUsers());
        Random random = new Random();
        if (col >= itemData.getUsers().size()) {
            return itemData.getUsers();
        }
        int offset = sourceData.size();
        for (int i = offset; i > col; i--) {
            sourceData.remove(random.nextInt(sourceData.size()));
        }
        return sourceData;
    }
}
