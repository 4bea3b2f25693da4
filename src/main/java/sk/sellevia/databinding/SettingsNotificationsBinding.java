/*
 * Binds the settings_notifications layout. Both inflate overloads inflate it without letting the
 * inflater attach it, optionally add it to the given parent, and pass the root to bind. bind
 * searches below that root for twenty-two ids in a fixed order. Once every one is found, it hands
 * them to the private constructor, which stores them in final public fields. The first id not
 * found ends the search with a NullPointerException naming it. Each SwitchCompat field has a
 * like-named TextView field beside it, and getRoot returns the bound RelativeLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * Holds only view references, with no listeners or state of its own. Any behaviour attached to
 * these views is set up by whoever calls bind or inflate.
 */
public final class SettingsNotificationsBinding implements ViewBinding {
  /**
   * The view bind was called with, after the cast to RelativeLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first id bind searches for; if the layout lacks it, no other view is looked up before the
   * exception.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwitchCompat notificationsEmail;

  /**
   * Despite the Layout suffix, this id is bound as a TextView. A view of another type under it
   * makes bind throw ClassCastException at the assignment. The same holds for every other field
   * here whose name ends in Layout.
   */
  @NonNull
  public final TextView notificationsEmailLayout;

  @NonNull
  public final SwitchCompat notificationsFriends;

  @NonNull
  public final TextView notificationsFriendsLayout;

  @NonNull
  public final SwitchCompat notificationsMeetInterested;

  @NonNull
  public final SwitchCompat notificationsMeetMatch;

  @NonNull
  public final SwitchCompat notificationsRp;

  @NonNull
  public final TextView notificationsRpLayout;

  @NonNull
  public final SwitchCompat notificationsRpNew;

  @NonNull
  public final TextView notificationsRpNewLayout;

  @NonNull
  public final SwitchCompat notificationsVisitor;

  @NonNull
  public final TextView notificationsVisitorLayout;

  @NonNull
  public final RelativeLayout profileFakeToolbar;

  @NonNull
  public final TextView settingsNotificationsMeetInterestedLayout;

  @NonNull
  public final TextView settingsNotificationsMeetMatchLayout;

  @NonNull
  public final SwitchCompat settingsRpPrivacy;

  @NonNull
  public final TextView settingsRpPrivacyLayout;

