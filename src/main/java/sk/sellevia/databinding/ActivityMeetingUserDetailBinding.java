/*
 * Gives typed access to the activity_meeting_user_detail layout, whose RelativeLayout root must
 * contain eight children found by id: a RelativeLayout, two ImageButtons, two TextViews, a
 * ConstraintLayout, a SwipeableViewPager and a plain View. inflate builds the tree and passes it
 * to bind, which fills each field in order and returns the holder, or throws NullPointerException
 * with the name of the first id it could not find. The root is exposed twice, as rootView and as
 * meetingDetailUserActivityRoot.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.SwipeableViewPager;
import sk.sellevia.R;

public final class ActivityMeetingUserDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final ImageButton meetingAcceptButton;

  @NonNull
  public final TextView meetingDetailAsl;

  /**
   * Same object as rootView; bind takes it from the root instead of searching by id, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout meetingDetailUserActivityRoot;

  @NonNull
  public final ImageButton meetingRejectButton;

  @NonNull
  public final ConstraintLayout meetingVoteWrapper;

  @NonNull
  public final TextView photoCounter;

  /**
   * Typed as SwipeableViewPager although named for a recycler view, so the view under this id must
   * be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeableViewPager photosRecyclerView;

  /**
   * Bound as a plain View, so callers get only View methods for the element with id view.
   */
  @NonNull
  public final View view;

  private ActivityMeetingUserDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ImageButton meetingAcceptButton,
      @NonNull TextView meetingDetailAsl,
      @NonNull RelativeLayout meetingDetailUserActivityRoot,
      @NonNull ImageButton meetingRejectButton, @NonNull ConstraintLayout meetingVoteWrapper,
      @NonNull TextView photoCounter, @NonNull SwipeableViewPager photosRecyclerView,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.meetingAcceptButton = meetingAcceptButton;
    this.meetingDetailAsl = meetingDetailAsl;
    this.meetingDetailUserActivityRoot = meetingDetailUserActivityRoot;
    this.meetingRejectButton = meetingRejectButton;
    this.meetingVoteWrapper = meetingVoteWrapper;
    this.photoCounter = photoCounter;
    this.photosRecyclerView = photosRecyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than by the inflater, which keeps root as
    // this layout's RelativeLayout so bind can cast it; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingUserDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Each lookup sets id first so a break leaves the failing id behind; for example, if
      // photo_counter is absent, the five earlier lookups pass and the message names
      // photo_counter.
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.meeting_accept_button;
      ImageButton meetingAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingAcceptButton == null) {
        break missingId;
      }

      id = R.id.meeting_detail_asl;
      TextView meetingDetailAsl = ViewBindings.findChildViewById(rootView, id);
      if (meetingDetailAsl == null) {
        break missingId;
      }

      // Placed between lookups but checks nothing by id; a root that is not a RelativeLayout
      // throws ClassCastException here, before meeting_reject_button is searched.
      RelativeLayout meetingDetailUserActivityRoot = (RelativeLayout) rootView;

      id = R.id.meeting_reject_button;
      ImageButton meetingRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingRejectButton == null) {
        break missingId;
      }

      id = R.id.meeting_vote_wrapper;
      ConstraintLayout meetingVoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meetingVoteWrapper == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      TextView photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      SwipeableViewPager photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityMeetingUserDetailBinding((RelativeLayout) rootView, bottomControls,
          meetingAcceptButton, meetingDetailAsl, meetingDetailUserActivityRoot,
          meetingRejectButton, meetingVoteWrapper, photoCounter, photosRecyclerView, view);
    }
    // Only reached through a break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
