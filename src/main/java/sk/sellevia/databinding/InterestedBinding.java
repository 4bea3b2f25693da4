/*
 * Wraps the interested layout: a FrameLayout root, also exposed as contentInterest, holding an
 * interested_content_root FrameLayout, a ListViewExtended under the framework list id, a
 * SwipeRefreshLayout and a Toolbar. inflate only builds the tree and delegates to bind. bind
 * checks the four child ids in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.ListViewExtended;
import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code interested.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class InterestedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentInterest;

  @NonNull
  public final FrameLayout interestedContentRoot;

  @NonNull
  public final ListViewExtended list;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final Toolbar toolbarInterested;

  private InterestedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentInterest,
      @NonNull FrameLayout interestedContentRoot, @NonNull ListViewExtended list,
      @NonNull SwipeRefreshLayout pullRefresh, @NonNull Toolbar toolbarInterested) {
    this.rootView = rootView;
    this.contentInterest = contentInterest;
    this.interestedContentRoot = interestedContentRoot;
    this.list = list;
    this.pullRefresh = pullRefresh;
    this.toolbarInterested = toolbarInterested;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestedBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // contentInterest is the root itself, taken by a cast before any lookup. A root that is not
      // a FrameLayout therefore fails with a ClassCastException before any missing id can be
      // reported.
      FrameLayout contentInterest = (FrameLayout) rootView;

      id = R.id.interested_content_root;
      FrameLayout interestedContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (interestedContentRoot == null) {
        break missingId;
      }

      // The list is looked up by the framework id android.R.id.list rather than an app id. The
      // view found there is assigned as a ListViewExtended, so another view type under that id
      // fails with a ClassCastException.
      id = android.R.id.list;
      ListViewExtended list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_interested;
      Toolbar toolbarInterested = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInterested == null) {
        break missingId;
      }

      // rootView and contentInterest are the same object passed twice, so getRoot() and
      // contentInterest return one view.
      return new InterestedBinding((FrameLayout) rootView, contentInterest, interestedContentRoot,
          list, pullRefresh, toolbarInterested);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
