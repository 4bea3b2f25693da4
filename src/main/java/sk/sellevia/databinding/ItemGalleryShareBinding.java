/*
 * Binds the item_gallery_share layout with the same six children and ids as the gallery item
 * binding: icon, separator, name, photo count, thumbnail and thumbnail wrapper, under a
 * RelativeLayout root. Instances come only from bind, which the inflate overloads call after
 * inflating. bind checks each id in a fixed order and throws on the first one absent, so a
 * returned binding has every field non-null.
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

public final class ItemGalleryShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView galleryIcon;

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

  /**
   * Private, so bind is the only way to get an instance and its lookups always run first.
   */
  private ItemGalleryShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView galleryIcon,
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
  public static ItemGalleryShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout params from any container; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root instead of parent, which bind expects;
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.item_gallery_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryShareBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gallery_icon;
      // gallery_icon is checked first, so a layout missing every child reports that id.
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
      FrameLayout galleryThumbnailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (galleryThumbnailWrapper == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type, so a swap
      // would compile but bind the wrong views.
      return new ItemGalleryShareBinding((RelativeLayout) rootView, galleryIcon,
          galleryItemSeparator, galleryName, galleryPhotoCount, galleryThumbnail,
          galleryThumbnailWrapper);
    }
    // id holds the last id assigned before the break, that is, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
