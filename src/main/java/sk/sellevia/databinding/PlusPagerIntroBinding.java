/*
 * Binds the plus_pager_intro layout, a LinearLayout root with four required text views, into a
 * holder with one final field per view. Callers either inflate through the overloads, which
 * delegate to bind, or bind an existing root. bind checks each ID in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class PlusPagerIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plusArchiveItem;

  @NonNull
  public final TextView plusInterestedItem;

  @NonNull
  public final TextView plusMeetingItem;

  @NonNull
  public final TextView plusNoadsItem;

  private PlusPagerIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView plusArchiveItem,
      @NonNull TextView plusInterestedItem, @NonNull TextView plusMeetingItem,
      @NonNull TextView plusNoadsItem) {
    this.rootView = rootView;
    this.plusArchiveItem = plusArchiveItem;
    this.plusInterestedItem = plusInterestedItem;
    this.plusMeetingItem = plusMeetingItem;
    this.plusNoadsItem = plusNoadsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusPagerIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusPagerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root rather than the parent; when
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.plus_pager_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPagerIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw below and skips construction, so no
    // binding is ever returned with a missing view.
    missingId: {
      id = R.id.plus_archive_item;
      TextView plusArchiveItem = ViewBindings.findChildViewById(rootView, id);
      if (plusArchiveItem == null) {
        break missingId;
      }

      id = R.id.plus_interested_item;
      TextView plusInterestedItem = ViewBindings.findChildViewById(rootView, id);
      if (plusInterestedItem == null) {
        break missingId;
      }

      id = R.id.plus_meeting_item;
      TextView plusMeetingItem = ViewBindings.findChildViewById(rootView, id);
      if (plusMeetingItem == null) {
        break missingId;
      }

      id = R.id.plus_noads_item;
      TextView plusNoadsItem = ViewBindings.findChildViewById(rootView, id);
      if (plusNoadsItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new PlusPagerIntroBinding((LinearLayout) rootView, plusArchiveItem, plusInterestedItem,
          plusMeetingItem, plusNoadsItem);
    }
    // For example, if plus_meeting_item is absent but the two earlier views exist, id equals
    // R.id.plus_meeting_item here and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
