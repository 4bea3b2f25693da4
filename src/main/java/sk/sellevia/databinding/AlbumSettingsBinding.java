/*
 * Binds the album_settings layout, a ScrollView root holding the album form. inflate builds the
 * tree, and bind finds six required children: the category, ordering and privacy spinners, the
 * name and password fields, and the main LinearLayout. The private constructor stores them, and
 * callers read and set the form through the public final fields. getRoot() gives the ScrollView
 * for attaching to a window or container.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class AlbumSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner galleryAlbumCategory;

  @NonNull
  public final EditText galleryAlbumName;

  @NonNull
  public final Spinner galleryAlbumOrdering;

  @NonNull
  public final EditText galleryAlbumPassword;

  @NonNull
  public final Spinner galleryAlbumPrivacy;

  @NonNull
  public final LinearLayout settingsAlbumMainLayout;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private AlbumSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Spinner galleryAlbumCategory, @NonNull EditText galleryAlbumName,
      @NonNull Spinner galleryAlbumOrdering, @NonNull EditText galleryAlbumPassword,
      @NonNull Spinner galleryAlbumPrivacy, @NonNull LinearLayout settingsAlbumMainLayout) {
    this.rootView = rootView;
    this.galleryAlbumCategory = galleryAlbumCategory;
    this.galleryAlbumName = galleryAlbumName;
    this.galleryAlbumOrdering = galleryAlbumOrdering;
    this.galleryAlbumPassword = galleryAlbumPassword;
    this.galleryAlbumPrivacy = galleryAlbumPrivacy;
    this.settingsAlbumMainLayout = settingsAlbumMainLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root; parent still
    // supplies layout params, and the manual addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.album_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null. With category and name present but
      // ordering missing, id holds R.id.gallery_album_ordering at the break, the exception names
      // it, and the last three views are never searched.
      id = R.id.gallery_album_category;
      Spinner galleryAlbumCategory = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumCategory == null) {
        break missingId;
      }

      id = R.id.gallery_album_name;
      EditText galleryAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumName == null) {
        break missingId;
      }

      id = R.id.gallery_album_ordering;
      Spinner galleryAlbumOrdering = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumOrdering == null) {
        break missingId;
      }

      id = R.id.gallery_album_password;
      EditText galleryAlbumPassword = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumPassword == null) {
        break missingId;
      }

      id = R.id.gallery_album_privacy;
      Spinner galleryAlbumPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_album_main_layout;
      LinearLayout settingsAlbumMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlbumMainLayout == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's root is another
      // type.
      return new AlbumSettingsBinding((ScrollView) rootView, galleryAlbumCategory, galleryAlbumName,
          galleryAlbumOrdering, galleryAlbumPassword, galleryAlbumPrivacy, settingsAlbumMainLayout);
    }
    // getResourceName turns the integer id into its resource name, so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
