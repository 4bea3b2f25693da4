/*
 * Binds the meeting_match_layout layout, a FrameLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and two included sub-layouts, to typed fields. The inflate overloads inflate
 * the layout and pass the root to bind, which searches for each child by ID in a fixed order,
 * wraps the two included roots in their own binding types, and passes everything to the private
 * constructor. A failed lookup ends bind with a NullPointerException naming the first missing ID.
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

public final class MeetingMatchLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its root is found under the framework ID android.R.id.empty and then wrapped, so its children
   * are reached through this nested binding.
   */
  @NonNull
  public final EmptyLayoutBinding empty;

  @NonNull
  public final ResponseErrorLayoutBinding errorPlaceholder;

  @NonNull
  public final RecyclerView meetingUsersGrid;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  private MeetingMatchLayoutBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayoutBinding empty,
      @NonNull ResponseErrorLayoutBinding errorPlaceholder,
      @NonNull RecyclerView meetingUsersGrid, @NonNull SwipeRefreshLayout pullRefresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorPlaceholder = errorPlaceholder;
    this.meetingUsersGrid = meetingUsersGrid;
    this.pullRefresh = pullRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-fitted layout parameters without attaching
    // it; attaching happens only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.meeting_match_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingMatchLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = android.R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Built right after its root is found; if a later lookup fails, this nested binding is
      // discarded along with the exception.
      EmptyLayoutBinding binding_empty = EmptyLayoutBinding.bind(empty);

      id = R.id.error_placeholder;
      View errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }
      ResponseErrorLayoutBinding binding_errorPlaceholder = ResponseErrorLayoutBinding.bind(errorPlaceholder);

      id = R.id.meeting_users_grid;
      RecyclerView meetingUsersGrid = ViewBindings.findChildViewById(rootView, id);
      if (meetingUsersGrid == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after all four
      // children were found.
      return new MeetingMatchLayoutBinding((FrameLayout) rootView, binding_empty,
          binding_errorPlaceholder, meetingUsersGrid, pullRefresh);
    }
    // For example, with pull_refresh absent but the other three present, id still holds
    // pull_refresh and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
