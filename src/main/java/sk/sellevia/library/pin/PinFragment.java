/*
 * Drives a four-digit PIN pad in one of two modes, chosen by the setup argument. Every tap passes
 * through onClickListener, which appends digits to tempPin via checkClickNumber, fills the
 * matching circle and vibrates, then acts once four digits are in. In unlock mode
 * resolveCorrectPin hashes the digits with the stored login and lets PinHandler choose between
 * unlock, logout and another try. In setup mode the first entry is held unhashed, and the second
 * entry must match it before setPin stores the hash. The setup steps are posted with a delay on
 * handler, which onDestroy clears.
 */
package sk.sellevia.library.pin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.sellevia.library.pin.handlers.PinHandler;
import sk.sellevia.library.pin.model.Pin;

public class PinFragment extends Fragment {

	private static final String ARG_SETUP_SCREEN_BOOLEAN = "ARG_SETUP_SCREEN_BOOLEAN";
	private static final String LOGO = "LOGO";
	private Handler mHandler = new Handler();
	private View baseView;
	private Pin pin;
	private PinHandler pinHandler;
	private Gson gson = new GsonBuilder().create();
	private String debugTag = PinFragment.class.getName();
	/**
	 * Digits entered so far. Taps are accepted only while it holds fewer than four characters, and
	 * resolveCorrectPin replaces it with the hash before checking.
	 */
	private String tempPin = "";
	private long[] vibrationPattern;
	/**
	 * Setup mode only. Becomes true once the first entry is taken, so the next complete entry is
	 * compared against it rather than stored.
	 */
	private boolean firstTry = false;
	private android.os.Handler handler = new android.os.Handler();
	/**
	 * Milliseconds between the fourth digit and the setup step, so the fourth filled circle shows
	 * before the pad resets.
	 */
	private int delay = 500;
	/**
	 * Stops the first-entry branch from firing again; only a mismatch between the two entries
	 * clears it.
	 */
	private boolean savePin = false;
	private PinActivity pinActivity;
	private Lock lockable;
	private boolean mSetupScreenMode;

	private TextView titleStatePin;

	private RelativeLayout oneWrapper;
	private RelativeLayout twoWrapper;
	private RelativeLayout threeWrapper;
	private RelativeLayout fourWrapper;
	private RelativeLayout fiveWrapper;
	private RelativeLayout sixWrapper;
	private RelativeLayout sevenWrapper;
	private RelativeLayout eightWrapper;
	private RelativeLayout nineWrapper;
	private RelativeLayout zeroWrapper;
	private RelativeLayout infoWrapper;
	private RelativeLayout logoutWrapper;

	/**
	 * Digit buttons 1 to 9, then 0, kept only to attach the shared listener.
	 */
	private RelativeLayout[] wrappers;

	private ImageView firstCircle;
	private ImageView secondCircle;
	private ImageView thirdCircle;
	private ImageView fourthCircle;

	private ImageView[] imagesCircle;

	private ImageView firstCircleEmpty;
	private ImageView secondCircleEmpty;
	private ImageView thirdCircleEmpty;
	private ImageView fourthCircleEmpty;

	private ImageView[] imagesCircleEmpty;
	private ImageView appLogo;

	private RelativeLayout deleteButton;
	private LinearLayout declareDivider;

	private RelativeLayout declareWrapper;

	private Vibrator v;

	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int view = v.getId();

