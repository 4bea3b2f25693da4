/*
 * Binds the item_gallery_photo layout, a RelativeLayout root with a SquareImageView and a
 * FrameLayout for the grid image and its selector. bind finds the image before the selector. It
 * constructs the binding only when both exist, and otherwise throws with the missing id's resource
 * name.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.SquareImageView;
import sk.sellevia.R;

public final class ItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SquareImageView, so the view under gallery_grid_image must be that class or the
   * assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final SquareImageView galleryGridImage;

  @NonNull
  public final FrameLayout galleryGridImageSelector;

  private ItemGalleryPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView galleryGridImage,
      @NonNull FrameLayout galleryGridImageSelector) {
    this.rootView = rootView;
    this.galleryGridImage = galleryGridImage;
    this.galleryGridImageSelector = galleryGridImageSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the addView below so
    // the returned view stays the layout's root.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gallery_grid_image;
      SquareImageView galleryGridImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridImage == null) {
        break missingId;
      }

      // Runs only after the image lookup succeeded, so a failure here always names
      // gallery_grid_image_selector.
      id = R.id.gallery_grid_image_selector;
      FrameLayout galleryGridImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridImageSelector == null) {
        break missingId;
      }

      return new ItemGalleryPhotoBinding((RelativeLayout) rootView, galleryGridImage,
          galleryGridImageSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
