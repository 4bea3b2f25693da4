/*
 * Holds typed references for the profile-picture pager item: a zoomable image, its placeholder, a
 * loading bar, an approval text, a remove icon and a set text, under a RelativeLayout root. Either
 * inflate method inflates item_pager_profilepicture and passes the root to bind. bind resolves the
 * six ids one after another and creates the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first id not found. The ids item_pager_picture_image
 * and item_pager_picture_loading are the same ones ItemPagerPictureBinding uses, but here they are
 * resolved within this layout's own tree.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import sk.sellevia.R;

public final class ItemPagerProfilepictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an ImageViewTouch in the layout; a view of another class under this id makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ImageViewTouch itemPagerPictureImage;

  @NonNull
  public final ImageView itemPagerPictureImagePlaceholder;

  @NonNull
  public final ProgressBar itemPagerPictureLoading;

  @NonNull
  public final TextView profileApproving;

  @NonNull
  public final ImageView profilePhotoRemove;

  @NonNull
  public final TextView profilePhotoSet;

  private ItemPagerProfilepictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewTouch itemPagerPictureImage,
      @NonNull ImageView itemPagerPictureImagePlaceholder,
      @NonNull ProgressBar itemPagerPictureLoading, @NonNull TextView profileApproving,
      @NonNull ImageView profilePhotoRemove, @NonNull TextView profilePhotoSet) {
    this.rootView = rootView;
    this.itemPagerPictureImage = itemPagerPictureImage;
    this.itemPagerPictureImagePlaceholder = itemPagerPictureImagePlaceholder;
    this.itemPagerPictureLoading = itemPagerPictureLoading;
    this.profileApproving = profileApproving;
    this.profilePhotoRemove = profilePhotoRemove;
    this.profilePhotoSet = profilePhotoSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerProfilepictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerProfilepictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the root is attached below when asked. The
    // caller must pass a non-null parent whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_pager_profilepicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerProfilepictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The six lookups run in declaration order, and the first null breaks out of this block. For
    // example, a layout that has the image and placeholder but lacks the loading bar reports
    // item_pager_picture_loading, even if later views are also missing.
    missingId: {
      id = R.id.item_pager_picture_image;
      ImageViewTouch itemPagerPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerPictureImage == null) {
        break missingId;
      }

      id = R.id.item_pager_picture_image_placeholder;
      ImageView itemPagerPictureImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerPictureImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.item_pager_picture_loading;
      ProgressBar itemPagerPictureLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerPictureLoading == null) {
        break missingId;
      }

      id = R.id.profile_approving;
      TextView profileApproving = ViewBindings.findChildViewById(rootView, id);
      if (profileApproving == null) {
        break missingId;
      }

      id = R.id.profile_photo_remove;
      ImageView profilePhotoRemove = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoRemove == null) {
        break missingId;
      }

      id = R.id.profile_photo_set;
      TextView profilePhotoSet = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoSet == null) {
        break missingId;
      }

      // Runs only after all six views are found, and the cast requires the layout root to be a
      // RelativeLayout.
      return new ItemPagerProfilepictureBinding((RelativeLayout) rootView, itemPagerPictureImage,
          itemPagerPictureImagePlaceholder, itemPagerPictureLoading, profileApproving,
          profilePhotoRemove, profilePhotoSet);
    }
    // Builds the exception message from the id left in place by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
