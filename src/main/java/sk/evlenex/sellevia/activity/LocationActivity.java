/*
 * Hosts the location whisper fragment and turns its pick into an activity result. onCreate seeds
 * the fragment with a UserData whose city and saved location are both the incoming name.
 * goToFromLocation, the LocationSettingsListener callback, returns the pick as RESULT_OK and
 * finishes. The application object serves as the LocationApi.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.LocationSettingsListener;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.fragments.LocationWhispFragment;
import sk.sellevia.R;
import sk.sellevia.databinding.ActivityLocationBinding;

/**
 * Location picker of the users filter. Starts from the name in LOCATION_NAME and returns the chosen
 * one under the same key.
 */
public class LocationActivity extends BaseActivity implements LocationSettingsListener, LocationApiManager {
    public static final String LOCATION_NAME = "LOCATION_NAME";

    private ActivityLocationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(LOCATION_NAME);
            // A missing extra gives a null name, so the fragment then starts with null city and
            // saved location.
            UserData location = new UserData();
            location.setCity(name);
            location.setSaveLocation(name);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.location_root_layout, LocationWhispFragment.newInstance(
                            ((App) getApplication()).getAppDataFromSelleviaService(), location, LocationWhispFragment.WhiteTheme))
                    .commit();
        }
    }

    @Override
    public void goToFromLocation(String location) {
        setResult(RESULT_OK, new Intent().putExtra(LOCATION_NAME, location));
        finish();
    }

    @Override
    public LocationApi getLocationApi() {
        // The cast requires the application class to implement LocationApi; otherwise this throws
        // ClassCastException.
        return (LocationApi) getApplication();
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * Link requests from the fragment are ignored on this screen.
     */
    @Override
    public void openLinkIntent(Uri link) {
    }
}
