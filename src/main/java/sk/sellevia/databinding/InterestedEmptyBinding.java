/*
 * Wraps the interested_empty layout, exposing its RelativeLayout root with a Button and a TextView
 * found by the interested_go_to_profile and interested_noone_header ids. inflate builds the tree
 * and passes it to bind. bind returns a binding only when both views are present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code interested_empty.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class InterestedEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button interestedGoToProfile;

  @NonNull
  public final TextView interestedNooneHeader;

  private InterestedEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button interestedGoToProfile, @NonNull TextView interestedNooneHeader) {
    this.rootView = rootView;
    this.interestedGoToProfile = interestedGoToProfile;
    this.interestedNooneHeader = interestedNooneHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the view is added by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.interested_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestedEmptyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If interested_go_to_profile is absent, the block exits at the first check with id still set
    // to it. The header is never searched, and the message names the button's id.
    missingId: {
      id = R.id.interested_go_to_profile;
      Button interestedGoToProfile = ViewBindings.findChildViewById(rootView, id);
      if (interestedGoToProfile == null) {
        break missingId;
      }

      id = R.id.interested_noone_header;
      TextView interestedNooneHeader = ViewBindings.findChildViewById(rootView, id);
      if (interestedNooneHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new InterestedEmptyBinding((RelativeLayout) rootView, interestedGoToProfile,
          interestedNooneHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
