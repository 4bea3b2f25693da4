/*
 * Inflates or wraps the cropper_activity layout, giving a LinearLayout root and the CropImageView
 * from the com.edmodo.cropper library found by ID; inflate defers to bind, which constructs the
 * binding only after the cropper view is found.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.edmodo.cropper.CropImageView;

import sk.sellevia.R;

public final class CropperActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropperImage;

  private CropperActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropperImage) {
    this.rootView = rootView;
    this.cropperImage = cropperImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating with false keeps the returned view as the root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cropper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropperActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block either returns or breaks with id still equal to
    // R.id.cropper_image, which the lines after it turn into the exception message.
    missingId: {
      id = R.id.cropper_image;
      CropImageView cropperImage = ViewBindings.findChildViewById(rootView, id);
      if (cropperImage == null) {
        break missingId;
      }

      return new CropperActivityBinding((LinearLayout) rootView, cropperImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
