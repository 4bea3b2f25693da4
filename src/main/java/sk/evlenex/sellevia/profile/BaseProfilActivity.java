/*
 * Builds the profile characteristics screen: four spinners, a continue button and a loader.
 * onCreate reads photo and profile flags from the intent extras and records a screen view. Each
 * onResume asks the application for the characteristics, and the answer comes back through
 * setProfileData, which fills the option lists, puts in the adapters on the UI thread and connects
 * the continue button. Continue sends the spinner choices through ProfileDataController only if at
 * least one field is set, and shows SkipDialog otherwise. ResultRequest callbacks either hide the
 * loader on error or pass control to the application's prompt handler.
 */
package sk.evlenex.sellevia.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.models.Option;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.adapters.FamilyAdapter;
import sk.evlenex.sellevia.profile.adapters.HighAdapter;
import sk.evlenex.sellevia.profile.adapters.RelationAdapter;
import sk.evlenex.sellevia.profile.adapters.WeightAdapter;
import sk.evlenex.sellevia.profile.controller.ProfileDataController;
import sk.evlenex.sellevia.profile.dialogs.SkipDialog;
import sk.evlenex.sellevia.profile.model.FamilyStatus;
import sk.evlenex.sellevia.profile.model.High;
import sk.evlenex.sellevia.profile.model.IdentifyValue;
import sk.evlenex.sellevia.profile.model.Relationship;
import sk.evlenex.sellevia.profile.model.Weight;

public class BaseProfilActivity extends AppCompatActivity implements ProfileDataSetter, ResultRequest {

    /**
     * These lists back the spinner adapters and are cleared before each refill in setProfileData,
     * so repeated resumes do not pile up duplicate entries.
     */
    ArrayList<Relationship> listLookingFor = new ArrayList<Relationship>();
    ArrayList<FamilyStatus> listFamilyStatus = new ArrayList<FamilyStatus>();
    ArrayList<High> listHigh = new ArrayList<High>();
    ArrayList<Weight> listWeight = new ArrayList<Weight>();

    private static final String GATrackerScreenName = "Medzistranka - charaktertistiky";
    public static final String debugTag = BaseProfilActivity.class.getName();
    public static final String bundleUrlPhoto = "urlPhoto";
    public static final String bundleLoadAsl = "loadAsl";
    public static final String bundleLoadOldProfile = "loadOldProfile";
    public static final String bundleUploadPhoto = "UploadPhoto";
    public static final String bundleProfileModule = "ProfileModule";
    public static final String bundleUserData = "appData";
    public static final String bundleAppData = "appData";

    /**
     * Photo locations default to empty strings and are replaced from intent extras in onCreate or
     * from a result for request code 231.
     */
    private String urlPhoto = "";
    private String originalUrl = "";
    private String originalUri = "";

    private boolean loadAsl = false;
    /**
     * Only when this is true does prepareOldProfile restore saved selections into the spinners.
     */
    private boolean loadOldProfile;
    private boolean uploadPhoto = false;

    private IUserSimpleData userSimpleData;

    private Spinner lookingForSpinner;
    private Spinner familySpinner;
    private Spinner high;
    private Spinner weight;


    private View btContinue;

    private HighAdapter highAdapter;
    private WeightAdapter weightAdapter;
    private RelationAdapter relationAdapter;
    private FamilyAdapter familyAdapter;
    private ProgressBar btnLoader;
    private EditProfileData editProfileData;
    /**
     * Receives the spinner instances, reads their selections in prepareDataUpload and performs the
     * upload.
     */
    private ProfileDataController profileDataController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Without extras the fields keep their initial values; note that loadAsl then stays false,
        // while extras lacking the key give true.
        if (getIntent().getExtras() != null) {
            this.urlPhoto = getIntent().getExtras().getString(bundleUrlPhoto, "");
            this.originalUrl = getIntent().getExtras().getString("originalUrl", "");
            this.originalUri = getIntent().getExtras().getString("originalUri", "");
            this.loadAsl = getIntent().getExtras().getBoolean(bundleLoadAsl, true);
            this.loadOldProfile = getIntent().getExtras().getBoolean(bundleLoadOldProfile, false);
            this.uploadPhoto = getIntent().getExtras().getBoolean(bundleUploadPhoto, false);
        }

