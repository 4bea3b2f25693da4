/*
 * Contact screen with two buttons that replace the current fragment with either the message form
 * or the telephone screen via Util.switchToFragment. Its arguments carry an optional
 * "messageType"; when it is set on first creation, the screen immediately switches to
 * ContactMessageFragment preselected with that type. It hides a fake toolbar unless hosted by
 * ProfilActivity, sets the toolbar title on resume, tracks the screen on start and pops the back
 * stack on Home.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class ContactFragment extends BaseFragment {

    /**
     * One listener serves both buttons and picks the target fragment by view id; other ids do
     * nothing.
     */
    private final View.OnClickListener mBtnClickListener = view -> {
        int id = view.getId();
        // Without an activity or fragment manager the click is ignored.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }

        Fragment fragToSwitch;
        if (id == R.id.contact_btn_message) {
            fragToSwitch = new ContactMessageFragment();
            // TYPE_NONE opens the form with the spinner at position 0, which the form rejects on
            // Send until a real type is chosen.
            fragToSwitch.setArguments(ContactMessageFragment.newArgs(ContactMessageFragment.TYPE_NONE));
            Util.switchToFragment(getActivity().getSupportFragmentManager(), fragToSwitch);
        } else if (id == R.id.contact_btn_telephone) {
            fragToSwitch = new ContactTelephoneFragment();
            fragToSwitch.setArguments(ContactTelephoneFragment.newArgs());
            Util.switchToFragment(getActivity().getSupportFragmentManager(), fragToSwitch);
        }
    };

    public static Bundle newArgs() {
        // -1 means no automatic switch; onCreate turns it into null.
        return newArgs(-1);
    }

    public static Bundle newArgs(int type) {
        Bundle args = new Bundle();
        args.putInt("messageType", type);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //sometimes we want to start ContactMessageFragment automatically
        Integer type;
        // Arguments must be set, as newArgs does. Example:
        // newArgs(ContactMessageFragment.TYPE_BUG) gives 3, so the form opens with type 3
        // preselected; newArgs() gives -1, so this screen stays.
        type = getArguments().getInt("messageType", -1);
        type = type == -1 ? null : type; //kinda ugly, but for now it works
        // The switch happens only on first creation, not when the fragment is rebuilt from saved
        // state.
        if(type != null && savedInstanceState == null) {
            Fragment fragToSwitch = new ContactMessageFragment();
            fragToSwitch.setArguments(ContactMessageFragment.newArgs(type));
            Util.switchToFragment(getActivity().getSupportFragmentManager(), fragToSwitch);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

        // True marks the Home press as handled.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contact, container, false);
        // Compares exact class names, so any other host, including a subclass of ProfilActivity,
        // gets the fake toolbar hidden.
        if (!getActivity().getClass().getName().equals(ProfilActivity.class.getName())) {
            View fakeToolbar = v.findViewById(R.id.profile_fake_toolbar);
            fakeToolbar.setVisibility(View.GONE);
        }

        ((TextView) v.findViewById(R.id.contact_text)).setText(Html.fromHtml(getString(R.string.contact_text)));
        v.findViewById(R.id.contact_btn_message).setOnClickListener(mBtnClickListener);
        v.findViewById(R.id.contact_btn_telephone).setOnClickListener(mBtnClickListener);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity's layout must contain a Toolbar with the id toolbar.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.ab_title_contact));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(R.string.analytics_settings_contact);
    }
}
