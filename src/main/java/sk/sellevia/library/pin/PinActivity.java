/*
 * Hosts the PIN screen in portrait and reports its outcome to the caller through result codes.
 * onCreate reads display options from the launching intent's extras, shows a toolbar only in setup
 * mode, and attaches a PinFragment unless one was restored. Each resume asks the host Application,
 * cast to Lock, whether the user is signed in, and closes the screen if not. While a new PIN is
 * being saved, the fragment blocks back presses through setLockBackPressed.
 */
package sk.sellevia.library.pin;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

public class PinActivity extends AppCompatActivity {

	public static final String EXTRA_BOOLEAN_ALLOW_BACK = "EXTRA_BOOLEAN_ALLOW_BACK";
	public static final String THEME = "THEME";
	public static final String COLORTOOLBAR = "COLORTOOLBAR";
	public static final String COLORSTATUSBAR = "COLORSTATUSBAR";
	public static final String ICON = "ICON";
	public static final String LOGO = "LOGO";
	public static final String SETUP = "SETUP";
	private Toolbar toolbar;
	private PinFragment pinFragment;
	private boolean setupValue;

	/**
	 * Set true by PinFragment once the confirmation PIN matches, so onBackPressed ignores presses
	 * until the activity finishes.
	 */
	private boolean lockBackPressed = false;

	/**
	 * These start at 2, clear of the platform's RESULT_OK (-1), RESULT_CANCELED (0) and
	 * RESULT_FIRST_USER (1). 2 is returned on back from the unlock screen, 3 by
	 * PinFragment.logout, and 4 when onResume finds no signed-in user.
	 */
	public final static int RESULT_CLOSE_APPLICATION = 2;
	public final static int RESULT_LOGOUT = 3;
	public final static int RESULT_WITHOUT_LOGOUT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// getExtras() is used without a null check, so the launching intent must carry extras; a
		// missing key reads as 0 or false, so an absent SETUP gives the unlock screen.
		int theme = this.getIntent().getExtras().getInt(THEME);
		int colorToolbar = this.getIntent().getExtras().getInt(COLORTOOLBAR);
		int colorStatusBar = this.getIntent().getExtras().getInt(COLORSTATUSBAR);
		int icon = this.getIntent().getExtras().getInt(ICON);
		int logo = this.getIntent().getExtras().getInt(LOGO);
		setupValue = this.getIntent().getExtras().getBoolean(SETUP);
		setContentView(R.layout.activity_pin);

		this.toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Only setup mode shows the toolbar, whose navigation click goes to onBackPressed. The
		// logo is passed in both modes, but only the unlock layout uses it.
		if (setupValue) {
			this.toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle("Nastavenie");
			this.toolbar.setTitleTextColor(this.getResources().getColor(R.color.text_color_black));
			this.toolbar.setNavigationIcon(icon);
			this.toolbar.setBackgroundResource(colorToolbar);
			setSupportActionBar(this.toolbar);
			this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			pinFragment = PinFragment.newInstance(true, logo);
		} else {
			hideToolbar();
			pinFragment = PinFragment.newInstance(false, logo);
		}

		// After recreation the fragment manager has already re-added the earlier PinFragment, so
		// that one is reused and the newly built one is dropped; adding it again would put a
		// second pad in the container.
		PinFragment restoredFragment = savedInstanceState != null
				? (PinFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_pin) : null;
		if (restoredFragment != null) {
			pinFragment = restoredFragment;
		} else {
			this.getSupportFragmentManager().popBackStack();
			final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.fragment_pin, pinFragment);
			fragmentTransaction.commit();
		}
	}

	public void hideToolbar(){
		this.toolbar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Application must implement Lock or this cast throws. The check runs on every resume,
		// so a sign-out made while the screen was hidden closes it on return.
		if (!(((Lock) getApplication()).isSigned())) {
			PinActivity.this.setResult(RESULT_WITHOUT_LOGOUT);
			PinActivity.this.finish();
			overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
		}

	}

	@Override
	public void onBackPressed() {

		// Setup mode takes a normal back with the slide-out animation; the unlock screen instead
		// finishes with RESULT_CLOSE_APPLICATION for the caller to handle.
		if (!lockBackPressed) {
			if (setupValue) {
				super.onBackPressed();
				overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
			} else {
				this.setResult(RESULT_CLOSE_APPLICATION);
				this.finish();
			}
		}
	}

	public boolean isLockBackPressed() {
		return lockBackPressed;
	}

	public void setLockBackPressed(boolean lockBackPressed) {
		this.lockBackPressed = lockBackPressed;
	}
}