  /**
   * Named with a Chbx suffix but typed SwitchCompat; bind needs a SwitchCompat, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final SwitchCompat settingsSoundNotificationChbx;

  @NonNull
  public final TextView settingsSoundNotificationText;

  @NonNull
  public final SwitchCompat settingsVibrationNotificationChbx;

  @NonNull
  public final TextView settingsVibrationNotificationText;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments follow the lookup order in
   * bind and are stored as given.
   */
  private SettingsNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull SwitchCompat notificationsEmail,
      @NonNull TextView notificationsEmailLayout, @NonNull SwitchCompat notificationsFriends,
      @NonNull TextView notificationsFriendsLayout,
      @NonNull SwitchCompat notificationsMeetInterested,
      @NonNull SwitchCompat notificationsMeetMatch, @NonNull SwitchCompat notificationsRp,
      @NonNull TextView notificationsRpLayout, @NonNull SwitchCompat notificationsRpNew,
      @NonNull TextView notificationsRpNewLayout, @NonNull SwitchCompat notificationsVisitor,
      @NonNull TextView notificationsVisitorLayout, @NonNull RelativeLayout profileFakeToolbar,
      @NonNull TextView settingsNotificationsMeetInterestedLayout,
      @NonNull TextView settingsNotificationsMeetMatchLayout,
      @NonNull SwitchCompat settingsRpPrivacy, @NonNull TextView settingsRpPrivacyLayout,
      @NonNull SwitchCompat settingsSoundNotificationChbx,
      @NonNull TextView settingsSoundNotificationText,
      @NonNull SwitchCompat settingsVibrationNotificationChbx,
      @NonNull TextView settingsVibrationNotificationText) {
    this.rootView = rootView;
    this.content = content;
    this.notificationsEmail = notificationsEmail;
    this.notificationsEmailLayout = notificationsEmailLayout;
    this.notificationsFriends = notificationsFriends;
    this.notificationsFriendsLayout = notificationsFriendsLayout;
    this.notificationsMeetInterested = notificationsMeetInterested;
    this.notificationsMeetMatch = notificationsMeetMatch;
    this.notificationsRp = notificationsRp;
    this.notificationsRpLayout = notificationsRpLayout;
    this.notificationsRpNew = notificationsRpNew;
    this.notificationsRpNewLayout = notificationsRpNewLayout;
    this.notificationsVisitor = notificationsVisitor;
    this.notificationsVisitorLayout = notificationsVisitorLayout;
    this.profileFakeToolbar = profileFakeToolbar;
    this.settingsNotificationsMeetInterestedLayout = settingsNotificationsMeetInterestedLayout;
    this.settingsNotificationsMeetMatchLayout = settingsNotificationsMeetMatchLayout;
    this.settingsRpPrivacy = settingsRpPrivacy;
    this.settingsRpPrivacyLayout = settingsRpPrivacyLayout;
    this.settingsSoundNotificationChbx = settingsSoundNotificationChbx;
    this.settingsSoundNotificationText = settingsSoundNotificationText;
    this.settingsVibrationNotificationChbx = settingsVibrationNotificationChbx;
    this.settingsVibrationNotificationText = settingsVibrationNotificationText;
  }

  /**
   * Returns the same RelativeLayout on every call; the covariant return type saves callers a cast
   * from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must add the result to a
   * container itself.
   */
  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.settings_notifications, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in the parent even if bind then throws for a
      // missing id. It requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several ids are missing, only the earliest in that order
   * is reported.
   */
  @NonNull
  public static SettingsNotificationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break from this block skips the return and falls through to the exception built after
    // it.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notifications_email;
      SwitchCompat notificationsEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmail == null) {
        break missingId;
      }

      id = R.id.notifications_email_layout;
      TextView notificationsEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmailLayout == null) {
        break missingId;
      }

      id = R.id.notifications_friends;
      SwitchCompat notificationsFriends = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFriends == null) {
        break missingId;
      }

      id = R.id.notifications_friends_layout;
      TextView notificationsFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFriendsLayout == null) {
        break missingId;
      }

      id = R.id.notifications_meet_interested;
      SwitchCompat notificationsMeetInterested = ViewBindings.findChildViewById(rootView, id);
      if (notificationsMeetInterested == null) {
        break missingId;
      }

      id = R.id.notifications_meet_match;
      SwitchCompat notificationsMeetMatch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsMeetMatch == null) {
        break missingId;
      }

      id = R.id.notifications_rp;
      SwitchCompat notificationsRp = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRp == null) {
        break missingId;
      }

      id = R.id.notifications_rp_layout;
      TextView notificationsRpLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRpLayout == null) {
        break missingId;
      }

      // Worked case: if notifications_rp_new is absent, the nine searches above succeed and the
      // break leaves id equal to R.id.notifications_rp_new. The exception names that id, and none
      // of the later twelve ids are searched.
      id = R.id.notifications_rp_new;
      SwitchCompat notificationsRpNew = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRpNew == null) {
        break missingId;
      }

      id = R.id.notifications_rp_new_layout;
      TextView notificationsRpNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRpNewLayout == null) {
        break missingId;
      }

      id = R.id.notifications_visitor;
      SwitchCompat notificationsVisitor = ViewBindings.findChildViewById(rootView, id);
      if (notificationsVisitor == null) {
        break missingId;
      }

      id = R.id.notifications_visitor_layout;
      TextView notificationsVisitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsVisitorLayout == null) {
        break missingId;
      }

      id = R.id.profile_fake_toolbar;
      RelativeLayout profileFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeToolbar == null) {
        break missingId;
      }

      id = R.id.settings_notifications_meet_interested_layout;
      TextView settingsNotificationsMeetInterestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsMeetInterestedLayout == null) {
        break missingId;
      }

      id = R.id.settings_notifications_meet_match_layout;
      TextView settingsNotificationsMeetMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsMeetMatchLayout == null) {
        break missingId;
      }

      id = R.id.settings_rp_privacy;
      SwitchCompat settingsRpPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingsRpPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_rp_privacy_layout;
      TextView settingsRpPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsRpPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.settings_sound_notification_chbx;
      SwitchCompat settingsSoundNotificationChbx = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundNotificationChbx == null) {
        break missingId;
      }

      id = R.id.settings_sound_notification_text;
      TextView settingsSoundNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundNotificationText == null) {
        break missingId;
      }

      id = R.id.settings_vibration_notification_chbx;
      SwitchCompat settingsVibrationNotificationChbx = ViewBindings.findChildViewById(rootView, id);
      if (settingsVibrationNotificationChbx == null) {
        break missingId;
      }

      id = R.id.settings_vibration_notification_text;
      TextView settingsVibrationNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (settingsVibrationNotificationText == null) {
        break missingId;
      }

      // Reached only after all twenty-two searches returned views. The cast fails with
      // ClassCastException if the root passed in is not a RelativeLayout.
      return new SettingsNotificationsBinding((RelativeLayout) rootView, content,
          notificationsEmail, notificationsEmailLayout, notificationsFriends,
          notificationsFriendsLayout, notificationsMeetInterested, notificationsMeetMatch,
          notificationsRp, notificationsRpLayout, notificationsRpNew, notificationsRpNewLayout,
          notificationsVisitor, notificationsVisitorLayout, profileFakeToolbar,
          settingsNotificationsMeetInterestedLayout, settingsNotificationsMeetMatchLayout,
          settingsRpPrivacy, settingsRpPrivacyLayout, settingsSoundNotificationChbx,
          settingsSoundNotificationText, settingsVibrationNotificationChbx,
          settingsVibrationNotificationText);
    }
    // Resolves id to its full resource name, with package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; callers get no partial binding to fall
    // back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
