/*
 * Operations the meeting states paint through: visibility switches for the loader, icons and
 * avatar container, title and content text (states pass null to hide a line), and clearing or
 * filling the avatars.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting.state;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

public interface MeetStateView {
    void setLoaderVisibility(boolean isVisible);

    void setMatchIconVisibility(boolean isVisible);

    void clearUsersContainer();

    void setUsersContainerVisibility(boolean isVisible);

    void setMeetIconVisibility(boolean isVisible);

    void setContentText(String text);

    void setTitleText(String text);

    void addUsersInContainer(List<UserSimple> users);
}
