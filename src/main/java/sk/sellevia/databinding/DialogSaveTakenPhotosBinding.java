/*
 * Holds typed references into the dialog_save_taken_photos layout: a LinearLayout root and four
 * TextViews, rbDontSavePhotos, rbSavePhotos, savePhotosInfo and savePhotosTitle. inflate builds
 * the view tree and hands its root to bind, which looks up each child by id and either returns a
 * fully filled binding or throws. The fields are public and final, so code reads the views
 * directly after binding.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class DialogSaveTakenPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rbDontSavePhotos;

  @NonNull
  public final TextView rbSavePhotos;

  @NonNull
  public final TextView savePhotosInfo;

  @NonNull
  public final TextView savePhotosTitle;

  private DialogSaveTakenPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rbDontSavePhotos, @NonNull TextView rbSavePhotos,
      @NonNull TextView savePhotosInfo, @NonNull TextView savePhotosTitle) {
    this.rootView = rootView;
    this.rbDontSavePhotos = rbDontSavePhotos;
    this.rbSavePhotos = rbSavePhotos;
    this.savePhotosInfo = savePhotosInfo;
    this.savePhotosTitle = savePhotosTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTakenPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTakenPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than passed to the inflater, because LayoutInflater
    // returns the parent, not the layout's root, when told to attach; this keeps bind receiving
    // the root.
    View root = inflater.inflate(R.layout.dialog_save_taken_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTakenPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // rb_dont_save_photos is tried first, so if both radio-named ids were absent the message
      // would name it rather than rb_save_photos.
      id = R.id.rb_dont_save_photos;
      TextView rbDontSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (rbDontSavePhotos == null) {
        break missingId;
      }

      id = R.id.rb_save_photos;
      TextView rbSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (rbSavePhotos == null) {
        break missingId;
      }

      id = R.id.save_photos_info;
      TextView savePhotosInfo = ViewBindings.findChildViewById(rootView, id);
      if (savePhotosInfo == null) {
        break missingId;
      }

      id = R.id.save_photos_title;
      TextView savePhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (savePhotosTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws a
      // ClassCastException.
      return new DialogSaveTakenPhotosBinding((LinearLayout) rootView, rbDontSavePhotos,
          rbSavePhotos, savePhotosInfo, savePhotosTitle);
    }
    // The name comes back in package:type/entry form, e.g. "Missing required view with ID:
    // sk.sellevia:id/rb_save_photos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
