/*
 * Edits and saves base profile characteristics and location while keeping unsaved edits across
 * pauses and recreation. The characteristics are chosen in four spinners: lookingfor, family
 * status, high and weight. Loading is chained: each resume asks VersionProfileTable for
 * characteristics, and setProfileData passes them to ProfileDataController, then requests the edit
 * data through GetEditProfileData. setEditProfileData fills the values, preferring the snapshot,
 * applies the host's temporary location, then reveals the content and arms save. onPause snapshots
 * the edits into tempData, persisted by onSaveInstanceState. Save stops snapshotting and uploads,
 * with the result callbacks showing snackbars.
 */
package sk.evlenex.sellevia.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.models.ProfileDataValue;
import sk.evlenex.sellevia.common.module.profile.rest.EditProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.GetEditProfileData;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.VersionProfileTable;
import sk.evlenex.sellevia.profile.controller.ProfileDataController;

public class SettingBaseProfileFragment extends Fragment implements ProfileDataSetter, ResultRequest, EditProfileDataSetter {

    private static final String TAG = SettingBaseProfileFragment.class.getName();
    /**
     * Bundle key for the unsaved EditProfileData snapshot.
     */
    private static final String TEMP_DATA = "tempData";

    private Spinner lookingForSpinner;
    private Spinner familySpinner;
    private Spinner high;
    private Spinner weight;
    private View locationView;
    private TextView location;
    private ProfileDataController profileDataController;
    private RelativeLayout btnSave;
    private View contentWrapper;
    private View loader;
    private View baseView;
    private View buttonLoader;
    private LocationListener locationListener;
    private boolean showFakeToolbar;
    private EditProfileData tempData;
    private ResultRequest resultRequest;
    /**
     * Cleared when save is clicked so later pauses and state saves stop keeping edits. onCreate
     * resets it for each new instance.
     */
    private boolean saveTempData = true;

    public static SettingBaseProfileFragment newInstance(boolean isFakeToolBar) {
        SettingBaseProfileFragment f = new SettingBaseProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("showFakeToolbar", isFakeToolBar);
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
            // The host must implement LocationListener, since both the picker and the temporary
            // location come from it.
            locationListener = (LocationListener) activity;
        } catch (ClassCastException e) {

            // Attach fails outright instead of leaving locationListener null for the later calls.
            throw new RuntimeException(activity.toString()
                    + " must implement LocationSettingsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_setting_base_profile, container, false);
        lookingForSpinner = (Spinner) baseView.findViewById(R.id.lookingfor);
        familySpinner = (Spinner) baseView.findViewById(R.id.familystatus);
        high = (Spinner) baseView.findViewById(R.id.high);
        weight = (Spinner) baseView.findViewById(R.id.weight);
        locationView = baseView.findViewById(R.id.location_wrapper);
        location = (TextView) baseView.findViewById(R.id.location_edit);
        btnSave = (RelativeLayout) baseView.findViewById(R.id.saveButton);
        // The controller takes all four spinners and the location text, and reads and fills them
        // as one unit.
        profileDataController = new ProfileDataController(lookingForSpinner, familySpinner, high, weight, location, getActivity());
        contentWrapper = baseView.findViewById(R.id.contentWrappper);
        loader = baseView.findViewById(R.id.loader);
        buttonLoader = baseView.findViewById(R.id.loaderWrapper);
        if (showFakeToolbar) {
            baseView.findViewById(R.id.profile_fake_toolbar).setVisibility(View.VISIBLE);
        }
        if (savedInstanceState != null) {
            // setEditProfileData prefers this restored snapshot over the loaded values.
            tempData = savedInstanceState.getParcelable(TEMP_DATA);
        }
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VersionProfileTable) getActivity().getApplication()).getProfileCharacteristics(SettingBaseProfileFragment.this);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationWhisper();
            }
        });

        // Keyboard hiding waits 200 ms after resume and uses the save button's window token. If
        // the fragment has detached by then, getActivity() is null, and the resulting exception is
        // only logged.
        locationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btnSave.getWindowToken(), 0);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }, 200);
    }

    private void openLocationWhisper() {
        // The current location text seeds the picker.
        locationListener.goToLocation(location.getText().toString());
    }

    @Override
    public void setProfileData(EditProfile profile) {
        // Characteristics are applied before the edit data is requested, so the value callback
        // always comes after them.
        profileDataController.setProfileValues(profile);
        ((GetEditProfileData) getActivity().getApplication()).getEditProfileData(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The content stays hidden until setEditProfileData reveals it after the next load.
        loader.setVisibility(View.VISIBLE);
        contentWrapper.setVisibility(View.INVISIBLE);
        if (saveTempData) {
            // The snapshot is taken before the temporary location is cleared, so a picked location
            // survives inside it.
            tempData = profileDataController.prepareDataUpload();
        }
        locationListener.clearTempSaveLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (saveTempData) {
            // Nothing is persisted after save is clicked, so recreation starts from the server
            // values.
            outState.putParcelable(TEMP_DATA, tempData);
        }
    }

    @Override
    public void setUserSimpleAsl(IUserSimpleData mUserSimple) {
        //TODO never call this(recreate good interface for this)
        Log.e(TAG, "todo never call this(recreate good interface for this)");
    }

    @Override
    public void setEditProfileData(ProfileDataValue profile) {
        // Any non-null snapshot wins here, even one taken before the first load. The location
        // fragment, by contrast, also checks the city name.
        if (tempData != null) {
            profileDataController.setEditProfileData(tempData.getProfileDataValue());
        } else {
            profileDataController.setEditProfileData(profile);
        }


        // The temporary location is applied last, so it overrides the location from both the
        // snapshot and the loaded data. A null or empty value leaves them in place.
        if (locationListener.getTempSaveLocation() != null && !"".equals(locationListener.getTempSaveLocation())) {
            profileDataController.setLocationEditText(locationListener.getTempSaveLocation());
        }
        // The UI changes are posted to the main thread whatever thread delivered the data.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.setVisibility(View.INVISIBLE);
                contentWrapper.setVisibility(View.VISIBLE);
                // The save button becomes active only once values are shown.
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshotting stops before the upload so the saved edits are not replayed
                        // on the next load.
                        saveTempData = false;
                        tempData = null;
                        ((GATracker) getActivity().getApplication()).trackClick("Nastavenia profilu", "ulozit-nastavenia", null);
                        buttonLoader.setVisibility(View.VISIBLE);
                        // The payload is rebuilt from the spinners and location at click time,
                        // with results reported back to this fragment.
                        profileDataController.uploadProfileData(getActivity(), SettingBaseProfileFragment.this, profileDataController.prepareDataUpload());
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
        // The action is ignored. The button loader is hidden before the snackbar is shown.
        buttonLoader.setVisibility(View.INVISIBLE);
        if (result) {
            succesSnackbar();
        } else {
            errorSnackbar();
        }
    }

    private void succesSnackbar() {
        SnackBarReply.newSnackBarReply().activity(getActivity()).color(SnackBarReply.ColorSnackBarReply.SAVE).text(getString(R.string.edit_profile_save_ok)).build().showSnackBar(baseView);
        // Removing the listener stops a second upload during the delay before leaving.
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
