/*
 * Binds the users_tab_layout, a RelativeLayout root with a badge text, a badge image and a title
 * text. bind resolves the three children by id in that order and throws a NullPointerException
 * naming the first one missing. Otherwise it returns a holder whose final fields point at those
 * views.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class UsersTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabBadge;

  @NonNull
  public final ImageView tabBadgeLightning;

  @NonNull
  public final TextView tabTitle;

  private UsersTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabBadge,
      @NonNull ImageView tabBadgeLightning, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabBadge = tabBadge;
    this.tabBadgeLightning = tabBadgeLightning;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; when attachToParent is true, the root is added to a parent
    // that must not be null.
    View root = inflater.inflate(R.layout.users_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, a tab layout lacking tab_badge_lightning passes the tab_badge check, sets id to
    // R.id.tab_badge_lightning and fails, so the message names that id and tab_title is never
    // looked up.
    missingId: {
      id = R.id.tab_badge;
      TextView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      id = R.id.tab_badge_lightning;
      ImageView tabBadgeLightning = ViewBindings.findChildViewById(rootView, id);
      if (tabBadgeLightning == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout and fails for any other type, after all three
      // children were found.
      return new UsersTabLayoutBinding((RelativeLayout) rootView, tabBadge, tabBadgeLightning,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