        ((GATracker) getApplication()).trackScreenView(GATrackerScreenName);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.black));
    }


    /**
     * Must run before anything touches the spinners, because the controller is built here from the
     * view references found in this layout.
     */
    private void initViews() {
        setContentView(R.layout.activity_base_profil);

        lookingForSpinner =  findViewById(R.id.lookingfor);
        familySpinner = findViewById(R.id.familystatus);
        high = findViewById(R.id.high);
        weight = findViewById(R.id.weight);
        btContinue =  findViewById(R.id.profile_continue);
        btnLoader = findViewById(R.id.loading_spinner);

        Toolbar tbToolbar =   findViewById(R.id.toolbar);
        setSupportActionBar(tbToolbar);

        profileDataController = new ProfileDataController(lookingForSpinner, familySpinner, high, weight, null, this);
    }


    @Override
    protected void onResume() {
        // Data is requested on every resume, so the lists and adapters are rebuilt each time the
        // screen returns to the front.
        super.onResume();
        // The application must be a VersionProfileTable; this activity is passed as the
        // ProfileDataSetter that receives the characteristics.
        VersionProfileTable t = ((VersionProfileTable) getApplication());
        t.getProfileCharacteristics(this);
    }

    /**
     * The continue button has no listener until this runs from setProfileData, error or
     * onActivityResult; calling it again just replaces the listener.
     */
    private void initUploadListener() {
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GATracker) getApplication()).trackClick(GAProfileTacker.categoryCharacteristics, GAProfileTacker.continueCharacteristics, null);
                btnLoader.setVisibility(View.VISIBLE);
                uploadData();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 231 with a non-null Intent updates the photo fields, yet the continue
        // listener is installed for every result.
        if (requestCode == 231 && data != null) {
            if (data.getExtras() != null) {
                this.urlPhoto = data.getExtras().getString(bundleUrlPhoto, "");
                this.originalUrl = data.getExtras().getString("originalUrl", "");
                this.originalUri = data.getExtras().getString("originalUri", "");
            }

        }
        initUploadListener();
    }

    @Override
    public void setProfileData(EditProfile editProfile) {
        Log.i(debugTag, "setProfile adapters");
        listLookingFor.clear();
        listFamilyStatus.clear();
        listHigh.clear();
        listWeight.clear();

        prepareSpinner(editProfile);
        initUploadListener();
    }


    /**
     * Height and weight options are generated from the inclusive min..max range, using the number
     * as both id and name, and then a placeholder with an empty id is put at index 0. For a range
     * of 150 to 152 the list is placeholder, 150, 151, 152 at positions 0 to 3; if min is greater
     * than max only the placeholder remains.
     */
    private void prepareSpinner(EditProfile editProfile) {

        for (Option option : editProfile.getLookingFor().getOptionList()) {
            listLookingFor.add(new Relationship(option.getId(), option.getText()));
        }
        relationAdapter = new RelationAdapter(this, R.layout.adapter_item, listLookingFor);

        for (Option option : editProfile.getFamilyStatus().getOptionList()) {
            listFamilyStatus.add(new FamilyStatus(option.getId(), option.getText()));
        }
        familyAdapter = new FamilyAdapter(this, android.R.layout.simple_spinner_item, listFamilyStatus);

        for (int row = editProfile.getHeight().getRange().getMin(); row <= editProfile.getHeight().getRange().getMax(); row++) {
            listHigh.add(new High(row + "", row + ""));
        }
        listHigh.add(0, new High(getString(R.string.height_item), ""));

        highAdapter = new HighAdapter(this, android.R.layout.simple_spinner_item, listHigh);

        for (int row = editProfile.getWeight().getRange().getMin(); row <= editProfile.getWeight().getRange().getMax(); row++) {
            listWeight.add(new Weight(row + "", row + ""));
        }
        listWeight.add(0, new Weight(getString(R.string.weight_item), ""));

        weightAdapter = new WeightAdapter(this, android.R.layout.simple_spinner_item, listWeight);

        // runOnUiThread lets setProfileData be called from any thread; the adapters must be set
        // before prepareOldProfile, because setSelection indexes into them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lookingForSpinner.setAdapter(relationAdapter);
                high.setAdapter(highAdapter);
                weight.setAdapter(weightAdapter);
                familySpinner.setAdapter(familyAdapter);

                prepareOldProfile();
            }
        });

    }


    /**
     * Maps stored ids to list positions; a stored value with no match falls back to position 0,
     * which for height and weight is the placeholder.
     */
    private void prepareOldProfile() {

        if (loadOldProfile && editProfileData != null) {
            int selectedLfy = findPositionByStringId(listLookingFor, editProfileData.getProfileDataValue().getLookingFor().getSelectedId() + "");
            lookingForSpinner.setSelection(selectedLfy);

            int selectedFS = findPositionByStringId(listFamilyStatus, editProfileData.getProfileDataValue().getFamilyStatus().getSelectedId() + "");
            familySpinner.setSelection(selectedFS);

            int selectedHeight = findPositionById(listHigh, editProfileData.getProfileDataValue().getHeight());
            high.setSelection(selectedHeight);

            int selectedWeight = findPositionById(listWeight, editProfileData.getProfileDataValue().getWeight());
            weight.setSelection(selectedWeight);
        }
    }


    /**
     * Linear search for the first element whose id equals id as a decimal string; 0 is returned
     * when nothing matches, so no match looks the same as a match at index 0. With the 150 to 152
     * list, id 151 gives position 2.
     */
    private int findPositionById(List<? extends IdentifyValue> list, int id) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id + "")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same search for a string id; appending "" leaves a string unchanged and turns null into
     * "null", which only matches an id spelled that way.
     */
    private int findPositionByStringId(List<? extends IdentifyValue> list, String id) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id + "")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Matches on getName instead of getId, with the same first-match-or-0 result.
     */
    private int findPositionByName(List<? extends IdentifyValue> list, String name) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void error(String errorCode, String errorDescription) {
        Log.i(debugTag, errorDescription);
        initUploadListener();
        btnLoader.setVisibility(View.GONE);
    }

    @Override
    public void result(boolean result) {
        Log.d(debugTag, "result" + result);
    }

    @Override
    public void result(String id, boolean isMan) {
        ((HandlerUserPromptsProvider) getApplication()).getHandlerPrompts().endProfile(this);
    }


    @Override
    public void setUserSimpleAsl(IUserSimpleData userSimpleAsl) {

    }

    /**
     * prepareDataUpload gathers the current spinner choices, and this activity is passed to the
     * upload twice, once for each of its callbacks.
     */
    private void uploadData() {
        EditProfileData preparedData = profileDataController.prepareDataUpload();
        if (checkData(preparedData)) {
            profileDataController.uploadProfileData(this, this, preparedData);
        } else {
            btnLoader.setVisibility(View.INVISIBLE);
            SkipDialog.newInstance(SkipDialog.BASE_PROFILE_TYPE).show(getSupportFragmentManager(), "skipDialog");
        }
    }

    /**
     * True if any field differs from its unset marker: height or weight not -1, or either selected
     * id not "default". For -1, -1, "default", "default" it returns false and the skip dialog
     * appears; a null selected id counts as filled.
     */
    private boolean checkData(EditProfileData preparedData) {
        boolean hasFilledData = preparedData.getProfileDataValue().getHeight() != -1 ||
                 preparedData.getProfileDataValue().getWeight() != -1 ||
                !"default".equals(preparedData.getProfileDataValue().getFamilyStatus().getSelectedId()) ||
                 !"default".equals(preparedData.getProfileDataValue().getLookingFor().getSelectedId());
        return hasFilledData;
    }

    /**
     * super is not called, so Back never closes this screen directly; it always opens the skip
     * dialog.
     */
    @Override
    public void onBackPressed() {
        SkipDialog.newInstance(SkipDialog.BASE_PROFILE_TYPE).show(getSupportFragmentManager(), "skipDialog");
    }
}
