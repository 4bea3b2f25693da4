/*
 * Binds the meeting_meet_people_layout layout to typed fields: a RelativeLayout root holding two
 * included sub-layouts, three ImageButtons, a ConstraintLayout, a ProgressBar, a SwipeFlingView
 * and a plain View. The inflate overloads inflate the layout and pass its root to bind, which
 * finds each child by ID in a fixed order, wraps the included roots in their own binding types,
 * and passes everything to the private constructor. The first lookup that returns null stops bind,
 * and it throws a NullPointerException naming that ID.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.SwipeFlingView;
import sk.sellevia.R;

public final class MeetingMeetPeopleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its root is found under the framework ID android.R.id.empty, then wrapped, so its children are
   * reached through this nested binding.
   */
  @NonNull
  public final EmptyLayoutBinding empty;

  @NonNull
  public final ResponseErrorLayoutBinding errorPlaceholder;

  @NonNull
  public final ImageButton meetingAcceptButton;

  @NonNull
  public final ImageButton meetingRejectButton;

  @NonNull
  public final ImageButton meetingReverseButton;

  @NonNull
  public final ConstraintLayout meetingVoteWrapper;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The SwipeFlingView type comes from sk.evlenex.sellevia.view, a different package from this
   * binding.
   */
  @NonNull
  public final SwipeFlingView swipeView;

  /**
   * Found by the app ID R.id.view like any other child; it is not the root.
   */
  @NonNull
  public final View view;

  private MeetingMeetPeopleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayoutBinding empty, @NonNull ResponseErrorLayoutBinding errorPlaceholder,
      @NonNull ImageButton meetingAcceptButton, @NonNull ImageButton meetingRejectButton,
      @NonNull ImageButton meetingReverseButton, @NonNull ConstraintLayout meetingVoteWrapper,
      @NonNull ProgressBar progressBar, @NonNull SwipeFlingView swipeView, @NonNull View view) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorPlaceholder = errorPlaceholder;
    this.meetingAcceptButton = meetingAcceptButton;
    this.meetingRejectButton = meetingRejectButton;
    this.meetingReverseButton = meetingReverseButton;
    this.meetingVoteWrapper = meetingVoteWrapper;
    this.progressBar = progressBar;
    this.swipeView = swipeView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMeetPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMeetPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; false leaves attaching to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_meet_people_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingMeetPeopleLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = android.R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Built as soon as its root is found; if a later lookup fails, this nested binding is
      // dropped together with the exception.
      EmptyLayoutBinding binding_empty = EmptyLayoutBinding.bind(empty);

      id = R.id.error_placeholder;
      View errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      ResponseErrorLayoutBinding binding_errorPlaceholder = ResponseErrorLayoutBinding.bind(errorPlaceholder);

      id = R.id.meeting_accept_button;
      ImageButton meetingAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingAcceptButton == null) {
        break missingId;
      }

      id = R.id.meeting_reject_button;
      ImageButton meetingRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingRejectButton == null) {
        break missingId;
      }

      id = R.id.meeting_reverse_button;
      ImageButton meetingReverseButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingReverseButton == null) {
        break missingId;
      }

      // The three buttons are checked before this wrapper, so if the reject button and the wrapper
      // are both missing, the message names meeting_reject_button.
      id = R.id.meeting_vote_wrapper;
      ConstraintLayout meetingVoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meetingVoteWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_view;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this ID that is not a SwipeFlingView throws ClassCastException here, not the missing-view
      // exception.
      SwipeFlingView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a RelativeLayout still
      // throws ClassCastException at this cast.
      return new MeetingMeetPeopleLayoutBinding((RelativeLayout) rootView, binding_empty,
          binding_errorPlaceholder, meetingAcceptButton, meetingRejectButton, meetingReverseButton,
          meetingVoteWrapper, progressBar, swipeView, view);
    }
    // id holds the ID of the first child that was not found; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
