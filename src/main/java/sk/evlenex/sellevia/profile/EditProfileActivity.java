/*
 * Hosts the profile editing screen with a toolbar whose navigation click acts like Back. As a
 * LocationListener it lets hosted content ask for location search: goToLocation puts
 * LocationWhispFragment into the edit_profile_fragment container and adds it to the back stack, so
 * Back returns to the previous content. The temporary location hooks do nothing, and
 * getTempSaveLocation always returns an empty string.
 */
package sk.evlenex.sellevia.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sk.evlenex.sellevia.common.module.location.model.Location;
import sk.evlenex.sellevia.location.fragments.LocationWhispFragment;
import sk.evlenex.sellevia.profile.fragment.LocationListener;

public class EditProfileActivity extends AppCompatActivity implements LocationListener {
    private static final String TAG = "sk.evlenex.sellevia.profile.EditProfileActivity";
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_edit_profile);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume rather than once in onCreate.
        toolbar.setTitle(getString(R.string.edit_setting_profile));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void goToLocation(String locationName) {
        // The navigation icon and listener are set again, so the toolbar shows a back arrow while
        // the location fragment is visible.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportFragmentManager();
        Location tempSaveLocation = new Location();
        tempSaveLocation.setCityName(locationName);
        Fragment fragment = LocationWhispFragment.newInstance(null, null, 0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.edit_profile_fragment, fragment);
        // The back stack entry lets onBackPressed pop the location fragment before it would finish
        // the activity.
        ft.addToBackStack("locationTemp");
        ft.commit();
    }

    @Override
    public String getTempSaveLocation() {
        return "";
    }

    @Override
    public void clearTempSaveLocation() {

    }
}
