/*
 * Edits and saves the user's base location while keeping unsaved edits across pauses and
 * recreation. The host activity must implement LocationListener; it opens the picker and holds a
 * temporary picked location. Each resume asks the application, cast to GetUserLocation, to load
 * the location. setUserLocationData then fills LocationDataController, reveals the content and
 * arms the save button. onPause hides the content and snapshots the edits into tempData, which
 * onSaveInstanceState persists. Clicking save stops the snapshots and uploads, and the result
 * callbacks show a snackbar, refreshing the user and leaving the screen on success.
 */
package sk.evlenex.sellevia.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.common.module.location.model.Location;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common.module.profile.rest.UserLocationDataSetter;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.GetUserLocation;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.controller.LocationDataController;

public class SettingBaseLocationFragment extends Fragment implements ResultRequest, UserLocationDataSetter {

    private static final String TAG = SettingBaseLocationFragment.class.getName();
    /**
     * Bundle key under which the unsaved snapshot is kept across recreation.
     */
    private static final String TEMP_DATA = "tempData";
    private View locationView;
    private TextView location;
    private LocationDataController profileDataController;
    private RelativeLayout btnSave;
    private View contentWrapper;
    private View loader;
    private View baseView;
    private View buttonLoader;
    private LocationListener locationListener;
    private boolean showFakeToolbar;
    private LocationProfileData tempData;
    private ResultRequest resultRequest;
    /**
     * Cleared when save is clicked so that later pauses and state saves stop keeping edits.
     * onCreate sets it back to true for each new instance.
     */
    private boolean saveTempData = true;

    /**
     * The toolbar flag travels in the arguments so a recreated fragment shows the same toolbar.
     */
    public static SettingBaseLocationFragment newInstance(boolean isFakeToolbar) {
        SettingBaseLocationFragment f = new SettingBaseLocationFragment();
        Bundle args = new Bundle();
        args.putBoolean("showFakeToolbar", isFakeToolbar);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showFakeToolbar = args.getBoolean("showFakeToolbar", false);
        }
        saveTempData = true;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement LocationListener makes attach fail with a
            // RuntimeException.
            locationListener = (LocationListener) activity;
        } catch (ClassCastException e) {

            throw new RuntimeException(activity.toString() + " must implement LocationSettingsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        baseView = inflater.inflate(R.layout.fragment_setting_base_profile, container, false);
        locationView = baseView.findViewById(R.id.location_wrapper);
        location = (TextView) baseView.findViewById(R.id.location_edit);
        btnSave = (RelativeLayout) baseView.findViewById(R.id.saveButton);
        // A new controller is built for each created view, bound to that view's location text
        // field.
        profileDataController = new LocationDataController(location, getActivity());
        contentWrapper = baseView.findViewById(R.id.contentWrappper);
        loader = baseView.findViewById(R.id.loader);
        buttonLoader = baseView.findViewById(R.id.loaderWrapper);
        if (showFakeToolbar) {
            baseView.findViewById(R.id.profile_fake_toolbar).setVisibility(View.VISIBLE);
        }
        if (savedInstanceState != null) {
            // The edits cached before recreation; setUserLocationData prefers them over the loaded
            // location.
            tempData = savedInstanceState.getParcelable(TEMP_DATA);
        }
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GetUserLocation) getActivity().getApplication()).getUserLocationData(this);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationWhisper();
            }
        });
    }

    private void openLocationWhisper() {
        // The current text is handed to the picker as its starting value.
        locationListener.goToLocation(location.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The content stays hidden behind the loader until the next load callback reveals it
        // again.
        loader.setVisibility(View.VISIBLE);
        contentWrapper.setVisibility(View.INVISIBLE);
        if (saveTempData) {
            // The snapshot is taken before the temporary location is cleared, and the next load
            // restores it over the loaded location.
            tempData = profileDataController.prepareDataUpload();
        }
        locationListener.clearTempSaveLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After save is clicked nothing is written, so a recreated fragment starts from the loaded
        // location.
        if (saveTempData) {
            outState.putParcelable(TEMP_DATA, tempData);
        }
    }

    @Override
    public void setUserLocationData(Location location) {
        // Unsaved edits from before a pause or recreation take precedence over the freshly loaded
        // location; an empty one, snapshotted before the first load, leaves it in place.
        if (tempData != null && !"".equals(tempData.getLocation().getCityName())) {
            profileDataController.setLocationData(tempData.getLocation());
        } else {
            profileDataController.setLocationData(location);
        }
        // A null or empty temporary location leaves the loaded or cached value in place.
        if (locationListener.getTempSaveLocation() != null && !"".equals(locationListener.getTempSaveLocation())) {
            profileDataController.setLocationEditText(locationListener.getTempSaveLocation());
        }
        // The view changes are posted to the UI thread, so this callback does not need to arrive
        // on it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.setVisibility(View.INVISIBLE);
                contentWrapper.setVisibility(View.VISIBLE);
                // The save button is armed only after data has been shown, so nothing can be
                // uploaded before the first load.
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshotting stops before the upload so the saved edits are not replayed
                        // over the next load.
                        saveTempData = false;
                        tempData = null;
                        ((GATracker) getActivity().getApplication()).trackClick("Nastavenia profilu", "ulozit-nastavenia", null);
                        buttonLoader.setVisibility(View.VISIBLE);
                        // The payload is built fresh from the controller, and this fragment
                        // receives the result or error callbacks.
                        profileDataController.uploadProfileData(getActivity(), SettingBaseLocationFragment.this, profileDataController.prepareDataUpload());
                    }
                });
            }
        });
    }

    @Override
    public void error(String errorKey, String errorMess) {
        errorSnackbar();
    }

    @Override
    public void result(String action, boolean result) {
        buttonLoader.setVisibility(View.INVISIBLE);
        if (result) {
            succesSnackbar();
        } else {
            errorSnackbar();
        }
    }

    private void succesSnackbar() {
        SnackBarReply.newSnackBarReply().activity(getActivity()).color(SnackBarReply.ColorSnackBarReply.SAVE).text(getString(R.string.edit_profile_save_ok)).build().showSnackBar(baseView);
        // Removing the listener blocks a second save during the delay before leaving.
        btnSave.setOnClickListener(null);
        ((UserSimpleLoader) getActivity().getApplication()).refreshUser();
        // The delay keeps the success snackbar visible before the screen is left. A user who has
        // left it already in the meantime has nothing more to go back from.
        btnSave.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 850);
    }

    private void errorSnackbar() {
        SnackBarReply.newSnackBarReply().activity(getActivity()).color(SnackBarReply.ColorSnackBarReply.ALERT).text(getString(R.string.edit_profile_save_error)).build().showSnackBar(baseView);
    }

    @Override
    public void result(boolean success) {
        if (!success) {
            buttonLoader.setVisibility(View.INVISIBLE);
            errorSnackbar();
        }
    }
}
