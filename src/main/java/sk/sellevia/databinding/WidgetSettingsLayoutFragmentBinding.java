/*
 * Binds the widget_settings_layout_fragment layout, whose FrameLayout root holds five TextView
 * labels, five SwitchCompat toggles and a tutorial ImageView. inflate creates the tree and passes
 * its root to bind. bind finds the eleven children one after another and builds the binding only
 * after all are found, so its fields are never null. The root is reachable twice, through getRoot
 * and through widgetSettingsFragmentRoot, and both return the same object.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class WidgetSettingsLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetSettingsEmail;

  /**
   * Holds rootView itself rather than a view found beneath it; see bind.
   */
  @NonNull
  public final FrameLayout widgetSettingsFragmentRoot;

  @NonNull
  public final TextView widgetSettingsFriends;

  @NonNull
  public final TextView widgetSettingsInterested;

  @NonNull
  public final TextView widgetSettingsMeeting;

  @NonNull
  public final TextView widgetSettingsRp;

  @NonNull
  public final SwitchCompat widgetSettingsSwitchEmail;

  @NonNull
  public final SwitchCompat widgetSettingsSwitchFriends;

  @NonNull
  public final SwitchCompat widgetSettingsSwitchInterested;

  @NonNull
  public final SwitchCompat widgetSettingsSwitchMeeting;

  @NonNull
  public final SwitchCompat widgetSettingsSwitchRp;

  @NonNull
  public final ImageView widgetSettingsTutorialIcon;

  /**
   * Takes the views in the same alphabetical order of their IDs in which bind looks them up, and
   * stores them as given without checks of its own.
   */
  private WidgetSettingsLayoutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView widgetSettingsEmail, @NonNull FrameLayout widgetSettingsFragmentRoot,
      @NonNull TextView widgetSettingsFriends, @NonNull TextView widgetSettingsInterested,
      @NonNull TextView widgetSettingsMeeting, @NonNull TextView widgetSettingsRp,
      @NonNull SwitchCompat widgetSettingsSwitchEmail,
      @NonNull SwitchCompat widgetSettingsSwitchFriends,
      @NonNull SwitchCompat widgetSettingsSwitchInterested,
      @NonNull SwitchCompat widgetSettingsSwitchMeeting,
      @NonNull SwitchCompat widgetSettingsSwitchRp,
      @NonNull ImageView widgetSettingsTutorialIcon) {
    this.rootView = rootView;
    this.widgetSettingsEmail = widgetSettingsEmail;
    this.widgetSettingsFragmentRoot = widgetSettingsFragmentRoot;
    this.widgetSettingsFriends = widgetSettingsFriends;
    this.widgetSettingsInterested = widgetSettingsInterested;
    this.widgetSettingsMeeting = widgetSettingsMeeting;
    this.widgetSettingsRp = widgetSettingsRp;
    this.widgetSettingsSwitchEmail = widgetSettingsSwitchEmail;
    this.widgetSettingsSwitchFriends = widgetSettingsSwitchFriends;
    this.widgetSettingsSwitchInterested = widgetSettingsSwitchInterested;
    this.widgetSettingsSwitchMeeting = widgetSettingsSwitchMeeting;
    this.widgetSettingsSwitchRp = widgetSettingsSwitchRp;
    this.widgetSettingsTutorialIcon = widgetSettingsTutorialIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is created detached, and the root's layout_ attributes are
    // not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingsLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own FrameLayout root;
    // parent, if present, only supplies LayoutParams until addView runs. A true attachToParent
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.widget_settings_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingsLayoutFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error message.
    int id;
    missingId: {
      // The order follows the IDs alphabetically, which is why the root assignment sits between
      // email and friends; when several views are absent the error reports the earliest, e.g.
      // widget_settings_email before widget_settings_switch_rp.
      id = R.id.widget_settings_email;
      TextView widgetSettingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsEmail == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below rootView, so an ID on the root
      // itself would never be found, and the root is cast instead. A root that is not a
      // FrameLayout throws ClassCastException at this point, after the email label was found.
      FrameLayout widgetSettingsFragmentRoot = (FrameLayout) rootView;

      id = R.id.widget_settings_friends;
      TextView widgetSettingsFriends = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsFriends == null) {
        break missingId;
      }

      id = R.id.widget_settings_interested;
      TextView widgetSettingsInterested = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsInterested == null) {
        break missingId;
      }

      id = R.id.widget_settings_meeting;
      TextView widgetSettingsMeeting = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsMeeting == null) {
        break missingId;
      }

      id = R.id.widget_settings_rp;
      TextView widgetSettingsRp = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsRp == null) {
        break missingId;
      }

      // The five switches are looked up after the five labels; a view with a matching ID but
      // another class fails on assignment with ClassCastException instead of reaching the
      // missing-ID message.
      id = R.id.widget_settings_switch_email;
      SwitchCompat widgetSettingsSwitchEmail = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsSwitchEmail == null) {
        break missingId;
      }

      id = R.id.widget_settings_switch_friends;
      SwitchCompat widgetSettingsSwitchFriends = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsSwitchFriends == null) {
        break missingId;
      }

      id = R.id.widget_settings_switch_interested;
      SwitchCompat widgetSettingsSwitchInterested = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsSwitchInterested == null) {
        break missingId;
      }

      id = R.id.widget_settings_switch_meeting;
      SwitchCompat widgetSettingsSwitchMeeting = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsSwitchMeeting == null) {
        break missingId;
      }

      id = R.id.widget_settings_switch_rp;
      SwitchCompat widgetSettingsSwitchRp = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsSwitchRp == null) {
        break missingId;
      }

      id = R.id.widget_settings_tutorial_icon;
      ImageView widgetSettingsTutorialIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingsTutorialIcon == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as widgetSettingsFragmentRoot; it was
      // already cast to FrameLayout above, so this second cast cannot fail.
      return new WidgetSettingsLayoutFragmentBinding((FrameLayout) rootView, widgetSettingsEmail,
          widgetSettingsFragmentRoot, widgetSettingsFriends, widgetSettingsInterested,
          widgetSettingsMeeting, widgetSettingsRp, widgetSettingsSwitchEmail,
          widgetSettingsSwitchFriends, widgetSettingsSwitchInterested, widgetSettingsSwitchMeeting,
          widgetSettingsSwitchRp, widgetSettingsTutorialIcon);
    }
    // id still holds the constant of the failing lookup, and getResourceName expands it into a
    // name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
