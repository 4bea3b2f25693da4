/*
 * Gives typed access to the three views of the item_pager_picture layout: an error text, a
 * zoomable ImageViewTouch and a loading ProgressBar, all under a FrameLayout root. Either inflate
 * method inflates the layout and hands the root to bind. bind finds each view by id in a fixed
 * order and builds the immutable binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first id that is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import sk.sellevia.R;

public final class ItemPagerPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemPagerError;

  /**
   * A zoomable image view from the imagezoom library. If the view with this id is some other
   * class, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageViewTouch itemPagerPictureImage;

  @NonNull
  public final ProgressBar itemPagerPictureLoading;

  private ItemPagerPictureBinding(@NonNull FrameLayout rootView, @NonNull TextView itemPagerError,
      @NonNull ImageViewTouch itemPagerPictureImage,
      @NonNull ProgressBar itemPagerPictureLoading) {
    this.rootView = rootView;
    this.itemPagerError = itemPagerError;
    this.itemPagerPictureImage = itemPagerPictureImage;
    this.itemPagerPictureLoading = itemPagerPictureLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match its type, and attaching is done separately.
    // Because of this, the inflater returns the layout's root, not parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pager_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerPictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks out of this block to the error path, so only the first missing id is
    // ever reported. For example, if the error text and the loading bar are both absent,
    // item_pager_error is named.
    missingId: {
      id = R.id.item_pager_error;
      TextView itemPagerError = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerError == null) {
        break missingId;
      }

      id = R.id.item_pager_picture_image;
      ImageViewTouch itemPagerPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerPictureImage == null) {
        break missingId;
      }

      id = R.id.item_pager_picture_loading;
      ProgressBar itemPagerPictureLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemPagerPictureLoading == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new ItemPagerPictureBinding((FrameLayout) rootView, itemPagerError,
          itemPagerPictureImage, itemPagerPictureLoading);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
