/*
 * Shows the support telephone screen and hides its fake toolbar unless the host is ProfilActivity.
 * The call button hands the support number to a dialer. onResume sets the host toolbar's title
 * each time the screen returns, onStart reports the screen to analytics, and the home menu item
 * pops the back stack.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.sellevia.R;
import sk.sellevia.databinding.ContactTelephoneBinding;

/**
 * Support by telephone: the call button opens the dialer with the support number.
 */
public class ContactTelephoneFragment extends BaseFragment {

    /**
     * The screen needs no arguments, so callers get an empty Bundle.
     */
    public static Bundle newArgs() {
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContactTelephoneBinding binding = ContactTelephoneBinding.inflate(inflater, container, false);
        // As in ContactFragment, the fake toolbar stays only in ProfilActivity.
        if (!getActivity().getClass().getName().equals(ProfilActivity.class.getName())) {
            binding.profileFakeToolbar.setVisibility(View.GONE);
        }
        binding.contactTelephoneCall.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_telephone)));
            // Without a dialer, startActivity would throw, so a snackbar is shown instead.
            if (dial.resolveActivity(getActivity().getPackageManager()) == null) {
                Snackbar.make(binding.getRoot(), getString(R.string.contact_telephone), Snackbar.LENGTH_LONG).show();
            } else {
                startActivity(dial);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the host activity and is found by id; setting the title on each
        // resume restores it when this fragment comes back from the back stack.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.ab_title_contact_telephone));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(R.string.analytics_contact_phone);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
