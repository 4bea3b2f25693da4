/*
 * Binds the conversations layout: a FrameLayout root with a pull-to-refresh container, a list, two
 * progress bars, empty-state text views and an ad wrapper. inflate builds the tree and passes it
 * to bind. bind resolves all eight children in order and throws a NullPointerException naming the
 * first id it cannot find. One lookup uses a platform id rather than an app id, so the layout must
 * declare that view with the framework's empty id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.ListViewExtended;
import sk.sellevia.R;

public final class RpConversationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adViewWrapper;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout emptyBox;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final ProgressBar rpArchivProgressbar;

  @NonNull
  public final TextView rpArchiveEmpty;

  @NonNull
  public final ProgressBar rpConversationsContentProgressbar;

  @NonNull
  public final ListViewExtended rpList;

  private RpConversationsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adViewWrapper, @NonNull TextView empty, @NonNull FrameLayout emptyBox,
      @NonNull SwipeRefreshLayout pullRefresh, @NonNull ProgressBar rpArchivProgressbar,
      @NonNull TextView rpArchiveEmpty, @NonNull ProgressBar rpConversationsContentProgressbar,
      @NonNull ListViewExtended rpList) {
    this.rootView = rootView;
    this.adViewWrapper = adViewWrapper;
    this.empty = empty;
    this.emptyBox = emptyBox;
    this.pullRefresh = pullRefresh;
    this.rpArchivProgressbar = rpArchivProgressbar;
    this.rpArchiveEmpty = rpArchiveEmpty;
    this.rpConversationsContentProgressbar = rpConversationsContentProgressbar;
    this.rpList = rpList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build the root's layout params; the root is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.rp_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpConversationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_wrapper;
      RelativeLayout adViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adViewWrapper == null) {
        break missingId;
      }

      // android.R.id.empty is the framework's own id, not one from the app's R class, so the
      // layout has to declare this view as @android:id/empty or binding fails here.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_box;
      FrameLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      // Declared as the androidx SwipeRefreshLayout, so a view with this id of any other class
      // throws ClassCastException.
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rp_archiv_progressbar;
      ProgressBar rpArchivProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rpArchivProgressbar == null) {
        break missingId;
      }

      id = R.id.rp_archive_empty;
      TextView rpArchiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rpArchiveEmpty == null) {
        break missingId;
      }

      id = R.id.rp_conversations_content_progressbar;
      ProgressBar rpConversationsContentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rpConversationsContentProgressbar == null) {
        break missingId;
      }

      id = R.id.rp_list;
      // Typed as ListViewExtended, so the view with id rp_list must be that class or a subclass of
      // it; a plain ListView there causes ClassCastException, not a null.
      ListViewExtended rpList = ViewBindings.findChildViewById(rootView, id);
      if (rpList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast.
      return new RpConversationsBinding((FrameLayout) rootView, adViewWrapper, empty, emptyBox,
          pullRefresh, rpArchivProgressbar, rpArchiveEmpty, rpConversationsContentProgressbar,
          rpList);
    }
    // id holds the lookup that broke out, so the message names that one view even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
