package sk.evlenex.sellevia.registration.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;

import sk.evlenex.sellevia.registration.R;

/**
 * AlertDialog built around the DatePicker in R.layout.date_picker_layout. The positive button
 * reports the picked date to the listener, and the negative button cancels.
 */
@SuppressWarnings("rawtypes")
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    private static final String TAG = DatePickerDialog.class.getSimpleName();
	private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * @param view The view associated with this listener.
         * @param year The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *  with {@link java.util.Calendar}.
         * @param dayOfMonth The day of the month that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private final OnDateSetListener mDateSetListener;
    private final Calendar mCalendar;

    private boolean mTitleNeedsUpdate = true;
    private Context mContext;

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    @SuppressWarnings("deprecation")
	public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // Theme 0 means use the datePickerDialogTheme attribute from the context's theme.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    @SuppressWarnings("deprecation")
	public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // The theme must be resolved before super runs, because the dialog's themed context is
        // built there.
        super(context, resolveDialogTheme(context, theme));

        // This sets the process-wide default locale, not just this dialog's. All later
        // default-locale formatting in the app uses the context's configuration locale.
        Locale.setDefault(context.getResources().getConfiguration().locale);
        
        mDateSetListener = callBack;
        mCalendar = Calendar.getInstance();
        
        mContext = context;

        // getContext() returns the dialog's themed context. Inflating and loading button labels
        // from it applies the dialog theme.
        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        View view = inflater.inflate(R.layout.date_picker_layout, null);
        setView(view);
        setButton(BUTTON_POSITIVE, themeContext.getString(R.string.registration_pick), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(R.string.registration_pick_cancel), this);
        mDatePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // init also registers this dialog as the change listener, so onDateChanged fires on each
        // change.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    /**
     * If the attribute does not resolve, outValue.resourceId stays 0.
     */
    static int resolveDialogTheme(Context context, int resid) {
        if (resid == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        } else {
            return resid;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Re-initialising keeps this dialog as the listener, then the title is refreshed from the
        // new values.
        mDatePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }

	@SuppressWarnings("deprecation")
	public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (mDateSetListener != null) {
                    // Clearing focus commits a value still being typed into a picker field before
                    // the getters read it.
                    mDatePicker.clearFocus();
                    // Month is 0-based, as in Calendar, so 0 is the first month.
                    mDateSetListener.onDateSet(mDatePicker, mDatePicker.getYear(),
                            mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                }
                break;
            case BUTTON_NEGATIVE:
                // cancel() runs any cancel listener, which plain dismissal would not.
                cancel();
                break;
        }
    }

    /**
     * @return The date picker.
     */
    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    /**
     * Sets the current date.
     *
     * @param year The date year.
     * @param month The date month.
     * @param dayOfMonth The date day of month.
     */
    public void updateDate(int year, int month, int dayOfMonth) {
        mDatePicker.updateDate(year, month, dayOfMonth);
    }

    /**
     * With the calendar view hidden, the title shows the formatted date on every change. It resets
     * the flag so the fixed title is set again, just once, when the calendar view is shown.
     */
    @SuppressWarnings("deprecation")
	private void updateTitle(int year, int month, int day) {
        if (!mDatePicker.getCalendarViewShown()) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            String title = DateUtils.formatDateTime(mContext,
                    mCalendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_WEEKDAY
                            | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_MONTH
                            | DateUtils.FORMAT_ABBREV_WEEKDAY);
            setTitle(title);
            mTitleNeedsUpdate = true;
        } else {
            if (mTitleNeedsUpdate) {
                mTitleNeedsUpdate = false;
                setTitle(R.string.registration_pick_title);
            }
        }
    }

    /**
     * The date is stored under "year", "month" and "day". onRestoreInstanceState reads the same
     * keys.
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without these keys restores year 0,
        // month 0, day 0.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        mDatePicker.init(year, month, day, this);
    }
    
    /**
     * This replaces the picker's month labels through reflection. It matches only fields declared
     * on the runtime DatePicker class itself, so if neither name is found, nothing changes. Any
     * failure is only logged.
     */
    public void initPicker(Context context){
    	// The array needs at least as many entries as the month spinner has values. Otherwise
    	// setDisplayedValues throws, and the labels stay as they were.
    	String[] months = context.getResources().getStringArray(R.array.months_values);
    	
    	try{
    		Field[] allFields =  mDatePicker.getClass().getDeclaredFields();
    		for(Field c : allFields){
    			if(c.getName().equals("mShortMonths")){
    				c.setAccessible(true);
    				c.set(mDatePicker, months);
    			}
    			else if(c.getName().equals("mMonthSpinner")){
    				c.setAccessible(true);
    				Object monthSpinner = c.get(mDatePicker);
                    Method m = monthSpinner.getClass().getDeclaredMethod("setDisplayedValues", String[].class);
                    m.setAccessible(true);
                    m.invoke(monthSpinner, new Object[] { months });
    			}
    		}
    	}catch(Exception e){
    		Log.e(TAG, e.getMessage(), e);
    	}
    	
    	// This runs in its own try, so the spinners are refreshed even when setting the labels
    	// failed.
    	try{
    		Method method=mDatePicker.getClass().getDeclaredMethod("updateSpinners", null);
            method.setAccessible(true);
            method.invoke(mDatePicker, null);
            method.setAccessible(false);
    	}catch (Exception e) {
    		Log.e(TAG, e.getMessage(), e);
		}
    }
}
