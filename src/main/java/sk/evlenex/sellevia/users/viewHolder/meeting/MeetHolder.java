/*
 * Shows the meeting row in the users home list and serves as the MeetStateView that the meeting
 * state objects paint into. bindData starts a loader state for the row's MeetRow, moves it to
 * match, interested or default by the row type, and repaints. Taps anywhere on the row go to
 * whichever state is current, and that state decides whether to track and where to navigate. The
 * holder itself only toggles visibility, sets or hides text and inflates overlapping avatars.
 */
package sk.evlenex.sellevia.users.viewHolder.meeting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.MeetRow;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.evlenex.sellevia.users.viewHolder.UsersItemViewHolder;
import sk.evlenex.sellevia.users.viewHolder.meeting.state.MeetHolderState;
import sk.evlenex.sellevia.users.viewHolder.meeting.state.MeetLoaderState;
import sk.evlenex.sellevia.users.viewHolder.meeting.state.MeetStateView;

public class MeetHolder extends UsersItemViewHolder implements MeetStateView, View.OnClickListener {
    private MeetHolderState meetState;

    private final FrameLayout usersContainer;
    private final View meetingIcon;
    private final TextView title;
    private final TextView content;
    private final View meetingMatchIcon;
    private final LottieAnimationView lottieLoader;

    private final float avatarLeftMargin;
    private NavigatorActivity navigator;
    private GATracker gaTracker;
    private String gaCategory;

    public MeetHolder(NavigatorActivity navigator, View itemView, GATracker gaTracker, String gaCategory) {
        super(itemView);
        usersContainer = (FrameLayout) itemView.findViewById(R.id.avatars_container);
        meetingIcon = itemView.findViewById(R.id.meeting_icon);
        title = (TextView) itemView.findViewById(R.id.base_title);
        content = (TextView) itemView.findViewById(R.id.base_content);
        meetingMatchIcon = itemView.findViewById(R.id.meeting_match_icon);
        lottieLoader = (LottieAnimationView) itemView.findViewById(R.id.lottie_loader);
        // Converts 18 density-independent pixels to pixels, e.g. 36 px at density 2.0. The value
        // is the horizontal step between stacked avatars.
        avatarLeftMargin = itemView.getContext().getResources().getDisplayMetrics().density * 18;

        this.navigator = navigator;
        this.gaTracker = gaTracker;
        // The holder registers itself, so any tap on the row reaches onClick.
        itemView.setOnClickListener(this);
        this.gaCategory = gaCategory;
    }

    /**
     * The loader animation runs only while it is shown: it starts when made visible and is
     * cancelled when hidden.
     */
    @Override public void setLoaderVisibility(boolean isVisible) {
        lottieLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible)
            lottieLoader.playAnimation();
        else
            lottieLoader.cancelAnimation();
    }

    @Override public void setMatchIconVisibility(boolean isVisible) {
        meetingMatchIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override public void clearUsersContainer() {
        usersContainer.removeAllViews();
    }

    @Override public void setUsersContainerVisibility(boolean isVisible) {
        usersContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override public void setMeetIconVisibility(boolean isVisible) {
        meetingIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override public void setContentText(String text) {
        setText(content, text);
    }

    @Override public void setTitleText(String text) {
        setText(title, text);
    }

    @Override public void addUsersInContainer(List<UserSimple> users) {
        // Each avatar is offset by avatarLeftMargin times its index, so at 36 px three avatars sit
        // at 0, 36 and 72 px and overlap. An elevation of i + 4 draws each later avatar above the
        // one before. Callers clear the container first, or new avatars stack onto the old ones.
        for (int i = 0; i < users.size(); i++) {
            UserSimple user = users.get(i);
            ImageView avatar = (ImageView) LayoutInflater.from(usersContainer.getContext())
                    .inflate(R.layout.avatar_meeting_item, usersContainer, false);
            FrameLayout.LayoutParams frameLayoutPrms = (FrameLayout.LayoutParams) avatar.getLayoutParams();
            frameLayoutPrms.leftMargin = (int) (avatarLeftMargin * i);
            avatar.setLayoutParams(frameLayoutPrms);
            avatar.setElevation(i + 4);

            // A user with a photo and links loads the image from the links. Otherwise a
            // placeholder drawable is chosen and goes through the same transformation.
            if (user.getPhoto() != null && user.getPhoto().getLinks() != null) {
                Picasso.with(usersContainer.getContext())
                        .load(user.getPhoto().getLinks().getM())
                        .transform(new CircleTransformation())
                        .into(avatar);
            } else {
                // USER DOES NOT HAVE AVATAR
                int defaultRes = R.drawable.ic_placeholder_missing;

                // sex 0 is unknown, 1 is male, anything else female
                if (user.getSex() != 0) {
                    defaultRes = user.getSex() == 1 ? R.drawable.ic_placeholder_boy
                            : R.drawable.ic_placeholder_girl;
                }
                Picasso.with(usersContainer.getContext()).load(defaultRes).transform(new CircleTransformation()).into(avatar);
            }
            usersContainer.addView(avatar);
        }
    }

    private void setText(TextView text, String value) {
        // A null value hides the view rather than showing empty text; the states use this to drop
        // the title or content.
        if (value == null)
            text.setVisibility(View.GONE);
        else {
            text.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    @Override
    public void bindData(UserHomeItem item, int scrollState) {
        // The cast needs item.item to be a MeetRow.
        MeetRow meet = (MeetRow) item.item;
        // Every bind starts from a fresh loader state, whose constructor already paints the
        // loading look. Each transition builds another state that paints again, and refreshState
        // below repaints once more from the final state.
        meetState = new MeetLoaderState(this, meet, gaTracker, gaCategory);
        switch (meet.getType()) {
            case MeetRow.MATCH:
                meetState = meetState.toMatch();
                break;
            case MeetRow.INTERESTED:
                meetState = meetState.toInterested(true);
                break;
            default:
                meetState = meetState.toBase();
                break;
        }
        meetState.refreshState();
    }

    @Override
    public void onClick(View v) {
        // Relies on bindData having run, since meetState is only set there.
        meetState.handleClick(navigator);
    }
}
