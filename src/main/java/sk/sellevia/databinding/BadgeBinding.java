/*
 * Binds the badge layout: inflate builds the tree, and bind finds the lightning icon and the text,
 * then stores them with the FrameLayout root. The root is stored twice, as the private root and as
 * badgeWrapper, so both name the same view.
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

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeLightning;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final FrameLayout badgeWrapper;

  private BadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeLightning,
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
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root; addView
    // below then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.badge_lightning;
      ImageView badgeLightning = ViewBindings.findChildViewById(rootView, id);
      if (badgeLightning == null) {
        break missingId;
      }

      // Reached only if badge_lightning was found; if badge_text is missing, id now names it when
      // the exception is built.
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it is cast rather than searched for; a root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout badgeWrapper = (FrameLayout) rootView;

      return new BadgeBinding((FrameLayout) rootView, badgeLightning, badgeText, badgeWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
