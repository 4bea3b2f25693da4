/*
 * Dialog for picking an age range from 16 to 99, or for marking age as ignored. show() packs the
 * ignore flag and both bounds into arguments and sets the caller as target fragment. build() reads
 * them back and sets up two number pickers and a checkbox. On the positive button it hands the
 * current state to the target if the target implements AgeListener. Checking the box dims and
 * disables both pickers.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import eu.inloop.android.util.Views;

import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class AgePickerDialogFragment extends SimpleDialogFragment {

	private static final String ARG_IGNORE = "ignore";
	private static final String ARG_FROM = "from";
	private static final String ARG_TO = "to";

	public static final int MIN_AGE = 16;
	public static final int MAX_AGE = 99;
	public static final String TAG = "NumberPicker";

	/**
	 * targetFragment must be attached, because its fragment manager hosts the dialog and it
	 * becomes the receiver of the result.
	 */
	public static void show(Fragment targetFragment, boolean ignore, int from, int to) {
		AgePickerDialogFragment dialogFragment = new AgePickerDialogFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_IGNORE, ignore);
		args.putInt(ARG_FROM, from);
		args.putInt(ARG_TO, to);
		dialogFragment.setArguments(args);
		dialogFragment.setTargetFragment(targetFragment, 0);
		dialogFragment.show(targetFragment.getFragmentManager(), TAG);
	}

	@Override
	protected com.avast.android.dialogs.core.BaseDialogFragment.Builder build(com.avast.android.dialogs.core.BaseDialogFragment.Builder builder) {

		builder.setTitle(R.string.age_pick_title);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View view = inflater.inflate(R.layout.age_picker, null);
		builder.setView(view);
		final NumberPicker pickerFrom = (NumberPicker) view.findViewById(R.id.pick_from);
		pickerFrom.setMaxValue(MAX_AGE);
		pickerFrom.setMinValue(MIN_AGE);
		pickerFrom.setFocusable(true);
		pickerFrom.setFocusableInTouchMode(true);
		pickerFrom.setWrapSelectorWheel(true);
		final NumberPicker pickerTo = (NumberPicker) view.findViewById(R.id.pick_to);
		pickerTo.setMaxValue(MAX_AGE);
		pickerTo.setMinValue(MIN_AGE);
		pickerTo.setFocusable(true);
		pickerTo.setFocusableInTouchMode(true);
		final View pickersWrapper = view.findViewById(R.id.pickers_wrapper);
		final CheckBox chkAgeIgnored = (CheckBox) view.findViewById(R.id.age_ignored);

		Bundle args = getArguments();
		final int from = args.getInt(ARG_FROM);
		final int to = args.getInt(ARG_TO);
		final boolean ignore = args.getBoolean(ARG_IGNORE);
		chkAgeIgnored.setChecked(ignore);
		pickerFrom.setValue(from);
		// Only the upper bound is raised to MIN_AGE when below it, so a stored 0 shows as 16; the
		// lower bound goes to the picker as given.
		pickerTo.setValue(to >= MIN_AGE ? to : MIN_AGE);
		// The initial look follows the ignore flag: 0.3 alpha and disabled pickers when ignored,
		// full alpha and enabled pickers otherwise. The checkbox listener below repeats this on
		// each change.
		Views.setAlpha(pickersWrapper, ignore ? 0.3f : 1f);
		pickerFrom.setEnabled(!ignore);
		pickerTo.setEnabled(!ignore);

		chkAgeIgnored.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Views.setAlpha(pickersWrapper, isChecked ? 0.3f : 1f);
				pickerFrom.setEnabled(!isChecked);
				pickerTo.setEnabled(!isChecked);
			}
		});

		// Reports the checkbox state and both picker values, even when age is ignored and without
		// comparing from with to, and then dismisses. With no AgeListener target the dialog just
		// closes.
		builder.setPositiveButton(R.string.age_pick_ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AgeListener ageListener = getAgeListener();
				if (ageListener != null)
					ageListener.onAgeSelected(chkAgeIgnored.isChecked(), pickerFrom.getValue(), pickerTo.getValue());
				dismiss();
			}
		});

		NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
				// Hides the soft keyboard whenever the value of either wheel changes.
				Util.hideKeyboard(getActivity(), numberPicker);
			}
		};

		pickerFrom.setOnValueChangedListener(onValueChangeListener);
		pickerTo.setOnValueChangedListener(onValueChangeListener);

		return builder;
	}

	/**
	 * Returns the target fragment only when it implements AgeListener; otherwise it returns null
	 * and no result is delivered.
	 */
	private AgeListener getAgeListener() {
		Fragment fragment = getTargetFragment();
		if (fragment != null && fragment instanceof AgeListener) {
			return (AgeListener) fragment;
		}
		return null;
	}

	/**
	 * Receiver of the result: ignored mirrors the checkbox, and from and to are the picker values
	 * within MIN_AGE..MAX_AGE.
	 */
	public interface AgeListener {

		void onAgeSelected(boolean ignored, int from, int to);
	}

}
