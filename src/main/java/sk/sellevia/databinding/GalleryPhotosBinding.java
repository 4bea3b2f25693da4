/*
 * Binds the gallery_photos layout: a photo GridView, counter and info text views, a bottom panel,
 * and an empty-state section wrapped in its own GalleryPhotosEmptyBinding. bind checks
 * android.R.id.empty first and binds it through the nested class, then checks the four app ids in
 * order. It throws on the first missing view. Any failure inside the nested bind happens before
 * the later ids are checked.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class GalleryPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view with the platform id android.R.id.empty; its inner views
   * are reached through it.
   */
  @NonNull
  public final GalleryPhotosEmptyBinding empty;

  @NonNull
  public final TextView galleriesCabInfo;

  @NonNull
  public final TextView galleriesCounter;

  @NonNull
  public final LinearLayout galleryBottomPanel;

  @NonNull
  public final GridView photosGrid;

  private GalleryPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryPhotosEmptyBinding empty, @NonNull TextView galleriesCabInfo,
      @NonNull TextView galleriesCounter, @NonNull LinearLayout galleryBottomPanel,
      @NonNull GridView photosGrid) {
    this.rootView = rootView;
    this.empty = empty;
    this.galleriesCabInfo = galleriesCabInfo;
    this.galleriesCounter = galleriesCounter;
    this.galleryBottomPanel = galleryBottomPanel;
    this.photosGrid = photosGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.gallery_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.empty;
      // Kept as plain View because only GalleryPhotosEmptyBinding.bind reads it, and the binding,
      // not this view, is what gets stored.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      GalleryPhotosEmptyBinding binding_empty = GalleryPhotosEmptyBinding.bind(empty);

      id = R.id.galleries_cab_info;
      TextView galleriesCabInfo = ViewBindings.findChildViewById(rootView, id);
      if (galleriesCabInfo == null) {
        break missingId;
      }

      id = R.id.galleries_counter;
      TextView galleriesCounter = ViewBindings.findChildViewById(rootView, id);
      if (galleriesCounter == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_panel;
      LinearLayout galleryBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomPanel == null) {
        break missingId;
      }

      id = R.id.photos_grid;
      GridView photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast here, so a
      // non-RelativeLayout root fails only at this point.
      return new GalleryPhotosBinding((RelativeLayout) rootView, binding_empty, galleriesCabInfo,
          galleriesCounter, galleryBottomPanel, photosGrid);
    }
    // For example, if gallery_bottom_panel is missing, id holds R.id.gallery_bottom_panel at the
    // break, and the message ends with id/gallery_bottom_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
