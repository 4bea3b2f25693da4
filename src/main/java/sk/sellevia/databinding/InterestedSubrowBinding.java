/*
 * Looks up the five child views of the interested_subrow layout (a count container, count text,
 * image, place text and visit text) and exposes them as final fields beside the RelativeLayout
 * root. Inflation goes through the three-argument inflate, which ends in bind. bind resolves each
 * id in turn and constructs the binding only when all five are found, so a returned binding never
 * has a null field.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class InterestedSubrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout interestedCountRoot;

  @NonNull
  public final TextView interestedSubrowCount;

  @NonNull
  public final ImageView interestedSubrowImage;

  @NonNull
  public final TextView interestedSubrowPlace;

  @NonNull
  public final TextView interestedSubrowVisit;

  private InterestedSubrowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout interestedCountRoot, @NonNull TextView interestedSubrowCount,
      @NonNull ImageView interestedSubrowImage, @NonNull TextView interestedSubrowPlace,
      @NonNull TextView interestedSubrowVisit) {
    this.rootView = rootView;
    this.interestedCountRoot = interestedCountRoot;
    this.interestedSubrowCount = interestedSubrowCount;
    this.interestedSubrowImage = interestedSubrowImage;
    this.interestedSubrowPlace = interestedSubrowPlace;
    this.interestedSubrowVisit = interestedSubrowVisit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestedSubrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestedSubrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with false it returns the layout's root,
    // which bind needs, and the add happens below instead.
    View root = inflater.inflate(R.layout.interested_subrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestedSubrowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.interested_count_root;
      // Lookups run in field order, so when several views are missing the error names the first of
      // them; if all are missing that is interested_count_root.
      LinearLayout interestedCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (interestedCountRoot == null) {
        break missingId;
      }

      id = R.id.interested_subrow_count;
      TextView interestedSubrowCount = ViewBindings.findChildViewById(rootView, id);
      if (interestedSubrowCount == null) {
        break missingId;
      }

      id = R.id.interested_subrow_image;
      ImageView interestedSubrowImage = ViewBindings.findChildViewById(rootView, id);
      if (interestedSubrowImage == null) {
        break missingId;
      }

      id = R.id.interested_subrow_place;
      TextView interestedSubrowPlace = ViewBindings.findChildViewById(rootView, id);
      if (interestedSubrowPlace == null) {
        break missingId;
      }

      id = R.id.interested_subrow_visit;
      TextView interestedSubrowVisit = ViewBindings.findChildViewById(rootView, id);
      if (interestedSubrowVisit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast fails with ClassCastException if
      // the view is not a RelativeLayout.
      return new InterestedSubrowBinding((RelativeLayout) rootView, interestedCountRoot,
          interestedSubrowCount, interestedSubrowImage, interestedSubrowPlace,
          interestedSubrowVisit);
    }
    // Turns the numeric id into its package:id/entry resource name, for example one ending in
    // interested_subrow_place, so the message names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
