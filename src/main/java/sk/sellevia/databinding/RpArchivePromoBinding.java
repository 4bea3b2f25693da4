/*
 * Wraps the archive promo layout: a ConstraintLayout root holding six text views. inflate builds
 * the tree and passes it to bind, which resolves each text view and stops at the first missing one
 * by throwing a NullPointerException with its id name. One field, rpPromoRoot, is not looked up at
 * all: it is the root itself, so it and getRoot() always point to the same object. Callers can use
 * either one.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RpArchivePromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoAnd;

  @NonNull
  public final TextView promoArchive;

  @NonNull
  public final TextView promoMessagesCount;

  @NonNull
  public final TextView promoPhotosCount;

  /**
   * Same object as rootView, stored again under its own name.
   */
  @NonNull
  public final ConstraintLayout rpPromoRoot;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView22;

  private RpArchivePromoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView promoAnd,
      @NonNull TextView promoArchive, @NonNull TextView promoMessagesCount,
      @NonNull TextView promoPhotosCount, @NonNull ConstraintLayout rpPromoRoot,
      @NonNull TextView textView17, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.promoAnd = promoAnd;
    this.promoArchive = promoArchive;
    this.promoMessagesCount = promoMessagesCount;
    this.promoPhotosCount = promoPhotosCount;
    this.rpPromoRoot = rpPromoRoot;
    this.textView17 = textView17;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpArchivePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpArchivePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rp_archive_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpArchivePromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: promo_and, promo_archive, promo_messages_count, promo_photos_count,
      // textView17, textView22. The first one missing decides the id in the thrown message.
      id = R.id.promo_and;
      TextView promoAnd = ViewBindings.findChildViewById(rootView, id);
      if (promoAnd == null) {
        break missingId;
      }

      id = R.id.promo_archive;
      TextView promoArchive = ViewBindings.findChildViewById(rootView, id);
      if (promoArchive == null) {
        break missingId;
      }

      id = R.id.promo_messages_count;
      TextView promoMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (promoMessagesCount == null) {
        break missingId;
      }

      id = R.id.promo_photos_count;
      TextView promoPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (promoPhotosCount == null) {
        break missingId;
      }

      // Taken straight from rootView instead of searched for, because findChildViewById only
      // searches below the view it is given. This step cannot fail on null, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rpPromoRoot = (ConstraintLayout) rootView;

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Passes the same root twice, once as rootView and once as rpPromoRoot.
      return new RpArchivePromoBinding((ConstraintLayout) rootView, promoAnd, promoArchive,
          promoMessagesCount, promoPhotosCount, rpPromoRoot, textView17, textView22);
    }
    // Reached only through a break, with id holding the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
