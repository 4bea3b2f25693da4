/*
 * Base screen for incoming shares: it reads the shared file paths and text from the launch extras.
 * A user who asked to log out, must log off or has no signed-in account is sent to
 * HomePageActivity, carrying the subclass's share type and the paths. Otherwise the screen is
 * gated by a PIN. It locks when the app is already locked, or when a PIN is stored for the user's
 * login and more than 4000 ms passed since the last onPause. mPinActivityIsRunning stops onResume
 * from opening the PIN screen again until onActivityResult clears it.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.persistence.dao.PinDao;
import sk.evlenex.sellevia.pokecui.R;
import sk.sellevia.library.pin.PinActivity;

public abstract class ShareActivity extends AccessActivity {
	public static final String BUNDLE_PHOTO_TO_SHARE = "BUNDLE_PHOTO_TO_SHARE";
	public static final int SHARE_TYPE_TEXT = 1;
	public static final int SHARE_TYPE_IMAGE_RP = 2;
	public static final int SHARE_TYPE_IMAGE_SD = 3;
	public static final int SHARE_TYPE_IMAGE_ALBUM = 4;
	
	public static final String SHARE_CONTENT_TYPE = "SHARE_CONTENT_TYPE";
	public static final String SHARE_CALL = "SHARE_CALL";
	public static final String SHARE_URI = "SHARE_URI";
	public static final String SHARE_TEXT = "SHARE_TEXT";
	public static final String SHARE_LOG_IN = "SHARE_LOG_IN";

	public static final String SHARE_RP = "SHARE_RP";
	//album data
	public static final String SHARE_ALBUM = "SHARE_ALBUM";
	public static final String SHARE_ALBUM_CREATE_NEW  = "SHARE_ALBUM_CREATE_NEW";
	public static final String SHARE_ALBUM_ID = "SHARE_ALBUM_ID";
	public static final String SHARE_ALBUM_SESSION_ID = "SHARE_ALBUM_SESSION_ID";
	public static final String SHARE_ALBUM_TITLE = "SHARE_ALBUM_TITLE";
	public static final String SHARE_ALBUM_ORDER = "SHARE_ALBUM_ORDER";
	public static final String SHARE_ALBUM_TYPE = "SHARE_ALBUM_TYPE";
	public static final String SHARE_ALBUM_CATEGORY_ID = "SHARE_ALBUM_CATEGORY_ID";
	public static final String SHARE_ALBUM_PERMISSION = "SHARE_ALBUM_PERMISSION";
	public static final String SHARE_ALBUM_COUNT = "SHARE_ALBUM_COUNT";
	
	public static final String KILL_APP_IF_CANCELED = "KILL_APP_IF_CANCELED";
	public static final String SHARE_USER = "SHARE_USER";
	
	protected ArrayList<String> sharedFilesPaths;
	protected String sharedMessage;

	protected static final int REQUEST_PIN = 3345;
	/**
	 * Chooses what cancelling does in stopApp: true finishes every activity of this task's
	 * affinity, false finishes only this screen.
	 */
	private boolean killAppIfCanceled = true;
	private boolean mPinActivityIsRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!Prefs.isExistPin(this)) {
			getWindow().addFlags(1073741824);
			getWindow().addFlags(8388608);
		}
        Util.setStatusBarColor(getWindow(), getResources().getColor(R.color.primary_dark));
		// Runs before the login check so the redirect below can forward the paths; the launch
		// intent must carry extras because getExtras() is used without a null check.
		createPathsForSharedImages(getIntent());

		SignedSelleviaUser exUser = SignedSelleviaUser.get(this);
		// logout requested or no usable signed-in user: continue the share through the home page login
		if (getIntent().getBooleanExtra("LOGOUT", false) ||
				(exUser != null && exUser.isShouldLogOff()) ||
				SignedSelleviaUser.get(this) == null) {
			Intent intent = new Intent(this, HomePageActivity.class);
			putShareTypeIntoIntent(intent);
			intent.putExtra(ShareActivity.SHARE_LOG_IN, true);
			intent.putExtra(ShareActivity.SHARE_URI, this.getSharedFilesPaths());
			// Returning ends only this method; a subclass onCreate still runs its own code after
			// super.onCreate returns, even though finish() was called.
			startActivity(intent);
			finish();
			return;
		} else {
			App app = (App)getApplication();
			if (app.isLocked()) {
				showPinScreen();
			} else {
				if (isPinSet()) {
					long lastTime = Prefs.getLastUsedTime(this);
					long currentTime = System.currentTimeMillis();
					// Example: last pause at time t, now t+5000 gives 5000 > 4000, so the app is
					// locked and the PIN screen opens; at exactly t+4000 nothing happens.
					if (currentTime -lastTime > (1000 * 4)) {
						((App)getApplication()).setLocked(true);
						showPinScreen();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the check while the PIN screen is still open, so returning to this screen does not
		// stack a second PIN screen.
		if(!mPinActivityIsRunning){
			if (((App)getApplication()).isLocked()) {
				showPinScreen();
			} else {
				if (isPinSet()) {
					long lastTime = Prefs.getLastUsedTime(this);
					long currentTime = System.currentTimeMillis();
					if (currentTime -lastTime > (1000 * 4)) {
						((App)getApplication()).setLocked(true);
						showPinScreen();
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
	    // stopApp runs first, so with killAppIfCanceled true the whole affinity is finished, not
	    // just this activity.
	    stopApp();
		super.onBackPressed();
	}

    protected final void stopApp() {
        if (killAppIfCanceled) {
            finishAffinity();
        } else {
            finish();
        }
    }

	protected boolean getKillAppIfCanceled() {
		return killAppIfCanceled;
	}

	protected void setKillAppIfCanceled(boolean killAppIfCanceled) {
		this.killAppIfCanceled = killAppIfCanceled;
	}

	public ArrayList<String> getSharedFilesPaths() {
		return sharedFilesPaths;
	}

	protected void setSharedFilesPaths(ArrayList<String> sharedFilesPaths) {
		this.sharedFilesPaths = sharedFilesPaths;
	}

	protected void createPathsForSharedImages(Intent intent) {
		// Bundle returns null for a missing key, so either field may be null when the sender
		// omitted it.
		sharedFilesPaths = intent.getExtras().getStringArrayList(ShareActivity.SHARE_URI);
		sharedMessage = intent.getExtras().getString(ShareActivity.SHARE_TEXT);
	}

	protected boolean isPinSet() {
		SignedSelleviaUser user = SignedSelleviaUser.get(this);
		// True only with a signed-in user, a non-empty login and a PIN stored by PinDao for that
		// login.
		if (user != null && !Util.isEmpty(user.getAzetLogin())) {
			if (PinDao.getPin(getApplicationContext(), user.getAzetLogin()) != null) {
				return true;
			}
		}
		return false;
	}

	protected void showPinScreen() {
        mPinActivityIsRunning = true;
		// AccessActivity's own launch passes the extras PinActivity reads, under the same request code.
		showPinActivity(this);
	}

	@Override
	protected void onPause() {
		// Stored before super so the next onCreate or onResume can measure how long the app was
		// away.
		Prefs.setLastUsedTime(this, System.currentTimeMillis());
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PIN) {
                // Any result clears the flag, so the next onResume checks the lock again; only
                // RESULT_CLOSE_APPLICATION also closes the screen.
                mPinActivityIsRunning = false;
                if (resultCode == PinActivity.RESULT_CLOSE_APPLICATION) {
                        stopApp();
                }
		}
	}

	/**
	 * Subclasses add their flow flag so the screen reached after login knows which share flow to
	 * continue.
	 */
	protected abstract void putShareTypeIntoIntent(Intent intent);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public String getMessageToShare() {
		return sharedMessage;
	}
}