			// Once four characters are held, every tap is ignored, including delete and logout;
			// this also blocks input while a delayed setup step is pending.
			if (tempPin.length() < 4) {
				checkClickNumber(view);

				// This also runs after a delete that leaves digits; fillCircle then targets a
				// circle that is already shown.
				if (tempPin.length() > 0 && tempPin.length() < 5) {
					vibrate();
					fillCircle(tempPin.length());
				}

				// The two confirmation checks come before the branch that sets firstTry, so the
				// first complete entry is never compared with itself. Here pin.getPin() holds the
				// plain first entry stored by showSetSamePin.
				if (tempPin.length() == 4 && mSetupScreenMode && firstTry && !tempPin.equals(pin.getPin())) {
					// "zopakuj pin"
					handler.postDelayed(new Runnable() {
						public void run() {
							showSetNextPinScreenWithError();
						}
					}, delay);
				}

				if (tempPin.length() == 4 && mSetupScreenMode && firstTry && tempPin.equals(pin.getPin())) {
					pinActivity.setLockBackPressed(true);
					// save zadany pin
					handler.postDelayed(new Runnable() {
						public void run() {
							setPin();
						}
					}, delay);
				}

				// The flags are set now rather than in the delayed runnable. After that runnable
				// has kept the digits and cleared the pad, the next four digits reach the
				// confirmation branches above.
				if (tempPin.length() == 4 && mSetupScreenMode && !firstTry && !savePin) {
					// toto je samotny pin, no equals
					savePin = true;
					firstTry = true;

					handler.postDelayed(new Runnable() {
						public void run() {
							showSetSamePin();
						}
					}, delay);
				}

				if (tempPin.length() == 4 && !mSetupScreenMode) {
					// check pin
					resolveCorrectPin();
				}

				// Logout is handled inside the length guard, so it has no effect while four
				// characters are held.
				if (view == R.id.logoutWrapper) {
					logout();
				}
			}
		}
	};

	/**
	 * Maps a button id to its digit. Other ids, such as logout, leave tempPin unchanged, and
	 * delete removes the last digit.
	 */
	private void checkClickNumber(int id) {
		if (id == R.id.oneWrapper) {
			tempPin += "1";
		}
		if (id == R.id.twoWrapper) {
			tempPin += "2";
		}
		if (id == R.id.threeWrapper) {
			tempPin += "3";
		}
		if (id == R.id.fourWrapper) {
			tempPin += "4";
		}
		if (id == R.id.fiveWrapper) {
			tempPin += "5";
		}
		if (id == R.id.sixWrapper) {
			tempPin += "6";
		}
		if (id == R.id.sevenWrapper) {
			tempPin += "7";
		}
		if (id == R.id.eightWrapper) {
			tempPin += "8";
		}
		if (id == R.id.nineWrapper) {
			tempPin += "9";
		}
		if (id == R.id.zeroWrapper) {
			tempPin += "0";
		}

		if (id == R.id.deletePinWrapper) {
			deleteNumber();
		}
	}

	/**
	 * Builds the same form setPin stores: the digits plus the trimmed saved login, MD5-hashed to
	 * hex. The result of checkAndUnlock picks the outcome. 1 records the time and finishes with no
	 * explicit result. 2 logs out. 3 clears the pad and shows the tries left as 3 minus the
	 * current count, e.g. 3 - 1 = 2.
	 */
	private void resolveCorrectPin() {
		tempPin += pin.getAzetLogin().trim();
		tempPin = hash(tempPin);

		int d = pinHandler.checkAndUnlock(pin, tempPin);
		if (d==1) {
			//unlock
			pinHandler.saveLastTime(lockable.getId());
			//PIN odomknuty
			getActivity().finish();
			getActivity().overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
		}
		if (d==2) {
			//treba sa odhlasit akokolvek
			logout();
		}
		if (d==3) {
			// zly pin, este zostavaju pokusy
			tempPin = "";
			refreshCircles();
			SnackBarReply.newSnackBarReply().activity(getActivity()).text(getResources().getString(R.string.pinEqualError) + ",\nZostavajúce pokusy: " + (3 - pinHandler.getCurrentNumberOfTries())).color(SnackBarReply.ColorSnackBarReply.ERROR).LongTime().build().showSnackBar(baseView);

		}

	}


	/**
	 * Keeps the first entry unhashed in the in-memory Pin, which setPin hashes before saving; the
	 * pad then clears for the second entry.
	 */
	private void showSetSamePin() {
		pin.setPin(tempPin);
		pin.setAzetLogin(lockable.getId());

		tempPin = "";
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				titleStatePin.setText(R.string.secondPinTitle);
			}
		});

		refreshCircles();
	}

	// SAVE PIN || FINISH
	private void setPin() {
		// Saves hash(digits + trimmed id), the same value resolveCorrectPin computes, and records
		// the time as the last unlock. Finishing waits one second so the success snackbar can
		// show.
		pin.setPin(hash(tempPin + lockable.getId().trim()));
		pin.setAzetLogin(lockable.getId());
		pinHandler.savePin(pin, false);
		pinHandler.saveLastTime(lockable.getId());

		SnackBarReply.newSnackBarReply().activity(getActivity()).text(getResources().getString(R.string.pinSave)).color(SnackBarReply.ColorSnackBarReply.OK).build().showSnackBar(baseView);

		handler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						getActivity().finish();
						getActivity().overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
					}
				}, 1000);
	}

	// ZADANE PIN-Y SA NEZHODOVALI, TREBA VŠETKO RESETNUT
	private void showSetNextPinScreenWithError() {
		// Resets all setup state, including a fresh Pin that drops the first entry, so entry
		// starts over under the first-PIN title.
		firstTry = false;
		tempPin = "";
		pin = new Pin();

		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				titleStatePin.setText(R.string.firstPinTitle);
			}
		});
		refreshCircles();
		SnackBarReply.newSnackBarReply().activity(getActivity()).text(getResources().getString(R.string.pinEqualError)).color(SnackBarReply.ColorSnackBarReply.ERROR).LongTime().build().showSnackBar(baseView);

		// Cleared last, which enables the first-entry branch in the listener again.
		savePin = false;
	}

	/**
	 * With one digit, the pad is cleared outright. With two or three, the circle at the current
	 * length is hidden before the last digit is cut: "12" hides the second circle and leaves "1".
	 * With no digits nothing happens, and four never reach here because the listener ignores taps
	 * at that length.
	 */
	private void deleteNumber() {
		if (this.tempPin.length() == 1) {
			this.tempPin = "";
			refreshCircles();
		}

		if (tempPin.length() > 0 && tempPin.length() < 4) {
			emptyCircle(tempPin.length());
			this.tempPin = this.tempPin.substring(0, this.tempPin.length() - 1);
		}
	}

	public void vibrate() {
		// A repeat index of -1 plays the pattern once, without looping.
		v.vibrate(vibrationPattern, -1);
	}

	public void logout() {
		// The caller handles the actual sign-out after receiving RESULT_LOGOUT.
		getActivity().setResult(PinActivity.RESULT_LOGOUT);
		getActivity().finish();
		getActivity().overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
	}

	/**
	 * onCreateView reads these arguments, so a recreated fragment keeps its mode and logo.
	 */
	public static PinFragment newInstance(boolean setup, int logoValue) {
		PinFragment fragment = new PinFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_SETUP_SCREEN_BOOLEAN, setup);
		args.putInt(LOGO, logoValue);
		fragment.setArguments(args);
		return fragment;
	}

	public PinFragment() {
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A 0.48 duty cycle over 100 ms, worked through in genVibratorPattern.
		vibrationPattern = genVibratorPattern(0.48f, 100);
		// The host must be PinActivity, since the listener calls setLockBackPressed on it.
		pinActivity = (PinActivity) this.getActivity();
		mSetupScreenMode = getArguments().getBoolean(ARG_SETUP_SCREEN_BOOLEAN);

		if (mSetupScreenMode) {

			baseView = inflater.inflate(R.layout.fragment_settings_pin, container, false);
		} else {

			baseView = inflater.inflate(R.layout.fragment_pin, container, false);
		}

		pinHandler = new PinHandler(getContext());
		pin = new Pin();
		initView(baseView);
		lockable = (Lock) getActivity().getApplication();
		// This replaces the blank Pin with the record for the current id. In setup mode it then
		// holds the first entry, and in unlock mode it supplies the login used in hashing.
		pin = pinHandler.loadPin(lockable.getId());
		int logo = this.getArguments().getInt(LOGO);
		// Only the unlock layout gets the logo and a visible logout button; the setup layout
		// relies on the toolbar's back navigation.
		if (mSetupScreenMode) {
			titleStatePin.setText(R.string.firstPinTitle);
			titleStatePin.setTextColor(getResources().getColor(R.color.pin_black));
		} else {
			appLogo.setBackgroundResource(logo);
			titleStatePin.setText(R.string.pinTitle);
			logoutWrapper.setVisibility(View.VISIBLE);
			logoutWrapper.setOnClickListener(onClickListener);
		}
		v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

		return baseView;
	}

	public void initView(View view) {
		oneWrapper = (RelativeLayout) view.findViewById(R.id.oneWrapper);
		twoWrapper = (RelativeLayout) view.findViewById(R.id.twoWrapper);
		threeWrapper = (RelativeLayout) view.findViewById(R.id.threeWrapper);
		fourWrapper = (RelativeLayout) view.findViewById(R.id.fourWrapper);
		fiveWrapper = (RelativeLayout) view.findViewById(R.id.fiveWrapper);
		sixWrapper = (RelativeLayout) view.findViewById(R.id.sixWrapper);
		sevenWrapper = (RelativeLayout) view.findViewById(R.id.sevenWrapper);
		eightWrapper = (RelativeLayout) view.findViewById(R.id.eightWrapper);
		nineWrapper = (RelativeLayout) view.findViewById(R.id.nineWrapper);
		zeroWrapper = (RelativeLayout) view.findViewById(R.id.zeroWrapper);
		titleStatePin = (TextView) view.findViewById(R.id.titleStatePin);
		infoWrapper = (RelativeLayout) view.findViewById(R.id.infoWrapper);
		logoutWrapper = (RelativeLayout) view.findViewById(R.id.logoutWrapper);
		declareWrapper = (RelativeLayout) view.findViewById(R.id.declareWrapper);
		wrappers = new RelativeLayout[10];
		wrappers[0] = oneWrapper;
		wrappers[1] = twoWrapper;
		wrappers[2] = threeWrapper;
		wrappers[3] = fourWrapper;
		wrappers[4] = fiveWrapper;
		wrappers[5] = sixWrapper;
		wrappers[6] = sevenWrapper;
		wrappers[7] = eightWrapper;
		wrappers[8] = nineWrapper;
		wrappers[9] = zeroWrapper;
		firstCircle = (ImageView) view.findViewById(R.id.firstCircleFill);
		secondCircle = (ImageView) view.findViewById(R.id.secondCircleFill);
		thirdCircle = (ImageView) view.findViewById(R.id.thirdCircleFill);
		fourthCircle = (ImageView) view.findViewById(R.id.fourthCircleFill);
		imagesCircle = new ImageView[4];
		imagesCircle[0] = firstCircle;
		imagesCircle[1] = secondCircle;
		imagesCircle[2] = thirdCircle;
		imagesCircle[3] = fourthCircle;
		firstCircleEmpty = (ImageView) view.findViewById(R.id.firstCircleEmpty);
		secondCircleEmpty = (ImageView) view.findViewById(R.id.secondCircleEmpty);
		thirdCircleEmpty = (ImageView) view.findViewById(R.id.thirdCircleEmpty);
		fourthCircleEmpty = (ImageView) view.findViewById(R.id.fourthCircleEmpty);
		imagesCircleEmpty = new ImageView[4];
		imagesCircleEmpty[0] = firstCircleEmpty;
		imagesCircleEmpty[1] = secondCircleEmpty;
		imagesCircleEmpty[2] = thirdCircleEmpty;
		imagesCircleEmpty[3] = fourthCircleEmpty;
		deleteButton = (RelativeLayout) view.findViewById(R.id.deletePinWrapper);
		appLogo = (ImageView) view.findViewById(R.id.appLogo);
		declareDivider = (LinearLayout) view.findViewById(R.id.declareDivider);
		// Every digit wrapper and the delete button must exist in the inflated layout, since each
		// one is dereferenced without a null check.
		setListenerForWrappers();
	}

	private void setListenerForWrappers() {
		for (RelativeLayout wrapper : this.wrappers) {
			wrapper.setOnClickListener(onClickListener);
		}
		deleteButton.setOnClickListener(onClickListener);
	}

	/**
	 * Shows the filled circle at positions 1 to 4, and does nothing for other values.
	 * runOnUiThread runs at once when the caller is already on the main thread.
	 */
	public void fillCircle(final int i) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (i) {
					case 1:
						firstCircle.setVisibility(View.VISIBLE);
						break;

					case 2:
						secondCircle.setVisibility(View.VISIBLE);
						break;

					case 3:
						thirdCircle.setVisibility(View.VISIBLE);
						break;

					case 4:
						fourthCircle.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
	}

	/**
	 * Hides the filled circle at positions 1 to 4. The empty outline views are never changed.
	 */
	public void emptyCircle(final int i) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (i) {
					case 1:
						firstCircle.setVisibility(View.GONE);
						break;
					case 2:
						secondCircle.setVisibility(View.GONE);
						break;
					case 3:
						thirdCircle.setVisibility(View.GONE);
						break;
					case 4:
						fourthCircle.setVisibility(View.GONE);
						break;
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Menu callbacks are enabled only in setup mode, where the toolbar is the action bar and
		// its home button reaches onOptionsItemSelected.
		if (mSetupScreenMode) {
			setHasOptionsMenu(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// In setup mode home is consumed by popping the back stack; otherwise default handling
		// applies.
		if (mSetupScreenMode && item.getItemId() == android.R.id.home) {
			PinFragment.this.getActivity().getSupportFragmentManager().popBackStack();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroy() {
		// Drops pending delayed steps such as setPin or the delayed finish, which call
		// getActivity() and would otherwise run after the fragment is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Hides all four filled circles without touching tempPin; each caller clears tempPin itself.
	 */
	private void refreshCircles() {
		PinFragment.this.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				firstCircle.setVisibility(View.GONE);
				secondCircle.setVisibility(View.GONE);
				thirdCircle.setVisibility(View.GONE);
				fourthCircle.setVisibility(View.GONE);
			}
		});
	}


	private String hash(String input) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			String hashtext = null;

			//Add password bytes to digest
			md.update(input.getBytes());
			//Get the hash's bytes
			byte[] bytes = md.digest();
			//Convert it to hexadecimal format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// The mask maps a byte to 0..255, and adding 0x100 forces three hex digits so
				// substring(1, 3) gives a zero-padded pair: 0x0A becomes 266, "10a", then "0a".
				sb.append(Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1, 3));
			}
			//Get complete hashed password in hex format
			hashtext = sb.toString();
			return hashtext;
		} catch (NoSuchAlgorithmException e) {
			Log.e(debugTag, "bad hash pin", e);
		}
		// If MD5 is missing, the input is returned unchanged, and saving and checking both then
		// use the raw digits plus login.
		return input;
	}

	/**
	 * generate <code>vibratorPattern</code> for Android Vibrator
	 *
	 * @param pwmDutyCycle in range [0,1]
	 * @param period       in milliseconds
	 * @return output vibration pattern
	 */
	public long[] genVibratorPattern(float pwmDutyCycle, long period) {
		// For (0.48f, 100): dutyCycle = |0.96 - 1| = 0.04, highPeriod = (long)(99 * 0.04) + 1 = 4,
		// and the array length is 100 / (4 + 1) * 2 = 40.
		float dutyCycle = Math.abs(pwmDutyCycle * 2 - 1);
		long highPeriod = (long) ((period - 1) * dutyCycle) + 1;
		// This is 1 ms unless dutyCycle is exactly 1, as for input 0 or 1, where it becomes 0.
		long lowPeriod = Math.abs(Float.compare(dutyCycle, 1.0f));
		long[] vibratorPattern = new long[(int) ((float) period / (highPeriod + lowPeriod) * 2.0f)];
		// Android reads even entries as off and odd entries as on. Below a 0.5 duty cycle the odd
		// entries get the low value, so 0.48 gives 4 ms off and 1 ms on, twenty times.
		for (int i = 0; i < vibratorPattern.length; i++) {
			// replace LOW value...
			vibratorPattern[i] = (pwmDutyCycle < 0.5f ? ((i % 2) != 0) : ((i % 2) == 0)) ? lowPeriod : highPeriod;
		}
		return vibratorPattern;
	}
}
