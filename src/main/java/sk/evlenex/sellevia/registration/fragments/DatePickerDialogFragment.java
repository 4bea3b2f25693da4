/*
 * Shows a date picker and reports the confirmed date through an Android Handler message. Values
 * preset with setDate are kept; prepareDate fills any unset one from today, with the year 25 years
 * back, and the latest pickable date is 16 years before today. On confirm, the listener stores the
 * choice and sends a Bundle with day, month and year ints plus a dotted date string.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {

    /**
     * Keys of the result Bundle; the listener writes the first three as literal strings equal to
     * these values, so both must change together.
     */
    public static final String bundleSetDay = "setDay";
    public static final String bundleSetMonth = "setMonth";
    public static final String bundleSetYear = "setYear";
    public static final String bundleSetDate = "setDate";

    /**
     * -1 marks a value not yet chosen; prepareDate replaces each -1 when the dialog is built.
     */
    int day = -1;
    int month = -1;
    int year = -1;
    int minYear = -1;

    Handler handler;

    public DatePickerDialogFragment() {
    }

    /**
     * Only this constructor sets handler; with the empty constructor a picked date is not reported
     * anywhere.
     */
    public DatePickerDialogFragment(Handler handler) {
        this.handler = handler;
    }

    /**
     * month is zero-based like Calendar.MONTH, because it is passed straight to the
     * DatePickerDialog.
     */
    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getArguments();
        Calendar calendar = Calendar.getInstance();
        prepareDate(calendar);
        DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        day = dayOfMonth;
                        month = monthOfYear;
                        DatePickerDialogFragment.this.year = year;
                        Bundle days = new Bundle();
                        days.putInt("setDay", day);
                        days.putInt("setMonth", month);
                        days.putInt("setYear", DatePickerDialogFragment.this.year);
                        // Example: dayOfMonth 5 and monthOfYear 0 give a string starting "5.1.";
                        // the month is stored zero-based but shown one-based.
                        String date = Integer.toString(day) + "." + Integer.toString(month + 1) + "." + Integer.toString(DatePickerDialogFragment.this.year);
                        days.putString(bundleSetDate, date);

                        // The result goes back only through the handler given to the constructor, if any.
                        Message msg = new Message();
                        msg.setData(days);
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
        Calendar calendarX = Calendar.getInstance();
        // The latest selectable date uses minYear with today's day and month.
        // This caps the chosen age at the low end.
        calendarX.set(Calendar.YEAR, minYear);
        datePickerDialog.getDatePicker().setMaxDate(calendarX.getTime().getTime());
        return datePickerDialog;
    }

    private void prepareDate(Calendar calendar) {
        if (day == -1) {
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (month == -1) {
            month = calendar.get(Calendar.MONTH);
        }
        if (year == -1) {
            year = calendar.get(Calendar.YEAR) - 25;
        }
        // Unlike the other three, minYear is recomputed every time, so the upper limit follows the
        // current date whenever the dialog opens.
        minYear = calendar.get(Calendar.YEAR) - 16;
    }
}
