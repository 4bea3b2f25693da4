/*
 * Binds a tab layout, a FrameLayout with a title text and a nested badge. The badge view is
 * wrapped in its own DrawerBadgeBinding, not exposed as a plain view. bind finds the badge first,
 * binds it, then finds the title. Any missing ID stops the search and is reported in the
 * exception.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The badge's inner views are reached through this nested binding, built by
   * DrawerBadgeBinding.bind from the badge_tab view.
   */
  @NonNull
  public final DrawerBadgeBinding badgeTab;

  @NonNull
  public final TextView tabTitle;

  private TabViewBinding(@NonNull FrameLayout rootView, @NonNull DrawerBadgeBinding badgeTab,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.badgeTab = badgeTab;
    this.tabTitle = tabTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.badge_tab;
      View badgeTab = ViewBindings.findChildViewById(rootView, id);
      if (badgeTab == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup. If the badge view lacks its own required
      // children, DrawerBadgeBinding.bind fails first, and the title is never checked.
      DrawerBadgeBinding binding_badgeTab = DrawerBadgeBinding.bind(badgeTab);

      // id is reassigned only after the nested binding succeeds, so a missing title is reported as
      // tab_title.
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TabViewBinding((FrameLayout) rootView, binding_badgeTab, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
