/*
 * Binds the rp_current_profile layout to typed final fields. Its root RelativeLayout is exposed
 * twice, through getRoot and as currentProfileSummary. The inflate methods create the tree and
 * pass its root to bind. Bind casts the root, looks up 13 required children by id in a fixed
 * order, and either builds the object or throws naming the first missing id. After that the object
 * only holds references.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * Instances come only from bind, because the constructor is private and every field is final.
 */
public final class RpCurrentProfileBinding implements ViewBinding {
  /**
   * Same object as currentProfileSummary; bind supplies the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowToRooms;

  /**
   * Not found by id: bind assigns the cast root view itself here.
   */
  @NonNull
  public final RelativeLayout currentProfileSummary;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView profileAddFriendText;

  @NonNull
  public final ImageView profileBtnAddFriend;

  /**
   * The wrapper fields are LinearLayouts bound separately from the ImageView and TextViews whose
   * names they share; bind requires each one, so removing any of them from the layout makes
   * binding fail.
   */
  @NonNull
  public final LinearLayout profileBtnAddFriendWrapper;

  @NonNull
  public final LinearLayout profileBtnPhotocountWrapper;

  @NonNull
  public final LinearLayout profileBtnProfilWrapper;

  @NonNull
  public final LinearLayout profileBtnReportWrapper;

  @NonNull
  public final TextView profilePhotocount;

  @NonNull
  public final TextView profileProfilText;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View rpBannerHorizontalSeparator;

  /**
   * A ConstraintLayout nested inside the RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout rpBannerInfoWrapper;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private RpCurrentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowToRooms, @NonNull RelativeLayout currentProfileSummary,
      @NonNull TextView infoText, @NonNull TextView infoText2,
      @NonNull TextView profileAddFriendText, @NonNull ImageView profileBtnAddFriend,
      @NonNull LinearLayout profileBtnAddFriendWrapper,
      @NonNull LinearLayout profileBtnPhotocountWrapper,
      @NonNull LinearLayout profileBtnProfilWrapper,
      @NonNull LinearLayout profileBtnReportWrapper, @NonNull TextView profilePhotocount,
      @NonNull TextView profileProfilText, @NonNull View rpBannerHorizontalSeparator,
      @NonNull ConstraintLayout rpBannerInfoWrapper) {
    this.rootView = rootView;
    this.arrowToRooms = arrowToRooms;
    this.currentProfileSummary = currentProfileSummary;
    this.infoText = infoText;
    this.infoText2 = infoText2;
    this.profileAddFriendText = profileAddFriendText;
    this.profileBtnAddFriend = profileBtnAddFriend;
    this.profileBtnAddFriendWrapper = profileBtnAddFriendWrapper;
    this.profileBtnPhotocountWrapper = profileBtnPhotocountWrapper;
    this.profileBtnProfilWrapper = profileBtnProfilWrapper;
    this.profileBtnReportWrapper = profileBtnReportWrapper;
    this.profilePhotocount = profilePhotocount;
    this.profileProfilText = profileProfilText;
    this.rpBannerHorizontalSeparator = rpBannerHorizontalSeparator;
    this.rpBannerInfoWrapper = rpBannerInfoWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpCurrentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpCurrentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root rather than the parent. parent
    // is passed only so layout parameters can come from it.
    View root = inflater.inflate(R.layout.rp_current_profile, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpCurrentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so after a break, id names the first absent
    // view in this order.
    missingId: {
      id = R.id.arrow_to_rooms;
      ImageView arrowToRooms = ViewBindings.findChildViewById(rootView, id);
      if (arrowToRooms == null) {
        break missingId;
      }

      // Runs after the first lookup. For a root that is not a RelativeLayout: if arrow_to_rooms
      // exists, this throws ClassCastException before the other ids are checked. If arrow_to_rooms
      // is missing, the missing-view exception is thrown instead.
      RelativeLayout currentProfileSummary = (RelativeLayout) rootView;

      id = R.id.infoText;
      // The lookup's type comes from the variable, so a view under infoText that is not a TextView
      // throws ClassCastException at this assignment.
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoText2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.profile_add_friend_text;
      TextView profileAddFriendText = ViewBindings.findChildViewById(rootView, id);
      if (profileAddFriendText == null) {
        break missingId;
      }

      id = R.id.profile_btn_add_friend;
      ImageView profileBtnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnAddFriend == null) {
        break missingId;
      }

      id = R.id.profile_btn_add_friend_wrapper;
      LinearLayout profileBtnAddFriendWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnAddFriendWrapper == null) {
        break missingId;
      }

      id = R.id.profile_btn_photocount_wrapper;
      LinearLayout profileBtnPhotocountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnPhotocountWrapper == null) {
        break missingId;
      }

      id = R.id.profile_btn_profil_wrapper;
      LinearLayout profileBtnProfilWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnProfilWrapper == null) {
        break missingId;
      }

      id = R.id.profile_btn_report_wrapper;
      LinearLayout profileBtnReportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnReportWrapper == null) {
        break missingId;
      }

      id = R.id.profile_photocount;
      TextView profilePhotocount = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotocount == null) {
        break missingId;
      }

      id = R.id.profile_profil_text;
      TextView profileProfilText = ViewBindings.findChildViewById(rootView, id);
      if (profileProfilText == null) {
        break missingId;
      }

      id = R.id.rp_banner_horizontal_separator;
      View rpBannerHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rpBannerHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.rp_banner_info_wrapper;
      // Last lookup; passing it means all 13 ids were found.
      ConstraintLayout rpBannerInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rpBannerInfoWrapper == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as currentProfileSummary, and both refer to one
      // object.
      return new RpCurrentProfileBinding((RelativeLayout) rootView, arrowToRooms,
          currentProfileSummary, infoText, infoText2, profileAddFriendText, profileBtnAddFriend,
          profileBtnAddFriendWrapper, profileBtnPhotocountWrapper, profileBtnProfilWrapper,
          profileBtnReportWrapper, profilePhotocount, profileProfilText, rpBannerHorizontalSeparator,
          rpBannerInfoWrapper);
    }
    // Converts the stored id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind reports a missing view only by throwing, so it never returns null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
