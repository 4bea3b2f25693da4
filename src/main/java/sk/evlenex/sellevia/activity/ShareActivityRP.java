/*
 * Sharing screen for sending content to conversations or friends, shown as two tabs in a ViewPager
 * filled by SharePagerAdapter. The SHARE_CONTENT_TYPE extra decides the mode. Text sharing turns
 * off photo sending and uses the text tab type. Any other value uses the SD image type and may
 * take the paths again from SHARE_URI. Cancel, back and the login redirect use the base class
 * behaviour. The dialog and long-poll callbacks are empty.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.material.tabs.TabLayout;

import sk.evlenex.sellevia.common.SharePagerAdapter;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;

public class ShareActivityRP extends ShareActivity implements ISimpleDialogListener {

	ViewPager pager;
	TabLayout tabLayout;
	private boolean useCanSendPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_activity_rp_layout);
		// Default for image shares; only the text branch below clears it.
		useCanSendPhoto = true;

		pager = (ViewPager)findViewById(R.id.share_view_pager);
		String[] tabTitles = new String[] { this.getResources().getString(R.string.share_tab_conversations)
				, this.getResources().getString(R.string.share_tab_friends)
		};

		if (getIntent().hasExtra(ShareActivity.KILL_APP_IF_CANCELED)) {
			setKillAppIfCanceled(getIntent().getExtras().getBoolean(ShareActivity.KILL_APP_IF_CANCELED));
		}

		// getInt returns 0 when the extra is missing, so a share without a content type runs as an
		// SD image share.
		int tabType = ShareActivity.SHARE_TYPE_IMAGE_SD;
		if (getIntent().getExtras().getInt(ShareActivity.SHARE_CONTENT_TYPE) == SHARE_TYPE_TEXT) {
			useCanSendPhoto = false;
			tabType = ShareActivity.SHARE_TYPE_TEXT;
		} else if (getIntent().getBooleanExtra(ShareActivity.SHARE_RP, false)) {
				// Only for image shares; text shares keep what the base class read.
				setSharedFilesPaths(getIntent().getStringArrayListExtra(ShareActivity.SHARE_URI));
		}

		SharePagerAdapter adapter = new SharePagerAdapter(getSupportFragmentManager(), this, tabTitles,
                        useCanSendPhoto, tabType);
		pager.setAdapter(adapter);
		tabLayout = (TabLayout)findViewById(R.id.sliding_tabs);
		tabLayout.setupWithViewPager(pager);
		// setupWithViewPager builds the tabs from the adapter titles, so custom views can be set
		// only after it; each tab starts with its unselected view.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			tabLayout.getTabAt(i).setCustomView(adapter.getCustomTabView(i, false));
		}

		// The first color is for unselected tabs, the second for the selected tab.
		tabLayout.setTabTextColors(ContextCompat.getColor(this, sk.evlenex.sellevia.rate.R.color.erik_text_red),
				ContextCompat.getColor(this, sk.evlenex.sellevia.pokecui.R.color.primary));
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		setCancelListener();
	}

	@Override
	public void onBackPressed() {
		// Runs the base behaviour, which calls stopApp before going back.
		super.onBackPressed();
	}

	private void setCancelListener() {
		findViewById(R.id.text_sharing_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    stopApp();
			}
		});
	}

	@Override
	protected void onResume() {
		// The base onResume does the PIN lock check.
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void putShareTypeIntoIntent(Intent intent) {
		// Tells the screen reached after login to continue the conversation share flow.
		intent.putExtra(ShareActivity.SHARE_RP, true);
	}
	
	@Override
	public void onLongPollRead(LongPollRequest.NotifyReadData data) {}

	@Override
	public void onLongPollNewMessage(LongPollRequest.NewRpData data) {}

	@Override
	public void onLongPollTotalRpCount(int count) {}

	@Override
	public void onLongPollStartTyping(long senderId) {}

	@Override
	public void onLongPollVisitsCount(int newVisits) {}

	@Override
	public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData countData) {}

	@Override
	public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData countData) {}

	@Override
	public void onLongPollLongpollStateChange(boolean connected) {}

	@Override
	public void onLongPollConnectivityChange(boolean connected) {}
	
	@Override
	public void onLongPollFriendOnline(int onLineType) {}

	@Override
	public void onLongPollRpAttachmentAllowed(long idThread) {}

	/**
	 * Dialog button callbacks are implemented with empty bodies; they do nothing here.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {}

	@Override
	public void onNegativeButtonClicked(int requestCode) {}

	@Override
	public void onNeutralButtonClicked(int requestCode) {}

}
