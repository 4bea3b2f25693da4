/*
 * Binds the share chooser layout, a RelativeLayout with a title text and two LinearLayout
 * wrappers, to public final fields. inflate creates the view tree and hands its root to bind,
 * which resolves the three children in order and fails fast with the resource name of the first
 * one not found. A built binding therefore always holds every view.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ShareChooserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareDialogTitle;

  @NonNull
  public final LinearLayout shareWrapperAlbum;

  @NonNull
  public final LinearLayout shareWrapperRp;

  private ShareChooserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareDialogTitle, @NonNull LinearLayout shareWrapperAlbum,
      @NonNull LinearLayout shareWrapperRp) {
    this.rootView = rootView;
    this.shareDialogTitle = shareDialogTitle;
    this.shareWrapperAlbum = shareWrapperAlbum;
    this.shareWrapperRp = shareWrapperRp;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareChooserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareChooserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent false is what the one-argument overload uses; then the
    // root is left detached.
    View root = inflater.inflate(R.layout.share_chooser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareChooserLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The title is checked first, then the album wrapper, then the other wrapper. Whichever is
    // missing first decides the ID in the exception message.
    missingId: {
      id = R.id.share_dialog_title;
      TextView shareDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogTitle == null) {
        break missingId;
      }

      id = R.id.share_wrapper_album;
      LinearLayout shareWrapperAlbum = ViewBindings.findChildViewById(rootView, id);
      if (shareWrapperAlbum == null) {
        break missingId;
      }

      id = R.id.share_wrapper_rp;
      LinearLayout shareWrapperRp = ViewBindings.findChildViewById(rootView, id);
      if (shareWrapperRp == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties this binding to that root type in the layout file.
      return new ShareChooserLayoutBinding((RelativeLayout) rootView, shareDialogTitle,
          shareWrapperAlbum, shareWrapperRp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
