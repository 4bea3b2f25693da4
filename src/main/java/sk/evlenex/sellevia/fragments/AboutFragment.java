package sk.evlenex.sellevia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Calendar;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class AboutFragment extends BaseFragment {

    private LottieAnimationView aboutApp;

    /**
     * The fragment always carries an argument bundle, empty here, so getArguments() returns
     * non-null for it.
     */
    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();

        Bundle bundle = newArgs();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static Bundle newArgs() {
        return new Bundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow pops the activity's fragment back stack and returns true to
            // consume the event; other items go to the base class.
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(R.string.analytics_settings_about);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_lt_app, container, false);
        aboutApp = v.findViewById(R.id.animationView);
        TextView aboutVersion = v.findViewById(R.id.about_version);
        TextView textYear = v.findViewById(R.id.text_year);
        // The year comes from the device clock when the view is built and is not updated until the
        // view is created again.
        textYear.setText(getResources().getString(R.string.about_year, Calendar.getInstance().get(Calendar.YEAR)));
        setVersionNameText(aboutVersion);

        // One animation object runs on both views, so they fade together from transparent to
        // opaque over 500 ms after a 550 ms delay; fillAfter keeps them opaque once it ends. Only
        // opacity changes, nothing moves.
        AlphaAnimation fadeInUp = new AlphaAnimation(0, 1);
        fadeInUp.setDuration(500);
        fadeInUp.setStartOffset(550);
        fadeInUp.setFillAfter(true);
        LinearLayout copyright = v.findViewById(R.id.copyrightWrapper);
        copyright.startAnimation(fadeInUp);
        aboutVersion.startAnimation(fadeInUp);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.ab_title_about));
    }

    /**
     * Joins the version part and build part with a space and bolds only the version part: the span
     * runs from 0 to versionString.length(), so a 12-character version part bolds characters 0 to
     * 11 and leaves the space and build part plain.
     */
    private void setVersionNameText(TextView versionNameTextView) {
        String versionString = getString(R.string.about_version_part, Util.getAppVersionString(getActivity().getApplicationContext()));
        String buildString = getString(R.string.about_build_part, Util.getAppVersionCode(getActivity().getApplicationContext()));
        String resultString = versionString + ' ' + buildString;
        SpannableStringBuilder ssb = new SpannableStringBuilder(resultString);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, versionString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        versionNameTextView.setText(ssb);
    }
}
