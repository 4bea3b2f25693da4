/*
 * Binds the share-to-friends layout, a FrameLayout holding a RecyclerView, two FrameLayout layers
 * and a text view, to typed fields. bind looks up the four children one by one and throws an
 * exception naming the first missing ID. Otherwise it passes all of them, with the root, to the
 * private constructor. Because every field is final and non-null, code holding a binding can
 * switch between the list and the two layers without null checks.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ShareRpFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView shareFriendsRecyclerView;

  @NonNull
  public final FrameLayout shareLoadingLayer;

  @NonNull
  public final FrameLayout shareNoFriendsLayer;

  @NonNull
  public final TextView shareNoFriendsText;

  private ShareRpFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView shareFriendsRecyclerView, @NonNull FrameLayout shareLoadingLayer,
      @NonNull FrameLayout shareNoFriendsLayer, @NonNull TextView shareNoFriendsText) {
    this.rootView = rootView;
    this.shareFriendsRecyclerView = shareFriendsRecyclerView;
    this.shareLoadingLayer = shareLoadingLayer;
    this.shareNoFriendsLayer = shareNoFriendsLayer;
    this.shareNoFriendsText = shareNoFriendsText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRpFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRpFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent serves only for layout params. Adding it
    // afterwards keeps the one-argument and three-argument paths on the same bind call.
    View root = inflater.inflate(R.layout.share_rp_friends, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRpFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The break leaves the label block with id set to the failed lookup. For example, if the
    // recycler view and loading layer resolve but the no-friends layer does not, the message
    // reports share_no_friends_layer.
    missingId: {
      id = R.id.share_friends_recycler_view;
      RecyclerView shareFriendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_loading_layer;
      FrameLayout shareLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (shareLoadingLayer == null) {
        break missingId;
      }

      id = R.id.share_no_friends_layer;
      FrameLayout shareNoFriendsLayer = ViewBindings.findChildViewById(rootView, id);
      if (shareNoFriendsLayer == null) {
        break missingId;
      }

      id = R.id.share_no_friends_text;
      TextView shareNoFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (shareNoFriendsText == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to FrameLayout, so a layout whose root is
      // another type throws ClassCastException.
      return new ShareRpFriendsBinding((FrameLayout) rootView, shareFriendsRecyclerView,
          shareLoadingLayer, shareNoFriendsLayer, shareNoFriendsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
