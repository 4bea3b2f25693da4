/*
 * Binds the widget_table layout, a RelativeLayout root whose views include a logo with its
 * wrapper, a refresh icon with time info, login and logout texts, a buttons LinearLayout, a
 * content frame, and four groups named email, interested, meeting and rp, each made of a wrapper
 * RelativeLayout, a light ImageView and a TextView. inflate produces the tree and hands its root
 * to bind, which looks up all 21 views in one pass and only then builds the binding. A failed
 * lookup ends bind with an exception, so every public field of a returned binding is non-null.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * Instances can only be made by bind, because the constructor is private; each holds the views by
 * reference, so changes made through the fields show up in the inflated tree.
 */
public final class WidgetTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout widgetTableButtons;

  @NonNull
  public final FrameLayout widgetTableContent;

  /**
   * Each of the four groups has a light ImageView, a TextView and, further down, a wrapper
   * RelativeLayout, bound under matching email, interested, meeting or rp IDs.
   */
  @NonNull
  public final ImageView widgetTableEmailLight;

  @NonNull
  public final TextView widgetTableEmailText;

  @NonNull
  public final ImageView widgetTableInterestedLight;

  @NonNull
  public final TextView widgetTableInterestedText;

  @NonNull
  public final TextView widgetTableLoginText;

  @NonNull
  public final ImageView widgetTableLogo;

  /**
   * Both the root and this wrapper are RelativeLayout, but the root is kept in the private
   * rootView field while this field refers to a view found beneath it.
   */
  @NonNull
  public final RelativeLayout widgetTableLogoWrapper;

  @NonNull
  public final TextView widgetTableLogoutInfo;

  @NonNull
  public final ImageView widgetTableMeetingLight;

  @NonNull
  public final TextView widgetTableMeetingText;

  @NonNull
  public final ImageView widgetTableRefresh;

  @NonNull
  public final LinearLayout widgetTableRefreshInfoWrapper;

  @NonNull
  public final TextView widgetTableRefreshTimeInfo;

  @NonNull
  public final ImageView widgetTableRpLight;

  @NonNull
  public final TextView widgetTableRpText;

  @NonNull
  public final RelativeLayout widgetTableWrapperEmail;

  @NonNull
  public final RelativeLayout widgetTableWrapperInterested;

  @NonNull
  public final RelativeLayout widgetTableWrapperMeeting;

  @NonNull
  public final RelativeLayout widgetTableWrapperRp;

  /**
   * Parameter order matches the alphabetical lookup order in bind, so the call there lines up
   * field by field; with many neighbours of one type, swapping two such arguments would still
   * compile and bind the wrong view.
   */
  private WidgetTableBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout widgetTableButtons, @NonNull FrameLayout widgetTableContent,
      @NonNull ImageView widgetTableEmailLight, @NonNull TextView widgetTableEmailText,
      @NonNull ImageView widgetTableInterestedLight, @NonNull TextView widgetTableInterestedText,
      @NonNull TextView widgetTableLoginText, @NonNull ImageView widgetTableLogo,
      @NonNull RelativeLayout widgetTableLogoWrapper, @NonNull TextView widgetTableLogoutInfo,
      @NonNull ImageView widgetTableMeetingLight, @NonNull TextView widgetTableMeetingText,
      @NonNull ImageView widgetTableRefresh,
      @NonNull LinearLayout widgetTableRefreshInfoWrapper,
      @NonNull TextView widgetTableRefreshTimeInfo, @NonNull ImageView widgetTableRpLight,
      @NonNull TextView widgetTableRpText, @NonNull RelativeLayout widgetTableWrapperEmail,
      @NonNull RelativeLayout widgetTableWrapperInterested,
      @NonNull RelativeLayout widgetTableWrapperMeeting,
      @NonNull RelativeLayout widgetTableWrapperRp) {
    this.rootView = rootView;
    this.widgetTableButtons = widgetTableButtons;
    this.widgetTableContent = widgetTableContent;
    this.widgetTableEmailLight = widgetTableEmailLight;
    this.widgetTableEmailText = widgetTableEmailText;
    this.widgetTableInterestedLight = widgetTableInterestedLight;
    this.widgetTableInterestedText = widgetTableInterestedText;
    this.widgetTableLoginText = widgetTableLoginText;
    this.widgetTableLogo = widgetTableLogo;
    this.widgetTableLogoWrapper = widgetTableLogoWrapper;
    this.widgetTableLogoutInfo = widgetTableLogoutInfo;
    this.widgetTableMeetingLight = widgetTableMeetingLight;
    this.widgetTableMeetingText = widgetTableMeetingText;
    this.widgetTableRefresh = widgetTableRefresh;
    this.widgetTableRefreshInfoWrapper = widgetTableRefreshInfoWrapper;
    this.widgetTableRefreshTimeInfo = widgetTableRefreshTimeInfo;
    this.widgetTableRpLight = widgetTableRpLight;
    this.widgetTableRpText = widgetTableRpText;
    this.widgetTableWrapperEmail = widgetTableWrapperEmail;
    this.widgetTableWrapperInterested = widgetTableWrapperInterested;
    this.widgetTableWrapperMeeting = widgetTableWrapperMeeting;
    this.widgetTableWrapperRp = widgetTableWrapperRp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use it as
    // one.
    return rootView;
  }

  @NonNull
  public static WidgetTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and its layout_ attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind casts to
    // RelativeLayout; the parent, when given, still supplies LayoutParams, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTableBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID and stop at the first absent view, so if
      // widget_table_logo and widget_table_refresh are both missing, the exception names
      // widget_table_logo, the eighth check, and the refresh icon, the thirteenth, is never tried.
      id = R.id.widget_table_buttons;
      LinearLayout widgetTableButtons = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableButtons == null) {
        break missingId;
      }

      id = R.id.widget_table_content;
      FrameLayout widgetTableContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableContent == null) {
        break missingId;
      }

      id = R.id.widget_table_email_light;
      ImageView widgetTableEmailLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableEmailLight == null) {
        break missingId;
      }

      id = R.id.widget_table_email_text;
      TextView widgetTableEmailText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableEmailText == null) {
        break missingId;
      }

      id = R.id.widget_table_interested_light;
      ImageView widgetTableInterestedLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableInterestedLight == null) {
        break missingId;
      }

      id = R.id.widget_table_interested_text;
      TextView widgetTableInterestedText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableInterestedText == null) {
        break missingId;
      }

      // Each search covers the views below rootView, not rootView itself; a match of another class
      // fails with ClassCastException on assignment instead of reaching the missing-ID message.
      id = R.id.widget_table_login_text;
      TextView widgetTableLoginText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableLoginText == null) {
        break missingId;
      }

      id = R.id.widget_table_logo;
      ImageView widgetTableLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableLogo == null) {
        break missingId;
      }

      id = R.id.widget_table_logo_wrapper;
      RelativeLayout widgetTableLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableLogoWrapper == null) {
        break missingId;
      }

      id = R.id.widget_table_logout_info;
      TextView widgetTableLogoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableLogoutInfo == null) {
        break missingId;
      }

      id = R.id.widget_table_meeting_light;
      ImageView widgetTableMeetingLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableMeetingLight == null) {
        break missingId;
      }

      id = R.id.widget_table_meeting_text;
      TextView widgetTableMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableMeetingText == null) {
        break missingId;
      }

      id = R.id.widget_table_refresh;
      ImageView widgetTableRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableRefresh == null) {
        break missingId;
      }

      id = R.id.widget_table_refresh_info_wrapper;
      LinearLayout widgetTableRefreshInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableRefreshInfoWrapper == null) {
        break missingId;
      }

      id = R.id.widget_table_refresh_time_info;
      TextView widgetTableRefreshTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableRefreshTimeInfo == null) {
        break missingId;
      }

      id = R.id.widget_table_rp_light;
      ImageView widgetTableRpLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableRpLight == null) {
        break missingId;
      }

      id = R.id.widget_table_rp_text;
      TextView widgetTableRpText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableRpText == null) {
        break missingId;
      }

      // The four wrappers come last in the alphabetical order, so a missing wrapper is reported
      // only if every earlier view was found.
      id = R.id.widget_table_wrapper_email;
      RelativeLayout widgetTableWrapperEmail = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableWrapperEmail == null) {
        break missingId;
      }

      id = R.id.widget_table_wrapper_interested;
      RelativeLayout widgetTableWrapperInterested = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableWrapperInterested == null) {
        break missingId;
      }

      id = R.id.widget_table_wrapper_meeting;
      RelativeLayout widgetTableWrapperMeeting = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableWrapperMeeting == null) {
        break missingId;
      }

      id = R.id.widget_table_wrapper_rp;
      RelativeLayout widgetTableWrapperRp = ViewBindings.findChildViewById(rootView, id);
      if (widgetTableWrapperRp == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all 21 lookups succeeded.
      return new WidgetTableBinding((RelativeLayout) rootView, widgetTableButtons,
          widgetTableContent, widgetTableEmailLight, widgetTableEmailText,
          widgetTableInterestedLight, widgetTableInterestedText, widgetTableLoginText,
          widgetTableLogo, widgetTableLogoWrapper, widgetTableLogoutInfo, widgetTableMeetingLight,
          widgetTableMeetingText, widgetTableRefresh, widgetTableRefreshInfoWrapper,
          widgetTableRefreshTimeInfo, widgetTableRpLight, widgetTableRpText, widgetTableWrapperEmail,
          widgetTableWrapperInterested, widgetTableWrapperMeeting, widgetTableWrapperRp);
    }
    // id names the failed lookup; after a break at the rp wrapper it holds
    // R.id.widget_table_wrapper_rp and the message ends with a name of the form
    // package:id/widget_table_wrapper_rp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
