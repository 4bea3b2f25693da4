/*
 * Binds the meeting_root_fragment layout: its FrameLayout root and six descendants, among them a
 * tab strip, a pager and a toolbar, become final fields. inflate creates the tree from the layout
 * and hands it to bind. bind resolves the children by id in a fixed order and returns an instance
 * only when all of them exist; otherwise it throws with the name of the first one missing.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class MeetingRootFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object here and in content.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a separate child view: it is the root itself, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView filterMeeting;

    @NonNull
    public final ImageView meetRootBackButton;

    @NonNull
    public final TabLayout meetingTabLayout;

    @NonNull
    public final ConstraintLayout navid;

    @NonNull
    public final ViewPager pagerMainMeeting;

    @NonNull
    public final Toolbar toolbarMeetingActivity;

    private MeetingRootFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
                                       @NonNull TextView filterMeeting, @NonNull ImageView meetRootBackButton,
                                       @NonNull TabLayout meetingTabLayout, @NonNull ConstraintLayout navid,
                                       @NonNull ViewPager pagerMainMeeting, @NonNull Toolbar toolbarMeetingActivity) {
        this.rootView = rootView;
        this.content = content;
        this.filterMeeting = filterMeeting;
        this.meetRootBackButton = meetRootBackButton;
        this.meetingTabLayout = meetingTabLayout;
        this.navid = navid;
        this.pagerMainMeeting = pagerMainMeeting;
        this.toolbarMeetingActivity = toolbarMeetingActivity;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeetingRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return MeetingRootFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingRootFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching, so the parent can only contribute layout parameters.
        // Attaching is done below by addView, which throws if attachToParent is true while parent
        // is null.
        View root = inflater.inflate(R.layout.meeting_root_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MeetingRootFragmentBinding.bind(root);
    }

    @NonNull
    public static MeetingRootFragmentBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so on failure it holds the id whose lookup came back
        // null.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException rather than the missing-view error, even when children are
            // missing too.
            final FrameLayout content = (FrameLayout) rootView;
            id = R.id.filter_meeting;
            TextView filterMeeting = ViewBindings.findChildViewById(rootView, id);
            if (filterMeeting != null) {
                id = R.id.meet_root_back_button;
                ImageView meetRootBackButton = ViewBindings.findChildViewById(rootView, id);
                if (meetRootBackButton != null) {
                    id = R.id.meeting_tab_layout;
                    TabLayout meetingTabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (meetingTabLayout != null) {
                        id = R.id.navid;
                        ConstraintLayout navid = ViewBindings.findChildViewById(rootView, id);
                        if (navid != null) {
                            id = R.id.pager_main_meeting;
                            ViewPager pagerMainMeeting = ViewBindings.findChildViewById(rootView, id);
                            if (pagerMainMeeting != null) {
                                id = R.id.toolbar_meeting_activity;
                                Toolbar toolbarMeetingActivity = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarMeetingActivity != null) {
                                    // All six lookups returned views; content is passed for both
                                    // rootView and content, so getRoot and the content field give
                                    // the same FrameLayout.
                                    return new MeetingRootFragmentBinding(content, content, filterMeeting, meetRootBackButton, meetingTabLayout, navid, pagerMainMeeting, toolbarMeetingActivity);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null. For example, if filter_meeting and
            // meet_root_back_button are found but meeting_tab_layout is not, id is
            // R.id.meeting_tab_layout here.
            break missingId;
        }
        // The String reuses the label's name, which Java allows because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
