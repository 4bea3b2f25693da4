package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code image_picker_item.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class ImagePickerItemBinding implements ViewBinding {
  /**
   * Root of image_picker_item. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout overlay;

  private ImagePickerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML have no container to resolve
    // against. The three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // imageView is checked before overlay, so if both are missing the exception names imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ImagePickerItemBinding((RelativeLayout) rootView, imageView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
