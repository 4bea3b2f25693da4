/*
 * Binds the share_activity_albums_layout tree to nine typed fields, including a RecyclerView, two
 * ImageViews and a FrameLayout. inflate never lets the inflater attach the tree, adds the root to
 * the parent itself when asked, and then calls bind. bind searches below the root for each id in
 * order and throws a NullPointerException naming the first id it cannot find. Otherwise it builds
 * the immutable binding, whose getRoot is the RelativeLayout it was given.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ShareActivityAlbumsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Typed as plain View, so any view class under gallery_item_separator satisfies bind.
   */
  @NonNull
  public final View galleryItemSeparator;

  @NonNull
  public final RelativeLayout headerLayoutShareAlbum;

  /**
   * Bound from the framework id android.R.id.icon rather than an app id, so the layout must use
   * that platform id for this view.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView shareAlbumsRecyclerView;

  @NonNull
  public final ImageView shareImageAlbumHeader;

  @NonNull
  public final FrameLayout shareLoadingLayer;

  @NonNull
  public final RelativeLayout shareNewAlbumWrapper;

  @NonNull
  public final TextView textSharingCancel;

  private ShareActivityAlbumsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull View galleryItemSeparator, @NonNull RelativeLayout headerLayoutShareAlbum,
      @NonNull ImageView icon, @NonNull RecyclerView shareAlbumsRecyclerView,
      @NonNull ImageView shareImageAlbumHeader, @NonNull FrameLayout shareLoadingLayer,
      @NonNull RelativeLayout shareNewAlbumWrapper, @NonNull TextView textSharingCancel) {
    this.rootView = rootView;
    this.empty = empty;
    this.galleryItemSeparator = galleryItemSeparator;
    this.headerLayoutShareAlbum = headerLayoutShareAlbum;
    this.icon = icon;
    this.shareAlbumsRecyclerView = shareAlbumsRecyclerView;
    this.shareImageAlbumHeader = shareImageAlbumHeader;
    this.shareLoadingLayer = shareLoadingLayer;
    this.shareNewAlbumWrapper = shareNewAlbumWrapper;
    this.textSharingCancel = textSharingCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityAlbumsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it after
   * inflating with attachment turned off.
   */
  @NonNull
  public static ShareActivityAlbumsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_activity_albums_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all nine ids below it; extra views in
   * the tree are ignored.
   */
  @NonNull
  public static ShareActivityAlbumsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.gallery_item_separator;
      View galleryItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemSeparator == null) {
        break missingId;
      }

      id = R.id.header_layout_share_album;
      RelativeLayout headerLayoutShareAlbum = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutShareAlbum == null) {
        break missingId;
      }

      // Because this id comes from android.R, the exception message for a missing icon names it in
      // the android package, as android:id/icon.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.share_albums_recycler_view;
      RecyclerView shareAlbumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumsRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_image_album_header;
      ImageView shareImageAlbumHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareImageAlbumHeader == null) {
        break missingId;
      }

      id = R.id.share_loading_layer;
      FrameLayout shareLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (shareLoadingLayer == null) {
        break missingId;
      }

      id = R.id.share_new_album_wrapper;
      RelativeLayout shareNewAlbumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shareNewAlbumWrapper == null) {
        break missingId;
      }

      id = R.id.text_sharing_cancel;
      TextView textSharingCancel = ViewBindings.findChildViewById(rootView, id);
      if (textSharingCancel == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ShareActivityAlbumsLayoutBinding((RelativeLayout) rootView, empty,
          galleryItemSeparator, headerLayoutShareAlbum, icon, shareAlbumsRecyclerView,
          shareImageAlbumHeader, shareLoadingLayer, shareNewAlbumWrapper, textSharingCancel);
    }
    // id still holds the last searched id, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
