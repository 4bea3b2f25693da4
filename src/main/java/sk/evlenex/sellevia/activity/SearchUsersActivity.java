/*
 * Full-screen host for SearchUsersFragment, added on first creation only, in a layout whose
 * toolbar is hidden. As a FragmentParent it lets child fragments remove a fragment by tag.
 * Long-poll and most navigation callbacks are empty, so those events are ignored here.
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
import androidx.fragment.app.FragmentTransaction;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.mvp.view.FragmentParent;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.users.fragment.SearchUsersFragment;
import sk.sellevia.R;

public class SearchUsersActivity extends BaseActivity implements NavigatorActivity, FragmentParent {

	private static final String TAG = FriendsActivity.class.getName();
	private Toolbar toolbar;
	private View rootView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Before VANILLA_ICE_CREAM, the action bar overlay is requested ahead of super.onCreate,
		// as window features require.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
		super.onCreate(savedInstanceState);
		Log.d(TAG, "activity onCreate");
		setContentView(R.layout.activity_without_bottombar);
		rootView = findViewById(R.id.content);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setVisibility(View.GONE);
		// Only on first creation; after recreation the manager restores the search fragment, so
		// adding it again would duplicate it.
		if (savedInstanceState == null) {
			final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			final Fragment fragment = SearchUsersFragment.newInstance();
			// The class-name tag is what onRemoveFragmentByTag can later look up.
			transaction.add(R.id.content, fragment, fragment.getClass().getName()).commit();
		}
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
	public void showCrouton(String string, Style style) {

	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean onRemoveFragmentByTag(String tag) {
		// If a fragment with this tag exists, it is removed and the top back-stack entry is popped
		// (asynchronously), and true is returned. For an unknown tag nothing changes and false is
		// returned.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			getSupportFragmentManager().popBackStack();
			return true;
		}
		return false;
	}

	@Override
	public boolean onRemoveFragment(Fragment fragment) {
		// Always false; removal by instance is not handled here.
		return false;
	}

	@Override
	public void openLinkIntent(Uri uri) {

	}

	@Override
	public Bundle persistedArguments() {
		// No persisted arguments are offered.
		return null;
	}

	@Override
	public void temporarilyDisablePin() {

	}

	@Override
	public AppCompatActivity activity() {
		return SearchUsersActivity.this;
	}

	@Override
	public void addMenuItem(Menu m) {

	}
}
