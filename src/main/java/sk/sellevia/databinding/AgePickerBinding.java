/*
 * Binds the age_picker layout: inflate builds the tree, and bind finds four required children (the
 * age_ignored checkbox, the two number pickers and their wrapper). The private constructor stores
 * them with the LinearLayout root. Callers reach the widgets through the public final fields, and
 * getRoot() returns the root for placing in a container.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class AgePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ageIgnored;

  @NonNull
  public final NumberPicker pickFrom;

  @NonNull
  public final NumberPicker pickTo;

  @NonNull
  public final LinearLayout pickersWrapper;

  private AgePickerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ageIgnored,
      @NonNull NumberPicker pickFrom, @NonNull NumberPicker pickTo,
      @NonNull LinearLayout pickersWrapper) {
    this.rootView = rootView;
    this.ageIgnored = ageIgnored;
    this.pickFrom = pickFrom;
    this.pickTo = pickTo;
    this.pickersWrapper = pickersWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.age_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If pick_to is absent, id holds
      // R.id.pick_to at the break, the message names it, and pickers_wrapper is never searched.
      id = R.id.age_ignored;
      CheckBox ageIgnored = ViewBindings.findChildViewById(rootView, id);
      if (ageIgnored == null) {
        break missingId;
      }

      id = R.id.pick_from;
      NumberPicker pickFrom = ViewBindings.findChildViewById(rootView, id);
      if (pickFrom == null) {
        break missingId;
      }

      id = R.id.pick_to;
      NumberPicker pickTo = ViewBindings.findChildViewById(rootView, id);
      if (pickTo == null) {
        break missingId;
      }

      id = R.id.pickers_wrapper;
      LinearLayout pickersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickersWrapper == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new AgePickerBinding((LinearLayout) rootView, ageIgnored, pickFrom, pickTo,
          pickersWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
