/*
 * Binds the meeting_card_asl layout, a RelativeLayout root holding four TextViews and two plain
 * Views, to typed public final fields. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind finds every child by resource ID and builds the instance through the private constructor,
 * so each field is set exactly once and bind is the only way an instance is created.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class MeetingCardAslBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aslMeeetingBaseInfo;

  @NonNull
  public final TextView aslMeeetingNick;

  @NonNull
  public final TextView aslMeeetingPhotosCount;

  @NonNull
  public final TextView aslMeeetingProfilePercentage;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final View meetingAslGradientBackground;

  private MeetingCardAslBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aslMeeetingBaseInfo, @NonNull TextView aslMeeetingNick,
      @NonNull TextView aslMeeetingPhotosCount,
      @NonNull TextView aslMeeetingProfilePercentage, @NonNull View bottomMarginView,
      @NonNull View meetingAslGradientBackground) {
    this.rootView = rootView;
    this.aslMeeetingBaseInfo = aslMeeetingBaseInfo;
    this.aslMeeetingNick = aslMeeetingNick;
    this.aslMeeetingPhotosCount = aslMeeetingPhotosCount;
    this.aslMeeetingProfilePercentage = aslMeeetingProfilePercentage;
    this.bottomMarginView = bottomMarginView;
    this.meetingAslGradientBackground = meetingAslGradientBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingCardAslBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against any container, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingCardAslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that fit it, while false
    // keeps it from attaching; attaching is done below and only on request. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.meeting_card_asl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingCardAslBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed, and only
    // a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.asl_meeeting_base_info;
      TextView aslMeeetingBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (aslMeeetingBaseInfo == null) {
        break missingId;
      }

      id = R.id.asl_meeeting_nick;
      TextView aslMeeetingNick = ViewBindings.findChildViewById(rootView, id);
      if (aslMeeetingNick == null) {
        break missingId;
      }

      id = R.id.asl_meeeting_photos_count;
      TextView aslMeeetingPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (aslMeeetingPhotosCount == null) {
        break missingId;
      }

      id = R.id.asl_meeeting_profile_percentage;
      TextView aslMeeetingProfilePercentage = ViewBindings.findChildViewById(rootView, id);
      if (aslMeeetingProfilePercentage == null) {
        break missingId;
      }

      id = R.id.bottom_margin_view;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      id = R.id.meeting_asl_gradient_background;
      View meetingAslGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (meetingAslGradientBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new MeetingCardAslBinding((RelativeLayout) rootView, aslMeeetingBaseInfo,
          aslMeeetingNick, aslMeeetingPhotosCount, aslMeeetingProfilePercentage,
          bottomMarginView, meetingAslGradientBackground);
    }
    // getResourceName gives the package:type/entry form, so a missing nick view yields a message
    // ending in id/asl_meeeting_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
