/*
 * Hosts the settings screens. onCreate chooses how to build a SettingsFragment from intent extras:
 * either a contact value or a numeric screen type. The class also serves the location fragments.
 * goToLocation opens a location picker, goToFromLocation hands a picked value back through
 * tempSaveLocation and then navigates back, and the location API comes from the Application. Back
 * handling restores the title or clears the temporary location, depending on which fragment is on
 * top.
 */
package sk.evlenex.sellevia.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.SettingsFragment;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.LocationSettingsListener;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.fragments.LocationWhispFragment;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.profile.fragment.LocationListener;
import sk.evlenex.sellevia.profile.fragment.SettingBaseLocationFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;

public class SettingsActivity extends BaseActivity implements NavigatorActivity, LocationListener, LocationSettingsListener, LocationApiManager {
	private static final String TAG = SettingsActivity.class.getName();
	/**
	 * Stays null when there are no extras or the open value is not 0, 1 or 2.
	 */
	private SettingsFragment.SettingsType type;
	private SettingsFragment settingsFragment;

	public static final String BUNDLE_SETTINGS_OPEN = "BUNDLE_SETTINGS_OPEN";
	public static final String BUNDLE_SETTINGS_CONTACT = "BUNDLE_SETTINGS_CONTACT";

	/**
	 * -1 means no contact was requested.
	 */
	private int contact = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
		super.onCreate(savedInstanceState);
        // Colours the navigation bar with the selected-tab text colour.
        Util.setNavigationBarColor(getWindow(), getResources().getColor(R.color.tab_text_selected));
		Log.d(TAG, "activity onCreate");
		setContentView(sk.sellevia.R.layout.activity_settings);

		final Toolbar toolbar = findViewById(sk.sellevia.R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getIntent().getExtras() != null) {
			// Mapping: 0 gives Main, 1 Notifications, 2 Contact. For example, extras
			// {BUNDLE_SETTINGS_OPEN: 1} give Notifications with contact left at -1.
			int typeInt = getIntent().getExtras().getInt(BUNDLE_SETTINGS_OPEN,0);
			contact = getIntent().getExtras().getInt(BUNDLE_SETTINGS_CONTACT,-1);
			switch (typeInt) {
				case 0:
					type = SettingsFragment.SettingsType.Main;
					break;
				case 1:
					type = SettingsFragment.SettingsType.Notifications;
					break;
				case 2:
					type = SettingsFragment.SettingsType.Contact;
					break;
			}
		}
		// A contact takes precedence over the type: with contact 5 and open 2, the fragment is
		// built with 5 and the type is ignored.
		if(contact != -1) {
			settingsFragment = SettingsFragment.newInstance(true, contact);
		} else
			settingsFragment = SettingsFragment.newInstance(true, type);
		getSupportFragmentManager()
				.beginTransaction()
				.add(sk.sellevia.R.id.content, settingsFragment)
				.commit();
	}

	@Override
	public void onBackPressed() {
		// The top fragment is inspected before super.onBackPressed pops it.
		final Fragment fragment = getCurrentFragment();
		// Leaving the location picker restores the profile settings title.
		if (fragment instanceof LocationWhispFragment) {
			getSupportActionBar().setTitle(getString(sk.evlenex.sellevia.profile.R.string.edit_setting_profile));
		}
		// Leaving a base location screen discards any location picked but not yet used.
		if (fragment instanceof SettingBaseLocationFragment) {
			clearTempSaveLocation();
		}
		super.onBackPressed();
		overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	public void onLongPollConnectivityChange(boolean connected) {

	}

	@Override
	public void onLongPollLongpollStateChange(boolean started) {

	}

	@Override
	public void onLongPollVisitsCount(int visists) {

	}

	@Override
	public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData meetingCountData) {

	}

	@Override
	public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData friendsCountData) {

	}

	@Override
	public void onLongPollFriendOnline(int idOponnent) {

	}

	@Override
	public void onLongPollNewMessage(LongPollRequest.NewRpData newRpData) {

	}

	@Override
	public void onLongPollTotalRpCount(int totalRpCount) {

	}

	@Override
	public void onLongPollRead(LongPollRequest.NotifyReadData longPollReadData) {

	}

	@Override
	public void onLongPollRpAttachmentAllowed(long id) {

	}

	@Override
	public void onLongPollStartTyping(long id) {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		AnalyticsTracker.reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void showCrouton(String string, Style style) {

	}

	@Override
	public View getRootView() {
		// No root view is provided by this activity.
		return null;
	}

	@Override
	public void openLinkIntent(Uri uri) {

	}

	@Override
	public Bundle persistedArguments() {
		return null;
	}

	@Override
	public void temporarilyDisablePin() {

	}

	@Override
	public AppCompatActivity activity() {
		return SettingsActivity.this;
	}

	@Override
	public void addMenuItem(Menu m) {

	}

	@Override
	public void goToLocation(String location) {
		clearTempSaveLocation();
		UserData registrationData = new UserData();
		registrationData.setCity(location);
		// City and save location both start as the same given string.
		registrationData.setSaveLocation(location);
		// The cast requires the Application to be App; its data from the service seeds the picker.
		final LocationWhispFragment locationWhispFragment = LocationWhispFragment.newInstance(((App)getApplication()).getAppDataFromSelleviaService(), registrationData, 1);
		Util.switchToFragment(getSupportFragmentManager(), locationWhispFragment);
	}

	/**
	 * Null until first set or cleared; clearTempSaveLocation resets it to an empty string.
	 */
	protected String tempSaveLocation;

	@Override
	public String getTempSaveLocation() {
		return tempSaveLocation;
	}

	@Override
	public void clearTempSaveLocation() {
		tempSaveLocation = "";
	}

	@Override
	public void goToFromLocation(String location) {
		// Stored before navigating back. If the fragment then on top is a
		// SettingBaseLocationFragment, onBackPressed clears this value again.
		tempSaveLocation = location;
		onBackPressed();
	}

	@Override
	public LocationApi getLocationApi() {
		// Requires the Application to implement LocationApi; otherwise the cast throws
		// ClassCastException.
		return (LocationApi)getApplication();
	}
}
