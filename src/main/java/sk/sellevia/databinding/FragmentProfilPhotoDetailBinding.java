/*
 * Binds the fragment_profil_photo_detail layout to typed fields: a ViewPager, counter and title
 * text views, an overlay LinearLayout and a report ImageButton, all under a RelativeLayout root.
 * The inflate overloads inflate the layout and delegate to bind. bind checks the five ids in
 * declaration order and throws on the first one it cannot find, so a returned instance never holds
 * a null view.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sk.sellevia.R;

public final class FragmentProfilPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager profilePager;

  @NonNull
  public final TextView profilePictureCounter;

  @NonNull
  public final LinearLayout profilePictureOverlay;

  @NonNull
  public final TextView profilePictureTitle;

  @NonNull
  public final ImageButton reportProfilePhotoButton;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private FragmentProfilPhotoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager profilePager, @NonNull TextView profilePictureCounter,
      @NonNull LinearLayout profilePictureOverlay, @NonNull TextView profilePictureTitle,
      @NonNull ImageButton reportProfilePhotoButton) {
    this.rootView = rootView;
    this.profilePager = profilePager;
    this.profilePictureCounter = profilePictureCounter;
    this.profilePictureOverlay = profilePictureOverlay;
    this.profilePictureTitle = profilePictureTitle;
    this.reportProfilePhotoButton = reportProfilePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build layout params; attaching is done through addView, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentProfilPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profil_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_pager;
      ViewPager profilePager = ViewBindings.findChildViewById(rootView, id);
      if (profilePager == null) {
        break missingId;
      }

      id = R.id.profile_picture_counter;
      TextView profilePictureCounter = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureCounter == null) {
        break missingId;
      }

      id = R.id.profile_picture_overlay;
      LinearLayout profilePictureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureOverlay == null) {
        break missingId;
      }

      id = R.id.profile_picture_title;
      TextView profilePictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureTitle == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids before it, so a failure here reports a
      // name ending in id/reportProfilePhotoButton.
      id = R.id.reportProfilePhotoButton;
      ImageButton reportProfilePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (reportProfilePhotoButton == null) {
        break missingId;
      }

      return new FragmentProfilPhotoDetailBinding((RelativeLayout) rootView, profilePager,
          profilePictureCounter, profilePictureOverlay, profilePictureTitle,
          reportProfilePhotoButton);
    }
    // For example, if profile_picture_title is missing, id still equals R.id.profile_picture_title
    // at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
