package sk.evlenex.sellevia.roomcore.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import sk.evlenex.sellevia.roomcore.R;

public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (Up) item is handled here; returning true marks it as handled, and every
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_app, container, false);
        TextView version = (TextView) view.findViewById(R.id.about_version);
        TextView yearText = (TextView) view.findViewById(R.id.text_year);

        // Calendar.getInstance() uses the device clock and default time zone, so the year shown
        // follows the device date.
        yearText.setText(getResources().getString(R.string.about_copyright_year,
                Calendar.getInstance().get(Calendar.YEAR)));

        setVersionNameText(version);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setVersionNameText(TextView version){
        String versionNamePart = getString(R.string.about_version_part, "${versionNameNumber}");
        String buildNumberPart = getString(R.string.about_build_part, -1);
        String both = versionNamePart + " " + buildNumberPart;
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(both);
        // Bold runs from index 0 to the end of the version part, so the space and the build part
        // stay regular; for a 10-character version part, indices 0 to 9 are bold.
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                versionNamePart.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        version.setText(ssb);
    }



}
