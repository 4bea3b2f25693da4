/*
 * Binds the views of the rp_current_attach_bar layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate methods build the view tree and pass its root to bind.
 * Bind finds each required child by id in a fixed order and wraps the three included image views
 * in their own ChatImageBinding. It then returns the finished object, or throws naming the first
 * id it could not find.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RpCurrentAttachBarBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object as rpAttachBarRoot, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final LinearLayout rpAttachBar;

  @NonNull
  public final ConstraintLayout rpAttachBarRoot;

  @NonNull
  public final TextView rpAttachLimit;

  @NonNull
  public final LinearLayout rpFromGallery;

  @NonNull
  public final ConstraintLayout rpImages;

  /**
   * A nested binding for an included layout rather than a view; that layout's own children are
   * reached through its fields.
   */
  @NonNull
  public final ChatImageBinding rpImg1;

  @NonNull
  public final ChatImageBinding rpImg2;

  @NonNull
  public final ChatImageBinding rpImg3;

  @NonNull
  public final TextView rpPhotoLimit;

  @NonNull
  public final ImageButton rpPicTrash;

  @NonNull
  public final LinearLayout rpTakePhoto;

  private RpCurrentAttachBarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier3,
      @NonNull LinearLayout rpAttachBar, @NonNull ConstraintLayout rpAttachBarRoot,
      @NonNull TextView rpAttachLimit, @NonNull LinearLayout rpFromGallery,
      @NonNull ConstraintLayout rpImages, @NonNull ChatImageBinding rpImg1,
      @NonNull ChatImageBinding rpImg2, @NonNull ChatImageBinding rpImg3,
      @NonNull TextView rpPhotoLimit, @NonNull ImageButton rpPicTrash,
      @NonNull LinearLayout rpTakePhoto) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.rpAttachBar = rpAttachBar;
    this.rpAttachBarRoot = rpAttachBarRoot;
    this.rpAttachLimit = rpAttachLimit;
    this.rpFromGallery = rpFromGallery;
    this.rpImages = rpImages;
    this.rpImg1 = rpImg1;
    this.rpImg2 = rpImg2;
    this.rpImg3 = rpImg3;
    this.rpPhotoLimit = rpPhotoLimit;
    this.rpPicTrash = rpPicTrash;
    this.rpTakePhoto = rpTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpCurrentAttachBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpCurrentAttachBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the inflated root, not the
    // parent. Passing parent still lets it supply layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.rp_current_attach_bar, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpCurrentAttachBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view's id. The order is fixed: if barrier3 and rp_take_photo are both absent, only barrier3
    // is reported.
    missingId: {
      id = R.id.barrier3;
      // The lookup's return type is inferred from the variable. A view under this id of another
      // class therefore throws ClassCastException here instead of breaking out of the block.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.rp_attach_bar;
      LinearLayout rpAttachBar = ViewBindings.findChildViewById(rootView, id);
      if (rpAttachBar == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast. If the root is not a ConstraintLayout, bind throws
      // ClassCastException here, once barrier3 and rp_attach_bar have been found.
      ConstraintLayout rpAttachBarRoot = (ConstraintLayout) rootView;

      id = R.id.rp_attach_limit;
      TextView rpAttachLimit = ViewBindings.findChildViewById(rootView, id);
      if (rpAttachLimit == null) {
        break missingId;
      }

      id = R.id.rp_from_gallery;
      LinearLayout rpFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (rpFromGallery == null) {
        break missingId;
      }

      id = R.id.rp_images;
      ConstraintLayout rpImages = ViewBindings.findChildViewById(rootView, id);
      if (rpImages == null) {
        break missingId;
      }

      id = R.id.rp_img1;
      View rpImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg1 == null) {
        break missingId;
      }
      // Done straight after the lookup, so ChatImageBinding.bind runs on rpImg1 before any later
      // id here is checked.
      ChatImageBinding binding_rpImg1 = ChatImageBinding.bind(rpImg1);

      id = R.id.rp_img2;
      View rpImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg2 == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImg2 = ChatImageBinding.bind(rpImg2);

      id = R.id.rp_img3;
      View rpImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg3 == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImg3 = ChatImageBinding.bind(rpImg3);

      id = R.id.rp_photo_limit;
      TextView rpPhotoLimit = ViewBindings.findChildViewById(rootView, id);
      if (rpPhotoLimit == null) {
        break missingId;
      }

      id = R.id.rp_pic_trash;
      ImageButton rpPicTrash = ViewBindings.findChildViewById(rootView, id);
      if (rpPicTrash == null) {
        break missingId;
      }

      id = R.id.rp_take_photo;
      LinearLayout rpTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rpTakePhoto == null) {
        break missingId;
      }

      return new RpCurrentAttachBarBinding((ConstraintLayout) rootView, barrier3, rpAttachBar,
          rpAttachBarRoot, rpAttachLimit, rpFromGallery, rpImages, binding_rpImg1, binding_rpImg2,
          binding_rpImg3, rpPhotoLimit, rpPicTrash, rpTakePhoto);
    }
    // Turns the stored numeric id into its full resource name, in package:id/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind reports a missing view by throwing, so it never returns a partial binding or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
