/*
 * Binds the plus_info_item layout, whose root is a ConstraintLayout, into a holder of its required
 * child views, including a nested binding for an included sub-layout. The inflate overloads create
 * the tree and call bind. bind looks up each ID in order, stops at the first one not found and
 * throws a NullPointerException carrying that ID's resource name.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sk.sellevia.R;

public final class PlusInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LottieAnimationView lottieLoader;

  /**
   * A nested binding rather than a raw view: bind finds the included view by R.id.noplus_items and
   * binds that view's own children through PlusInfoMoreNonplusItemsBinding.bind.
   */
  @NonNull
  public final PlusInfoMoreNonplusItemsBinding noplusItems;

  @NonNull
  public final TextView plusInfoActivate;

  @NonNull
  public final TextView plusItemTitle;

  @NonNull
  public final TextView subscribeTime;

  private PlusInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull LottieAnimationView lottieLoader, @NonNull PlusInfoMoreNonplusItemsBinding noplusItems,
      @NonNull TextView plusInfoActivate, @NonNull TextView plusItemTitle,
      @NonNull TextView subscribeTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.lottieLoader = lottieLoader;
    this.noplusItems = noplusItems;
    this.plusInfoActivate = plusInfoActivate;
    this.plusItemTitle = plusItemTitle;
    this.subscribeTime = subscribeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root itself, and the parent only supplies
    // layout params. Attachment happens through addView when requested, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.plus_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusInfoItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after a break can report the ID that failed.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.noplus_items;
      // Looked up as a plain View because its concrete type comes from the included layout; the
      // nested bind casts it to ConstraintLayout.
      View noplusItems = ViewBindings.findChildViewById(rootView, id);
      if (noplusItems == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A child missing inside the included
      // layout therefore throws from that bind with its own ID, even if later IDs here are also
      // missing.
      PlusInfoMoreNonplusItemsBinding binding_noplusItems = PlusInfoMoreNonplusItemsBinding.bind(noplusItems);

      id = R.id.plus_info_activate;
      TextView plusInfoActivate = ViewBindings.findChildViewById(rootView, id);
      if (plusInfoActivate == null) {
        break missingId;
      }

      id = R.id.plus_item_title;
      TextView plusItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusItemTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_time;
      TextView subscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTime == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind have succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PlusInfoItemBinding((ConstraintLayout) rootView, barrier, imageView12, imageView13,
          lottieLoader, binding_noplusItems, plusInfoActivate, plusItemTitle, subscribeTime);
    }
    // If, say, only subscribe_time is absent, id still equals R.id.subscribe_time and the message
    // carries its full name ending in id/subscribe_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
