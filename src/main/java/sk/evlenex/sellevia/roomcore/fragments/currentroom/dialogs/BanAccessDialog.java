/*
 * Shows a full-screen dialog telling the user they are banned until a given moment, closed by a
 * single OK button. newInstance packs the end time, in seconds, and a flag into the fragment
 * arguments, and onCreateDialog unpacks them into fields. onCreateView runs after the dialog
 * exists; it inflates the layout, binds the views and fills both text views. createBanInfo formats
 * the end time through convertLongToTime in the device time zone and colours it, while setContent
 * builds a sentence whose ending depends on the flag. onStart and onResume size, pad and centre
 * the window each time it becomes visible.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;

/**
 * BanAccessDialog
 * extends: DialogFragment
 */

public class BanAccessDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = BanAccessDialog.class.getName();
    /**
     * Argument keys written by newInstance and read back in onCreateDialog, so both sides must use
     * the same constants.
     */
    private static final String BUNDLE_BAN_TIMESTAMP = "banToTimestamp";
    private static final String BUNDLE_ADULT = "AdultOnly";
    /**
     * Joda pattern; with a four-digit year it yields 17 characters, and that length sets the
     * coloured range in createBanInfo.
     */
    private static final String datePattern = "dd.MM.YYYY, HH:mm";
    private static final String timePattern = "HH:mm:ss";


    private View baseView;
    private View btnOk;
    private long banToTimestamp;
    /**
     * Holds the value passed to newInstance as adultOnly; true makes setContent append the
     * all-rooms sentence instead of a closing period.
     */
    private boolean nonAdultOnly;
    private TextView infoBan;
    private TextView infoBanText;

    /**
     * Use this factory method to create an instance of this fragment.
     *
     * @param banTimestamp end of the ban, in seconds since the epoch.
     * @param adultOnly    whether the ban text mentions all rooms.
     * @return A new instance of fragment BanAccessDialog.
     */
    public static BanAccessDialog newInstance(long banTimestamp, boolean adultOnly) {
        BanAccessDialog fragment = new BanAccessDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_BAN_TIMESTAMP, banTimestamp);
        bundle.putBoolean(BUNDLE_ADULT, adultOnly);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // requestFeature has to run before the window gets its content, which the fragment sets
        // only after this method returns; otherwise Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        setAllowEnterTransitionOverlap(true);
        setAllowReturnTransitionOverlap(true);

        // Read here rather than in onCreateView because DialogFragment calls onCreateDialog first,
        // while building the inflater, so setContent already sees these values. Missing keys yield
        // 0 and false.
        banToTimestamp = getArguments().getLong(BUNDLE_BAN_TIMESTAMP);
        nonAdultOnly = getArguments().getBoolean(BUNDLE_ADULT);

        ((GATracker) getActivity().getApplication()).trackScreenView("Ban");

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen window with a transparent background leaves all visible drawing to the
            // inflated layout.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Applies only from API 35 on; older versions keep the default window fitting.
            if (Build.VERSION.SDK_INT >= 35){
                WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), true);
                // keep the content below the status bar
                ViewCompat.setOnApplyWindowInsetsListener(dialog.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                            @Override
                            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                                Insets statusIn = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                                // Only the top system-bar inset becomes padding, and the sides and
                                // bottom stay zero. The insets are returned unconsumed, so child
                                // views still receive them.
                                v.setPadding(0,statusIn.top, 0, 0);
                                return insets;
                            }
                        });
                }
            }
    }

    /**
     * Builds an italic label followed by the bold end time. The span offsets come from the lengths
     * of the rendered strings. If they fall outside the rendered text, setSpan throws, the catch
     * logs it, and the text is returned without the colour.
     */
    private Spannable createBanInfo(long banTimestamp) {
        String result = "<i>" + getResources().getString(R.string.ban_access_time_text) + "</i>";
        String date = "<br/><b>" + convertLongToTime(banTimestamp) + " hod." + "</b>";
        String resultText = result + date;
        Spannable spannable = new SpannableString(Html.fromHtml(resultText));
        try {
            // The +1 skips the newline that fromHtml produces for the br tag. A 9-character label
            // gives start 10, and a 17-character time colours [10, 27), leaving " hod."
            // uncoloured.
            int start = Html.fromHtml(result).length() + 1;
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black)), start, start + convertLongToTime(banTimestamp).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
            Log.e(TAG, "Spannable error");
        }
        return spannable;
    }

    private String convertLongToTime(long timestamp) {
        // The argument is in seconds, so it is scaled to milliseconds: 90 becomes 90000, 90
        // seconds after the epoch, shown in the device's default zone.
        DateTime dateTime = new DateTime(timestamp * 1000, DateTimeZone.forTimeZone(TimeZone.getDefault()));
        return DateTimeFormat.forPattern(datePattern).print(dateTime);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        baseView = inflater.inflate(R.layout.info_ban_room, container, false);
        setUpViews(baseView);
        setContent();
        return baseView;
    }

    private void setContent() {
        String result;
        Spannable spannable;
        // infoBan is allowed to be missing from the layout, but infoBanText below is used without
        // a check.
        if (infoBan != null) {
            infoBan.setText(createBanInfo(banToTimestamp));
        }

        String startBan = getResources().getString(R.string.ban_text_start);
        String centerBan = getResources().getString(R.string.ban_text_center);
        String allowAllBan = getResources().getString(R.string.ban_text_all);

        if (nonAdultOnly) {
            result = startBan + " " + centerBan + " " + allowAllBan;
            spannable = new SpannableString(Html.fromHtml(result));
        } else {
            result = startBan + " " + centerBan + ".";
            spannable = new SpannableString(Html.fromHtml(result));
        }
        // The range starts at the space after startBan and covers centerBan. With startBan "Ab"
        // and centerBan "cde" it is [2, 6), " cde". Unlike createBanInfo, this call has no try, so
        // the offsets must stay within the parsed text.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black)), startBan.length(), (startBan + centerBan).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoBanText.setText(spannable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the window stays centred.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    private void setUpViews(View baseView) {
        btnOk = baseView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(BanAccessDialog.this);
        infoBan = (TextView) baseView.findViewById(R.id.infoBan);
        infoBanText = (TextView) baseView.findViewById(R.id.infoBanText);
    }

    @Override
    public void onClick(View view) {
        // Only btnOk is registered with this listener, so any click here closes the dialog.
        dismiss();
    }
}
