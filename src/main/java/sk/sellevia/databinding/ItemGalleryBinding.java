/*
 * Binds the item_gallery layout: a RelativeLayout root with icon and thumbnail images, a thumbnail
 * wrapper FrameLayout, name and photo-count texts, and a separator typed as plain View. The
 * inflate overloads build the view tree and delegate to bind. bind looks up all six children by id
 * in field order and either builds the binding or throws, naming the first id it could not find.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView galleryIcon;

  /**
   * Typed as View, so any view class carrying the gallery_item_separator id satisfies the lookup.
   */
  @NonNull
  public final View galleryItemSeparator;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final TextView galleryPhotoCount;

  @NonNull
  public final ImageView galleryThumbnail;

  @NonNull
  public final FrameLayout galleryThumbnailWrapper;

  private ItemGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView galleryIcon,
      @NonNull View galleryItemSeparator, @NonNull TextView galleryName,
      @NonNull TextView galleryPhotoCount, @NonNull ImageView galleryThumbnail,
      @NonNull FrameLayout galleryThumbnailWrapper) {
    this.rootView = rootView;
    this.galleryIcon = galleryIcon;
    this.galleryItemSeparator = galleryItemSeparator;
    this.galleryName = galleryName;
    this.galleryPhotoCount = galleryPhotoCount;
    this.galleryThumbnail = galleryThumbnail;
    this.galleryThumbnailWrapper = galleryThumbnailWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root then has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed whatever attachToParent says, which keeps the returned view the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gallery_icon;
      ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      id = R.id.gallery_item_separator;
      View galleryItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemSeparator == null) {
        break missingId;
      }

      id = R.id.gallery_name;
      TextView galleryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryName == null) {
        break missingId;
      }

      id = R.id.gallery_photo_count;
      TextView galleryPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoCount == null) {
        break missingId;
      }

      id = R.id.gallery_thumbnail;
      ImageView galleryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (galleryThumbnail == null) {
        break missingId;
      }

      id = R.id.gallery_thumbnail_wrapper;
      // Last lookup; if only the wrapper is missing, the error names gallery_thumbnail_wrapper
      // after five successful finds.
      FrameLayout galleryThumbnailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (galleryThumbnailWrapper == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root fails with ClassCastException.
      return new ItemGalleryBinding((RelativeLayout) rootView, galleryIcon, galleryItemSeparator,
          galleryName, galleryPhotoCount, galleryThumbnail, galleryThumbnailWrapper);
    }
    // Converts the failing id to its resource name so the NullPointerException message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
