/*
 * Holds typed references to the views of the fragment_more layout, so callers can reach them
 * without their own findViewById calls. Every instance comes from bind. Callers either pass it an
 * existing view tree or use one of the inflate overloads, which inflate R.layout.fragment_more and
 * then call bind. bind looks up each required child id in a fixed order and stops at the first one
 * it cannot find, so a returned instance has every field non-null. The view under
 * plus_info_wrapper goes to PlusInfoItemBinding.bind, so that class's own lookups also run while
 * this binding is built.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.components.trial.TrialView;
import sk.sellevia.R;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * exact tree it was bound to.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView asl;

  @NonNull
  public final TextView couponsBtn;

  @NonNull
  public final ConstraintLayout couponsWrapper;

  @NonNull
  public final RelativeLayout customToolbar;

  @NonNull
  public final RelativeLayout emailBadgeWrapper;

  @NonNull
  public final ProgressBar emailLinkProgressbar;

  @NonNull
  public final RelativeLayout emailWeb;

  @NonNull
  public final TextView moreEmail;

  @NonNull
  public final ConstraintLayout moreEmailWrapper;

  @NonNull
  public final RelativeLayout moreFragmentRoot;

  @NonNull
  public final TextView morePhoto;

  @NonNull
  public final ScrollView moreScroll;

  @NonNull
  public final TextView moreSettings;

  @NonNull
  public final ImageView moreToolbarBack;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup in bind; the same
   * holds for the two divider fields.
   */
  @NonNull
  public final View moreToolbarCompletion;

  @NonNull
  public final ImageView moreToolbarEdit;

  @NonNull
  public final TextView moreUsers;

  @NonNull
  public final ConstraintLayout moreWriteDevelopersWrapper;

  @NonNull
  public final RelativeLayout myProfile;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoWrapper;

  @NonNull
  public final View plusInfoDivider;

  /**
   * This field holds a nested binding built from the view with id plus_info_wrapper, not that view
   * itself, so the included views are reached through it.
   */
  @NonNull
  public final PlusInfoItemBinding plusInfoWrapper;

  /**
   * Typed as TrialView, so a view of another class under trial_wrapper makes bind fail with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final TrialView trialWrapper;

  @NonNull
  public final View trialWrapperDivider;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView writeDevelopers;

  @NonNull
  public final TextView writeDevelopersText;

  @NonNull
  public final TextView writeDevelopersVersion;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind only calls
   * it after every lookup has succeeded; its parameter order must match the call at the end of
   * bind.
   */
  private FragmentMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView asl,
      @NonNull TextView couponsBtn, @NonNull ConstraintLayout couponsWrapper,
      @NonNull RelativeLayout customToolbar, @NonNull RelativeLayout emailBadgeWrapper,
      @NonNull ProgressBar emailLinkProgressbar, @NonNull RelativeLayout emailWeb,
      @NonNull TextView moreEmail, @NonNull ConstraintLayout moreEmailWrapper,
      @NonNull RelativeLayout moreFragmentRoot, @NonNull TextView morePhoto,
      @NonNull ScrollView moreScroll, @NonNull TextView moreSettings,
      @NonNull ImageView moreToolbarBack, @NonNull View moreToolbarCompletion,
      @NonNull ImageView moreToolbarEdit, @NonNull TextView moreUsers,
      @NonNull ConstraintLayout moreWriteDevelopersWrapper, @NonNull RelativeLayout myProfile,
      @NonNull ImageView photo, @NonNull RelativeLayout photoWrapper,
      @NonNull View plusInfoDivider, @NonNull PlusInfoItemBinding plusInfoWrapper,
      @NonNull TrialView trialWrapper, @NonNull View trialWrapperDivider,
      @NonNull TextView username, @NonNull TextView writeDevelopers,
      @NonNull TextView writeDevelopersText, @NonNull TextView writeDevelopersVersion) {
    this.rootView = rootView;
    this.asl = asl;
    this.couponsBtn = couponsBtn;
    this.couponsWrapper = couponsWrapper;
    this.customToolbar = customToolbar;
    this.emailBadgeWrapper = emailBadgeWrapper;
    this.emailLinkProgressbar = emailLinkProgressbar;
    this.emailWeb = emailWeb;
    this.moreEmail = moreEmail;
    this.moreEmailWrapper = moreEmailWrapper;
    this.moreFragmentRoot = moreFragmentRoot;
    this.morePhoto = morePhoto;
    this.moreScroll = moreScroll;
    this.moreSettings = moreSettings;
    this.moreToolbarBack = moreToolbarBack;
    this.moreToolbarCompletion = moreToolbarCompletion;
    this.moreToolbarEdit = moreToolbarEdit;
    this.moreUsers = moreUsers;
    this.moreWriteDevelopersWrapper = moreWriteDevelopersWrapper;
    this.myProfile = myProfile;
    this.photo = photo;
    this.photoWrapper = photoWrapper;
    this.plusInfoDivider = plusInfoDivider;
    this.plusInfoWrapper = plusInfoWrapper;
    this.trialWrapper = trialWrapper;
    this.trialWrapperDivider = trialWrapperDivider;
    this.username = username;
    this.writeDevelopers = writeDevelopers;
    this.writeDevelopersText = writeDevelopersText;
    this.writeDevelopersVersion = writeDevelopersVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so at any break it identifies the missing view
    // rather than the last one found.
    int id;
    missingId: {
      id = R.id.asl;
      // A view of the wrong class under a correct id fails here with ClassCastException rather
      // than the missing-view exception, because the generic result is cast when it is assigned.
      TextView asl = ViewBindings.findChildViewById(rootView, id);
      if (asl == null) {
        break missingId;
      }

      id = R.id.coupons_btn;
      TextView couponsBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponsBtn == null) {
        break missingId;
      }

      id = R.id.coupons_wrapper;
      ConstraintLayout couponsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (couponsWrapper == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      RelativeLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.email_badge_wrapper;
      RelativeLayout emailBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.email_link_progressbar;
      ProgressBar emailLinkProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emailLinkProgressbar == null) {
        break missingId;
      }

      id = R.id.email_web;
      RelativeLayout emailWeb = ViewBindings.findChildViewById(rootView, id);
      if (emailWeb == null) {
        break missingId;
      }

      id = R.id.more_email;
      TextView moreEmail = ViewBindings.findChildViewById(rootView, id);
      if (moreEmail == null) {
        break missingId;
      }

      id = R.id.more_email_wrapper;
      ConstraintLayout moreEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (moreEmailWrapper == null) {
        break missingId;
      }

      // This is the root itself, not a child, so there is no lookup; a root that is not a
      // RelativeLayout throws ClassCastException here, after the lookups above it have already
      // passed.
      RelativeLayout moreFragmentRoot = (RelativeLayout) rootView;

      id = R.id.more_photo;
      TextView morePhoto = ViewBindings.findChildViewById(rootView, id);
      if (morePhoto == null) {
        break missingId;
      }

      id = R.id.more_scroll;
      ScrollView moreScroll = ViewBindings.findChildViewById(rootView, id);
      if (moreScroll == null) {
        break missingId;
      }

      id = R.id.more_settings;
      TextView moreSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreSettings == null) {
        break missingId;
      }

      id = R.id.more_toolbar_back;
      ImageView moreToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbarBack == null) {
        break missingId;
      }

      id = R.id.more_toolbar_completion;
      View moreToolbarCompletion = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbarCompletion == null) {
        break missingId;
      }

      id = R.id.more_toolbar_edit;
      ImageView moreToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbarEdit == null) {
        break missingId;
      }

      id = R.id.more_users;
      TextView moreUsers = ViewBindings.findChildViewById(rootView, id);
      if (moreUsers == null) {
        break missingId;
      }

      id = R.id.more_write_developers_wrapper;
      ConstraintLayout moreWriteDevelopersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (moreWriteDevelopersWrapper == null) {
        break missingId;
      }

      id = R.id.my_profile;
      RelativeLayout myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_wrapper;
      RelativeLayout photoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (photoWrapper == null) {
        break missingId;
      }

      id = R.id.plus_info_divider;
      View plusInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (plusInfoDivider == null) {
        break missingId;
      }

      id = R.id.plus_info_wrapper;
      // Kept as plain View because only PlusInfoItemBinding.bind interprets it.
      View plusInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (plusInfoWrapper == null) {
        break missingId;
      }
      // Any failure inside PlusInfoItemBinding.bind surfaces at this point, before trial_wrapper
      // and the ids after it are checked.
      PlusInfoItemBinding binding_plusInfoWrapper = PlusInfoItemBinding.bind(plusInfoWrapper);

      id = R.id.trial_wrapper;
      TrialView trialWrapper = ViewBindings.findChildViewById(rootView, id);
      if (trialWrapper == null) {
        break missingId;
      }

      id = R.id.trial_wrapper_divider;
      View trialWrapperDivider = ViewBindings.findChildViewById(rootView, id);
      if (trialWrapperDivider == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.write_developers;
      TextView writeDevelopers = ViewBindings.findChildViewById(rootView, id);
      if (writeDevelopers == null) {
        break missingId;
      }

      id = R.id.write_developers_text;
      TextView writeDevelopersText = ViewBindings.findChildViewById(rootView, id);
      if (writeDevelopersText == null) {
        break missingId;
      }

      id = R.id.write_developers_version;
      TextView writeDevelopersVersion = ViewBindings.findChildViewById(rootView, id);
      if (writeDevelopersVersion == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new FragmentMoreBinding((RelativeLayout) rootView, asl, couponsBtn, couponsWrapper,
          customToolbar, emailBadgeWrapper, emailLinkProgressbar, emailWeb, moreEmail,
          moreEmailWrapper, moreFragmentRoot, morePhoto, moreScroll, moreSettings, moreToolbarBack,
          moreToolbarCompletion, moreToolbarEdit, moreUsers, moreWriteDevelopersWrapper, myProfile,
          photo, photoWrapper, plusInfoDivider, binding_plusInfoWrapper, trialWrapper,
          trialWrapperDivider, username, writeDevelopers, writeDevelopersText,
          writeDevelopersVersion);
    }
    // This line runs only after a break. The String shares the label's name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, with a message ending in the resource name
    // from getResourceName, such as id/more_email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
