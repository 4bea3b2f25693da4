/*
 * Inflates or wraps the chat_image layout and keeps typed references to its FrameLayout root plus
 * an overlay FrameLayout, an ImageView and a ProgressBar found by ID. Both inflate overloads end
 * in bind, the only caller of the private constructor, so an instance exists only when every view
 * was found.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ChatImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView rpImage;

  @NonNull
  public final ProgressBar rpImageProgressbar;

  private ChatImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlay,
      @NonNull ImageView rpImage, @NonNull ProgressBar rpImageProgressbar) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.rpImage = rpImage;
    this.rpImageProgressbar = rpImageProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attaching is done separately below,
    // since LayoutInflater with attach true would return the parent rather than the inflated root.
    View root = inflater.inflate(R.layout.chat_image, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the first missing view,
    // checked in the order overlay, rp_image, rp_image_progressbar.
    missingId: {
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rp_image;
      ImageView rpImage = ViewBindings.findChildViewById(rootView, id);
      if (rpImage == null) {
        break missingId;
      }

      id = R.id.rp_image_progressbar;
      ProgressBar rpImageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rpImageProgressbar == null) {
        break missingId;
      }

      return new ChatImageBinding((FrameLayout) rootView, overlay, rpImage, rpImageProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
