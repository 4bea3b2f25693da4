/*
 * Lets the user pick a profile theme and hands the choice back to the calling screen. onCreate
 * looks up the signed-in user's current skin and resolves it to a Theme. That Theme colours the
 * status bar and the action bar, and its id seeds the EditThemeFragment. On back, the activity
 * asks the fragment whether the theme should be saved. If so, it returns the fragment's theme id
 * as an OK result; otherwise the result is canceled.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.screen.editprofile.view.EditThemeFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;

public class ProfileThemeActivity extends AccessActivity {

	public static final int PROFILE_THEME_CODE = 34;
	/**
	 * Extra key under which onBackPressed puts the selected theme id in the result intent.
	 */
	public static final String BUNDLE_THEME = "THEME";

	/**
	 * Set in initFragment, either to the restored fragment or to a new one; onBackPressed
	 * dereferences it, so it must be set before back is handled.
	 */
	private EditThemeFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_theme_layout);
		final Toolbar toolbar = findViewById(sk.sellevia.R.id.toolbar);
		toolbar.setNavigationIcon(sk.sellevia.R.drawable.ic_arrow_back);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// An empty title leaves only the back arrow visible in the toolbar.
			getSupportActionBar().setTitle("");
			toolbar.setNavigationOnClickListener(view -> onBackPressed());
		}
		// The cast requires the Application to implement ComponentProvider; the factory turns the
		// stored skin id into the Theme used for all colours below.
		int currentTheme = SignedSelleviaUser.get(this).getProfileSkin();
		Theme theme = ((ComponentProvider)getApplication())
				.getThemeFactory()
				.getTheme(currentTheme);
		Util.setStatusBarColor(getWindow(), theme.getStatusBarColor());
		initFragment(theme);
	}

	private void initFragment(Theme currentTheme) {
		// Runs on every onCreate, including recreation, because the action bar colour is not
		// restored with the fragment.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(currentTheme.getComponentColor()));
		fragment = (EditThemeFragment) getSupportFragmentManager()
				.findFragmentById(sk.sellevia.R.id.edit_fragment_root);
		// After recreation the fragment manager has already re-attached the fragment to the
		// container, so reusing it avoids adding a second copy.
		if (fragment != null) {
			return;
		}
		// A new fragment starts from the theme currently saved for the user.
		fragment = EditThemeFragment.newInstance(currentTheme.getId());
		getSupportFragmentManager()
				.beginTransaction()
				.add(sk.sellevia.R.id.edit_fragment_root, fragment)
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onLongPollConnectivityChange(boolean connected) {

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
	public void onLongPollLongpollStateChange(boolean started) {

	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives either RESULT_OK with the theme id under BUNDLE_THEME or RESULT_CANCELED.
		if (fragment.getSaveTheme()) {
			AnalyticsTracker.trackClick(getString(sk.sellevia.R.string.analytics_edit_profile),
					getString(sk.sellevia.R.string.analytics_save_skin));
			Intent returnIntent = new Intent();
			returnIntent.putExtra(BUNDLE_THEME, fragment.getThemeId());
			setResult(RESULT_OK, returnIntent);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.onBackPressed();
		// Called right after finishing, so this exit animation replaces the default transition.
		overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
				sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
	}
}
