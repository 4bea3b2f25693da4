/*
 * Binds the badge_tab layout, which has the same bound views as the badge layout: a lightning icon
 * and a text inside a FrameLayout root. inflate builds the tree, bind finds the two children, and
 * the private constructor stores them, with the root kept both privately and as badgeWrapper.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class BadgeTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeLightning;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final FrameLayout badgeWrapper;

  private BadgeTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeLightning,
      @NonNull TextView badgeText, @NonNull FrameLayout badgeWrapper) {
    this.rootView = rootView;
    this.badgeLightning = badgeLightning;
    this.badgeText = badgeText;
    this.badgeWrapper = badgeWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because it is told not to attach; parent only lends
    // layout params, and the addView below needs it non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.badge_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Searched first, so when both children are missing the exception names badge_lightning, not
      // badge_text.
      id = R.id.badge_lightning;
      ImageView badgeLightning = ViewBindings.findChildViewById(rootView, id);
      if (badgeLightning == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // No lookup: the wrapper is the root view, so badgeWrapper and getRoot() return the same
      // object.
      FrameLayout badgeWrapper = (FrameLayout) rootView;

      return new BadgeTabBinding((FrameLayout) rootView, badgeLightning, badgeText, badgeWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
