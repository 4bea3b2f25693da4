/*
 * Hosts the RpCurrentFragment conversation screen. In the normal path the intent extras become the
 * fragment's arguments. In the share path, when SHARE_RP is set, arguments are built from a shared
 * user, URIs, text and content type. Back is offered to the fragment first. While the activity is
 * resumed, a static "rp" ping parameter is registered with the pinger controller, and it is
 * removed again in onPause.
 */
package sk.evlenex.sellevia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.sellevia.R;

public class RpCurrentActivity extends BaseActivity implements NavigatorActivity {

	private static final String TAG = RpCurrentActivity.class.getName();
	private RpCurrentFragment rpCurrentFragment;
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested unconditionally and before super.onCreate, since window features cannot be
		// requested once the content is set.
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		Log.d(TAG, "activity onCreate");
		setContentView(R.layout.activity_rp_current);
		rootView = findViewById(R.id.profile_activity_layout_container);

		final boolean isShareImage = getIntent().getBooleanExtra("SHARE_RP", false);
		if (isShareImage) {
            rpCurrentFragment = prepareShareImageRpFragment();
            // Removing the flag means later reads of this intent no longer select the share path.
            getIntent().removeExtra("SHARE_RP");
		} else {
			rpCurrentFragment = new RpCurrentFragment();
			// All intent extras are passed through unchanged as the fragment's arguments.
			rpCurrentFragment.setArguments(getIntent().getExtras());
		}
		// A fragment is always built above; if one was restored into the container it wins, and
		// the freshly built one is discarded unused.
		final RpCurrentFragment restoredFragment = (RpCurrentFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		if (restoredFragment != null) {
			rpCurrentFragment = restoredFragment;
		} else {
			getSupportFragmentManager().beginTransaction().add(R.id.content, rpCurrentFragment).commit();
		}
	}

	private RpCurrentFragment prepareShareImageRpFragment(){
		// Reached only when SHARE_RP was true, so getExtras is non-null; SHARE_USER must hold a
		// serializable UserFull.
		final UserFull user = (UserFull) getIntent().getExtras().getSerializable("SHARE_USER");
		final ArrayList<String> shareUris = getIntent().getExtras().getStringArrayList("SHARE_URI");
		final RpCurrentFragment rpCurrentFragment = new RpCurrentFragment();
		// The base conversation arguments are copied into a new Bundle, the share keys are added,
		// and that bundle replaces them; a missing SHARE_CONTENT_TYPE is read as 0.
		rpCurrentFragment.setArguments(RpCurrentFragment.newArgs(user, RpRootFragment.ConversationType.Conversations, false));
		final Bundle args = new Bundle();
		args.putAll(rpCurrentFragment.getArguments());
		args.putBoolean("SHARE_RP", true);
		args.putInt("SHARE_CONTENT_TYPE", getIntent().getExtras().getInt("SHARE_CONTENT_TYPE"));
		args.putStringArrayList("SHARE_URI", shareUris);
		args.putString("SHARE_TEXT", getIntent().getExtras().getString("SHARE_TEXT"));
		rpCurrentFragment.setArguments(args);
		return rpCurrentFragment;
	}

	@Override
	public void onBackPressed() {
		// The fragment returns true when it handled back itself; the activity then stays open, yet
		// the exit transition below is still applied.
		final boolean stopParent = rpCurrentFragment.onBackPressed();
		if (!stopParent) {
			super.onBackPressed();
		}
		overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
				sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Util.hideSoftKeyboard(this);
		// Removes the same static supplier with the same 0 argument that onResume added, keeping
		// registrations paired per resume/pause cycle.
		getPingerController().removePingParam(sectionSupplier, 0);
	}

	@Override
	protected void onStart() {
		AnalyticsTracker.reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPingerController().addPingParam(sectionSupplier, 0);
	}

	@Override
	public void showCrouton(String string, Style style) {

	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void openLinkIntent(Uri uri) {

	}

	@Override
	public void temporarilyDisablePin() {

	}

	@Override
	public void addMenuItem(Menu m) {

	}

	/**
	 * A single shared instance, so add and remove in onResume and onPause refer to the same
	 * object.
	 */
	private static final PingParamSupplier sectionSupplier = () -> "rp";
}
