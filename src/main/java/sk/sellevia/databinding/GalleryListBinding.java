/*
 * Binds the gallery_list layout to its two children: an empty-state TextView and a
 * ListViewExtended list. inflate delegates to bind, which checks empty and then galleries_list,
 * and throws with the name of the first one it cannot find.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.ListViewExtended;
import sk.sellevia.R;

public final class GalleryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the app's own R.id.empty, not the platform android.R.id.empty that
   * GalleryPhotosBinding uses.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListViewExtended galleriesList;

  private GalleryListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListViewExtended galleriesList) {
    this.rootView = rootView;
    this.empty = empty;
    this.galleriesList = galleriesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation; attachToParent adds the root afterwards, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.galleries_list;
      ListViewExtended galleriesList = ViewBindings.findChildViewById(rootView, id);
      if (galleriesList == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view exception.
      return new GalleryListBinding((RelativeLayout) rootView, empty, galleriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
