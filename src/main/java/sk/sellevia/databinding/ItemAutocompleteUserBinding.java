/*
 * Binds the item_autocomplete_user layout, exposing an avatar ImageView and a nick TextView under
 * a LinearLayout root. bind resolves the avatar first and the nick second. It returns a binding
 * only if both exist, so callers can use both fields without null checks.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ItemAutocompleteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autocompleteAvatar;

  @NonNull
  public final TextView autocompleteNick;

  private ItemAutocompleteUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autocompleteAvatar, @NonNull TextView autocompleteNick) {
    this.rootView = rootView;
    this.autocompleteAvatar = autocompleteAvatar;
    this.autocompleteNick = autocompleteNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, which is what bind needs; parent, if given,
    // still supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_autocomplete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If both views are missing, the error names autocomplete_avatar because it is looked up
      // first.
      id = R.id.autocomplete_avatar;
      ImageView autocompleteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteAvatar == null) {
        break missingId;
      }

      id = R.id.autocomplete_nick;
      TextView autocompleteNick = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteNick == null) {
        break missingId;
      }

      return new ItemAutocompleteUserBinding((LinearLayout) rootView, autocompleteAvatar,
          autocompleteNick);
    }
    // id still holds the id of the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
