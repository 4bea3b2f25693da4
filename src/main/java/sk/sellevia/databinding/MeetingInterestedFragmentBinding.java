/*
 * Binds the meeting_interested_fragment layout, whose FrameLayout root contains a
 * SwipeRefreshLayout, a RecyclerView and two included sub-layouts. The inflate overloads produce
 * the root and pass it to bind, which looks each child up by ID in a fixed order, wraps the two
 * included roots in their own binding types through their bind methods, and hands everything to
 * the private constructor. The first failed lookup stops bind and throws with that ID's resource
 * name.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class MeetingInterestedFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the framework ID android.R.id.empty rather than an app ID, then wrapped, so the
   * children of the included layout are reached through this nested binding.
   */
  @NonNull
  public final EmptyLayoutBinding empty;

  @NonNull
  public final ResponseErrorLayoutBinding errorPlaceholder;

  /**
   * Not a separate child: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout meetingInterestedRoot;

  @NonNull
  public final SwipeRefreshLayout meetingInterestedRootLayout;

  @NonNull
  public final RecyclerView meetingUsersGrid;

  private MeetingInterestedFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLayoutBinding empty, @NonNull ResponseErrorLayoutBinding errorPlaceholder,
      @NonNull FrameLayout meetingInterestedRoot,
      @NonNull SwipeRefreshLayout meetingInterestedRootLayout,
      @NonNull RecyclerView meetingUsersGrid) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorPlaceholder = errorPlaceholder;
    this.meetingInterestedRoot = meetingInterestedRoot;
    this.meetingInterestedRootLayout = meetingInterestedRootLayout;
    this.meetingUsersGrid = meetingUsersGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingInterestedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingInterestedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.meeting_interested_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingInterestedFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = android.R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before later lookups; if a later
      // lookup fails it is simply dropped with the exception.
      EmptyLayoutBinding binding_empty = EmptyLayoutBinding.bind(empty);

      id = R.id.error_placeholder;
      View errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      ResponseErrorLayoutBinding binding_errorPlaceholder = ResponseErrorLayoutBinding.bind(errorPlaceholder);

      // No lookup is needed because the root itself is this view; a root that is not a FrameLayout
      // throws ClassCastException here, before the remaining two children are checked.
      FrameLayout meetingInterestedRoot = (FrameLayout) rootView;

      id = R.id.meeting_interested_root_layout;
      SwipeRefreshLayout meetingInterestedRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingInterestedRootLayout == null) {
        break missingId;
      }

      id = R.id.meeting_users_grid;
      RecyclerView meetingUsersGrid = ViewBindings.findChildViewById(rootView, id);
      if (meetingUsersGrid == null) {
        break missingId;
      }

      return new MeetingInterestedFragmentBinding((FrameLayout) rootView, binding_empty,
          binding_errorPlaceholder, meetingInterestedRoot, meetingInterestedRootLayout,
          meetingUsersGrid);
    }
    // id is the last ID tried: if the error placeholder is missing, neither later child is
    // searched and error_placeholder is reported even if the grid is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
