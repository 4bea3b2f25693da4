/*
 * Wraps the inflated settings layout in an object whose final fields point at twenty-one child
 * views, so callers reach each view without doing their own id lookups. Both inflate overloads end
 * in bind, which is also the entry point when the view tree already exists. bind searches below
 * the given root for every required id in a fixed order and builds the object only once all of
 * them are found. If any is absent it throws a NullPointerException naming that id, so a partly
 * filled binding never exists. getRoot hands back the RelativeLayout that was bound, and every
 * field is set once in the private constructor and never changes.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * Instances are immutable holders. Each public field is final, and it is never null because the
 * only constructor is private and is called only from bind after every null check has passed.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView debugWrapper;

  @NonNull
  public final ScrollView settingScroll;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final TextView settingsAzetAccount;

  @NonNull
  public final ProgressBar settingsAzetAccountLoader;

  @NonNull
  public final TextView settingsBlockedUsers;

  @NonNull
  public final TextView settingsContact;

  @NonNull
  public final TextView settingsCookies;

  @NonNull
  public final TextView settingsEditProfile;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final TextView settingsNews;

  @NonNull
  public final TextView settingsNotifications;

  @NonNull
  public final RelativeLayout settingsPin;

  @NonNull
  public final TextView settingsPrivacy;

  @NonNull
  public final TextView settingsRate;

  @NonNull
  public final SwitchCompat settingsSavePhotos;

  @NonNull
  public final RelativeLayout settingsSavePhotosLayout;

  @NonNull
  public final SwitchCompat settingsSavePin;

  @NonNull
  public final TextView settingsVop;

  @NonNull
  public final TextView settingsWidgetNotifications;

  /**
   * Declared as a plain View, so bind accepts any view type under this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View settingsWidgetNotificationsTopDivider;

  /**
   * Parameters arrive in the same order in which bind looks the views up, and each one is stored
   * unchanged.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView debugWrapper,
      @NonNull ScrollView settingScroll, @NonNull TextView settingsAbout,
      @NonNull TextView settingsAzetAccount, @NonNull ProgressBar settingsAzetAccountLoader,
      @NonNull TextView settingsBlockedUsers, @NonNull TextView settingsContact,
      @NonNull TextView settingsCookies, @NonNull TextView settingsEditProfile,
      @NonNull TextView settingsLogout, @NonNull TextView settingsNews,
      @NonNull TextView settingsNotifications, @NonNull RelativeLayout settingsPin,
      @NonNull TextView settingsPrivacy, @NonNull TextView settingsRate,
      @NonNull SwitchCompat settingsSavePhotos, @NonNull RelativeLayout settingsSavePhotosLayout,
      @NonNull SwitchCompat settingsSavePin, @NonNull TextView settingsVop,
      @NonNull TextView settingsWidgetNotifications,
      @NonNull View settingsWidgetNotificationsTopDivider) {
    this.rootView = rootView;
    this.debugWrapper = debugWrapper;
    this.settingScroll = settingScroll;
    this.settingsAbout = settingsAbout;
    this.settingsAzetAccount = settingsAzetAccount;
    this.settingsAzetAccountLoader = settingsAzetAccountLoader;
    this.settingsBlockedUsers = settingsBlockedUsers;
    this.settingsContact = settingsContact;
    this.settingsCookies = settingsCookies;
    this.settingsEditProfile = settingsEditProfile;
    this.settingsLogout = settingsLogout;
    this.settingsNews = settingsNews;
    this.settingsNotifications = settingsNotifications;
    this.settingsPin = settingsPin;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsRate = settingsRate;
    this.settingsSavePhotos = settingsSavePhotos;
    this.settingsSavePhotosLayout = settingsSavePhotosLayout;
    this.settingsSavePin = settingsSavePin;
    this.settingsVop = settingsVop;
    this.settingsWidgetNotifications = settingsWidgetNotifications;
    this.settingsWidgetNotificationsTopDivider = settingsWidgetNotificationsTopDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new tree gets no layout params from a parent
   * and must be attached by the caller.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params from the parent. Attachment is done below with addView, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call fails because addView is called on
      // parent directly. Attachment happens before bind, so if bind then throws for a missing
      // view, the tree has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as the root is a RelativeLayout and every
   * listed id exists somewhere below it.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: any break jumps past the return to the resource-name lookup and throw after
    // the block, with id still holding the id that was not found.
    missingId: {
      // id is set before each search so that, on a break, it names the view that failed. For
      // example, if settings_about is absent, then debugWrapper and setting_scroll were found, id
      // equals R.id.settings_about, and the message ends with that entry's full resource name.
      id = R.id.debugWrapper;
      TextView debugWrapper = ViewBindings.findChildViewById(rootView, id);
      if (debugWrapper == null) {
        break missingId;
      }

      id = R.id.setting_scroll;
      ScrollView settingScroll = ViewBindings.findChildViewById(rootView, id);
      if (settingScroll == null) {
        break missingId;
      }

      id = R.id.settings_about;
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_azet_account;
      TextView settingsAzetAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsAzetAccount == null) {
        break missingId;
      }

      id = R.id.settings_azet_account_loader;
      ProgressBar settingsAzetAccountLoader = ViewBindings.findChildViewById(rootView, id);
      if (settingsAzetAccountLoader == null) {
        break missingId;
      }

      id = R.id.settings_blocked_users;
      TextView settingsBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlockedUsers == null) {
        break missingId;
      }

      id = R.id.settings_contact;
      TextView settingsContact = ViewBindings.findChildViewById(rootView, id);
      if (settingsContact == null) {
        break missingId;
      }

      id = R.id.settings_cookies;
      TextView settingsCookies = ViewBindings.findChildViewById(rootView, id);
      if (settingsCookies == null) {
        break missingId;
      }

      id = R.id.settings_edit_profile;
      TextView settingsEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditProfile == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      TextView settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_news;
      TextView settingsNews = ViewBindings.findChildViewById(rootView, id);
      if (settingsNews == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      TextView settingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_pin;
      RelativeLayout settingsPin = ViewBindings.findChildViewById(rootView, id);
      if (settingsPin == null) {
        break missingId;
      }

      id = R.id.settings_privacy;
      TextView settingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_rate;
      TextView settingsRate = ViewBindings.findChildViewById(rootView, id);
      if (settingsRate == null) {
        break missingId;
      }

      id = R.id.settings_save_photos;
      SwitchCompat settingsSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (settingsSavePhotos == null) {
        break missingId;
      }

      id = R.id.settings_save_photos_layout;
      RelativeLayout settingsSavePhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsSavePhotosLayout == null) {
        break missingId;
      }

      id = R.id.settings_save_pin;
      SwitchCompat settingsSavePin = ViewBindings.findChildViewById(rootView, id);
      if (settingsSavePin == null) {
        break missingId;
      }

      id = R.id.settings_vop;
      TextView settingsVop = ViewBindings.findChildViewById(rootView, id);
      if (settingsVop == null) {
        break missingId;
      }

      id = R.id.settings_widget_notifications;
      TextView settingsWidgetNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetNotifications == null) {
        break missingId;
      }

      id = R.id.settings_widget_notifications_top_divider;
      View settingsWidgetNotificationsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetNotificationsTopDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new SettingsBinding((RelativeLayout) rootView, debugWrapper, settingScroll,
          settingsAbout, settingsAzetAccount, settingsAzetAccountLoader, settingsBlockedUsers,
          settingsContact, settingsCookies, settingsEditProfile, settingsLogout, settingsNews,
          settingsNotifications, settingsPin, settingsPrivacy, settingsRate, settingsSavePhotos,
          settingsSavePhotosLayout, settingsSavePin, settingsVop, settingsWidgetNotifications,
          settingsWidgetNotificationsTopDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
