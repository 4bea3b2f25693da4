/*
 * Gives typed access to the activity_meeting layout, a FrameLayout root with six required children
 * found by id: two ImageViews, a TabLayout, a ConstraintLayout, a ViewPager and a Toolbar. inflate
 * creates the tree and calls bind, which checks the children one after another and returns the
 * holder only when all are found; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sk.sellevia.R;

public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind takes it as the root itself, so it and rootView are one object.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView filterMeeting;

  @NonNull
  public final ImageView meetingBack;

  @NonNull
  public final TabLayout meetingTabLayout;

  @NonNull
  public final ConstraintLayout navid;

  @NonNull
  public final ViewPager pagerMainMeeting;

  @NonNull
  public final Toolbar toolbarMeetingActivity;

  private ActivityMeetingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ImageView filterMeeting, @NonNull ImageView meetingBack,
      @NonNull TabLayout meetingTabLayout, @NonNull ConstraintLayout navid,
      @NonNull ViewPager pagerMainMeeting, @NonNull Toolbar toolbarMeetingActivity) {
    this.rootView = rootView;
    this.content = content;
    this.filterMeeting = filterMeeting;
    this.meetingBack = meetingBack;
    this.meetingTabLayout = meetingTabLayout;
    this.navid = navid;
    this.pagerMainMeeting = pagerMainMeeting;
    this.toolbarMeetingActivity = toolbarMeetingActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is this layout's FrameLayout; attaching is then done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before any missing-id check.
      FrameLayout content = (FrameLayout) rootView;

      // Check order decides the error: with meeting_back and navid both absent, the break at
      // meeting_back fires first and the message names only it.
      id = R.id.filter_meeting;
      ImageView filterMeeting = ViewBindings.findChildViewById(rootView, id);
      if (filterMeeting == null) {
        break missingId;
      }

      id = R.id.meeting_back;
      ImageView meetingBack = ViewBindings.findChildViewById(rootView, id);
      if (meetingBack == null) {
        break missingId;
      }

      id = R.id.meeting_tab_layout;
      TabLayout meetingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingTabLayout == null) {
        break missingId;
      }

      id = R.id.navid;
      ConstraintLayout navid = ViewBindings.findChildViewById(rootView, id);
      if (navid == null) {
        break missingId;
      }

      id = R.id.pager_main_meeting;
      ViewPager pagerMainMeeting = ViewBindings.findChildViewById(rootView, id);
      if (pagerMainMeeting == null) {
        break missingId;
      }

      id = R.id.toolbar_meeting_activity;
      Toolbar toolbarMeetingActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeetingActivity == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which the NonNull fields of the
      // constructor rely on.
      return new ActivityMeetingBinding((FrameLayout) rootView, content, filterMeeting, meetingBack,
          meetingTabLayout, navid, pagerMainMeeting, toolbarMeetingActivity);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
