/*
 * Binds the meeting_meet_card layout, a RelativeLayout root with two ImageViews, to typed fields.
 * The inflate overloads inflate that layout and pass the root to bind, which finds both ImageViews
 * by ID and builds the instance through the private constructor; a missing child makes bind throw
 * a NullPointerException naming its ID.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class MeetingMeetCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView meetingCardPhoto;

  @NonNull
  public final ImageView meetingVoteIcon;

  private MeetingMeetCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView meetingCardPhoto, @NonNull ImageView meetingVoteIcon) {
    this.rootView = rootView;
    this.meetingCardPhoto = meetingCardPhoto;
    this.meetingVoteIcon = meetingVoteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMeetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMeetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.meeting_meet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingMeetCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If both images are absent, only meeting_card_photo is reported, because the search stops at
    // the first failure.
    missingId: {
      id = R.id.meeting_card_photo;
      ImageView meetingCardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (meetingCardPhoto == null) {
        break missingId;
      }

      id = R.id.meeting_vote_icon;
      ImageView meetingVoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingVoteIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new MeetingMeetCardBinding((RelativeLayout) rootView, meetingCardPhoto,
          meetingVoteIcon);
    }
    // id holds the failed ID; getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
