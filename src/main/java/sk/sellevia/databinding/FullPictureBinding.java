/*
 * Binds the full_picture layout to typed fields: an ImageViewTouchViewPager, an overlay, a report
 * button and two text views. bind first takes the root itself as the content field. It then looks
 * up four children in order, taking the text views from the platform ids android.R.id.text1 and
 * android.R.id.text2 rather than app ids. The first missing child ends in a NullPointerException
 * that names it.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.ImageViewTouchViewPager;
import sk.sellevia.R;

public final class FullPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the root rather than finding a child.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout fullpictureOverlay1;

  @NonNull
  public final ImageViewTouchViewPager fullpicturePager;

  @NonNull
  public final ImageButton reportPhotoButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private FullPictureBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout fullpictureOverlay1,
      @NonNull ImageViewTouchViewPager fullpicturePager, @NonNull ImageButton reportPhotoButton,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.content = content;
    this.fullpictureOverlay1 = fullpictureOverlay1;
    this.fullpicturePager = fullpicturePager;
    this.reportPhotoButton = reportPhotoButton;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.full_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // before id is ever assigned.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.fullpicture_overlay1;
      LinearLayout fullpictureOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (fullpictureOverlay1 == null) {
        break missingId;
      }

      id = R.id.fullpicture_pager;
      ImageViewTouchViewPager fullpicturePager = ViewBindings.findChildViewById(rootView, id);
      if (fullpicturePager == null) {
        break missingId;
      }

      id = R.id.reportPhotoButton;
      ImageButton reportPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (reportPhotoButton == null) {
        break missingId;
      }

      // This is a platform id, so the layout must declare @android:id/text1, and a failure here is
      // reported with a name in the android package, such as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new FullPictureBinding((RelativeLayout) rootView, content, fullpictureOverlay1,
          fullpicturePager, reportPhotoButton, text1, text2);
    }
    // Reached only through a break, so id is always assigned by this point, holding the first of
    // the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
