/*
 * Holds typed references to the welcome_more_hp_profile layout, a ConstraintLayout root with a
 * Guideline, two image views and two text views. bind looks up the five children by id in
 * declaration order and throws, naming the first id it cannot find, so a returned binding has each
 * field set. inflate builds the tree and delegates to bind, and getRoot returns the
 * ConstraintLayout.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class WelcomeMoreHpProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view too, so it is found and required like the other children; a layout
   * without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView halfCircle;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final TextView overlayContinue;

  @NonNull
  public final TextView overlayTitle;

  private WelcomeMoreHpProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline9, @NonNull ImageView halfCircle, @NonNull ImageView imageView28,
      @NonNull TextView overlayContinue, @NonNull TextView overlayTitle) {
    this.rootView = rootView;
    this.guideline9 = guideline9;
    this.halfCircle = halfCircle;
    this.imageView28 = imageView28;
    this.overlayContinue = overlayContinue;
    this.overlayTitle = overlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeMoreHpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMoreHpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters; the unattached result is the
    // ConstraintLayout root that bind casts, and the attach flag is applied afterwards.
    View root = inflater.inflate(R.layout.welcome_more_hp_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeMoreHpProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after five successful steps it holds
    // R.id.overlay_title, and after a failure it holds the id that failed.
    missingId: {
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.halfCircle;
      ImageView halfCircle = ViewBindings.findChildViewById(rootView, id);
      if (halfCircle == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.overlay_continue;
      TextView overlayContinue = ViewBindings.findChildViewById(rootView, id);
      if (overlayContinue == null) {
        break missingId;
      }

      id = R.id.overlay_title;
      TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast, even if all five children were found.
      return new WelcomeMoreHpProfileBinding((ConstraintLayout) rootView, guideline9, halfCircle,
          imageView28, overlayContinue, overlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
