/*
 * Wraps the gallery_photos_empty layout. The inflate methods build the view tree and hand it to
 * bind, which finds add_photos, empty_text and icon and stores them in final fields next to the
 * root. The caller gets either a complete binding or a NullPointerException naming the first view
 * that could not be found.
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

/**
 * A view {@link ViewBinding} implementation for {@code gallery_photos_empty.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class GalleryPhotosEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPhotos;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView icon;

  private GalleryPhotosEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPhotos, @NonNull TextView emptyText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.addPhotos = addPhotos;
    this.emptyText = emptyText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhotosEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhotosEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false, so nothing is
    // attached yet. When attachToParent is true, parent must be non-null, or the addView call
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.gallery_photos_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhotosEmptyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the first absent view. For
    // example, if add_photos is found but empty_text is not, the block exits after the second
    // lookup, icon is never searched and the message names R.id.empty_text.
    missingId: {
      id = R.id.add_photos;
      LinearLayout addPhotos = ViewBindings.findChildViewById(rootView, id);
      if (addPhotos == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // All three children can be present and this still fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new GalleryPhotosEmptyBinding((LinearLayout) rootView, addPhotos, emptyText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
