/*
 * Binds the meeting_detail_photo_layout layout, a FrameLayout root with a single ImageView, to a
 * typed field. The inflate overloads inflate that layout and hand the root to bind, which finds
 * the ImageView by ID and calls the private constructor; bind also works on a root inflated
 * elsewhere.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class MeetingDetailPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView meetingDetailPhoto;

  private MeetingDetailPhotoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView meetingDetailPhoto) {
    this.rootView = rootView;
    this.meetingDetailPhoto = meetingDetailPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingDetailPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_detail_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailPhotoLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.meeting_detail_photo;
      ImageView meetingDetailPhoto = ViewBindings.findChildViewById(rootView, id);
      if (meetingDetailPhoto == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view exception below.
      return new MeetingDetailPhotoLayoutBinding((FrameLayout) rootView, meetingDetailPhoto);
    }
    // Reached only when meeting_detail_photo is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
