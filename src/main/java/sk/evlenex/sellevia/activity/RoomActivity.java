/*
 * Shows one chat room full screen. onCreate builds a Room from intent extras and, on first
 * creation only, adds a CurrentChatRootFragment for it into the content container; the layout's
 * toolbar is hidden. Fragments reach back into the activity through setUserCard, which lays a user
 * card fragment over the room. Most navigation and long-poll callbacks have empty bodies, so those
 * events do nothing here.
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
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.sellevia.R;

public class RoomActivity extends BaseActivity implements NavigatorActivity, UserHomeListFragment.UsersFragmentHolder,
		RoomCompAccess, SettableUserCardFragment {

	private static final String TAG = FriendsActivity.class.getName();
	private Toolbar toolbar;
	/**
	 * Assigned only on first creation; after recreation it stays null while the restored fragment
	 * lives in the fragment manager.
	 */
	private Fragment fragment;
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView; the overlay
		// feature is requested only on releases older than VANILLA_ICE_CREAM.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
		super.onCreate(savedInstanceState);
		Log.d(TAG, "activity onCreate");
		setContentView(R.layout.activity_without_bottombar);
		rootView = findViewById(R.id.content);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setVisibility(View.GONE);

		// Missing string extras come back as null and missing int extras as 0, so a bare intent
		// yields a Room with id 0 and no name or icon.
		String nameRoom = getIntent().getStringExtra("nameRoom");
		String urlRoom = getIntent().getStringExtra("urlRoom");
		int roomContentType = getIntent().getIntExtra("roomContentType", 0);
		int roomId = getIntent().getIntExtra("idRoom", 0);
		Room room = new Room();
		room.setName(nameRoom);
		room.setId(roomId);
		room.setIconUrl(urlRoom);
		// The room content type extra is stored as the room's category id.
		room.setIdCategory(roomContentType);
		// A null state means first creation; on recreation the manager restores the fragment
		// itself, and adding it here would stack a duplicate.
		if (savedInstanceState == null) {
			fragment = CurrentChatRootFragment.newInstance(room.getId(), room.getName(), room);
			final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// The fragment is tagged with its class name so it can be found again later by tag.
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
	public void onLongPollConnectivityChange(boolean isConnected) {

	}

	@Override
	public void showCrouton(String string, Style style) {

	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void setInitSocket(boolean initSocket) {

	}

	@Override
	public void openLinkIntent(Uri uri) {

	}

	@Override
	public void runCurrentRoom(Room room) {

	}

	@Override
	public void runRooms(Category category) {

	}

	@Override
	public void setUserCard(UserFull user) {

		// The card is built with the current screen orientation.
		UserCardFragment userCardFragment = UserCardFragment.newInstance(user,
				getResources().getConfiguration().orientation);
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Added without a container view, under the tag userCard, so each call adds another card.
		// commitAllowingStateLoss lets this run even after state is saved, but such a card may not
		// come back after recreation.
		transaction.add(userCardFragment, "userCard")
				.commitAllowingStateLoss();
	}

	@Override
	public void setRegistred(boolean registerNeeded) {

	}

	@Override
	public boolean getRegistred() {
		// Always false, matching setRegistred, which ignores its argument.
		return false;
	}

	@Override
	public void toggleNetworkErrorSnackbar(boolean show) {

	}

	@Override
	public Bundle persistedArguments() {
		// No arguments are kept across navigation by this activity.
		return null;
	}

	@Override
	public void temporarilyDisablePin() {

	}

	@Override
	public AppCompatActivity activity() {
		return RoomActivity.this;
	}

	@Override
	public void addMenuItem(Menu m) {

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
}
