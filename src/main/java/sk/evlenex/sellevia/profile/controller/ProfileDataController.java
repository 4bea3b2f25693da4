/*
 * Binds four spinners (looking-for, family status, height, weight) and a location TextView to a
 * profile edit form. setProfileValues must run first: it clears and rebuilds the option lists from
 * an EditProfile, each with a caption item whose id is "-1" at index 0, then attaches adapters on
 * the UI thread. setEditProfileData selects saved values by matching ids in those lists, and
 * prepareDataUpload reads the current selections into a fresh EditProfileData that
 * uploadProfileData passes to the application's UserSimpleLoader. The lists are shared by both
 * directions, so spinner positions always equal list indexes.
 */
package sk.evlenex.sellevia.profile.controller;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.Location;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.models.Option;
import sk.evlenex.sellevia.common.module.profile.models.ProfileDataValue;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.FamilyAdapter;
import sk.evlenex.sellevia.profile.adapters.HighAdapter;
import sk.evlenex.sellevia.profile.adapters.RelationAdapter;
import sk.evlenex.sellevia.profile.adapters.WeightAdapter;
import sk.evlenex.sellevia.profile.model.FamilyStatus;
import sk.evlenex.sellevia.profile.model.High;
import sk.evlenex.sellevia.profile.model.IdentifyValue;
import sk.evlenex.sellevia.profile.model.Relationship;
import sk.evlenex.sellevia.profile.model.Weight;

/**
 * Controller for profile data
 */
public class ProfileDataController {

    private Activity activity;

    private Spinner lookingForSpinner;
    private Spinner familySpinner;
    private Spinner high;
    private Spinner weight;
    private TextView location;

    /**
     * Adapters are created by prepareSpinner; prepareDataUpload and the setEditData methods
     * dereference them, so those calls need a prior setProfileValues with a non-null EditProfile.
     */
    private RelationAdapter relationAdapter;
    private FamilyAdapter familyAdapter;
    private HighAdapter highAdapter;
    private WeightAdapter weightAdapter;

    /**
     * Backing lists of the adapters; a spinner position is an index into its list, which every
     * findPosition lookup relies on.
     */
    private ArrayList<Relationship> listLookingFor = new ArrayList<>();
    private ArrayList<FamilyStatus> listFamilyStatus = new ArrayList<>();
    private ArrayList<High> listHigh = new ArrayList<>();
    private ArrayList<Weight> listWeight = new ArrayList<>();

    private boolean loadOldProfile = false;
    private EditProfileData editProfileData;

    private String defaultTextForLocation = "";
    /**
     * Constructor
     * @param lookingForSpinner
     * @param familySpinner
     * @param high
     * @param weight
     * @param location
     * @param activity
     */
    public ProfileDataController(Spinner lookingForSpinner, Spinner familySpinner, Spinner high, Spinner weight, TextView location, Activity activity) {

        this.lookingForSpinner = lookingForSpinner;
        this.familySpinner = familySpinner;
        this.high = high;
        this.weight = weight;
        this.activity = activity;
        this.location = location;
        // Resolved once from resources; it is both the text shown for an empty city and the value
        // treated as empty when reading back.
        defaultTextForLocation = activity.getString(R.string.edit_profile_edit_location);
    }


    /**
     * Prepares data for upload
     *
     * @return EditProfileData
     */
    public EditProfileData prepareDataUpload() {

        // Each helper writes into getProfileDataValue() and its nested objects without null
        // checks, so the new EditProfileData must already hold them.
        EditProfileData editProfileData = new EditProfileData();

        prepareHeightDataUpload(editProfileData);
        prepareWeightDataUpload(editProfileData);
        prepareLookignForDataUpload(editProfileData);
        prepareFamilyStatusDataUpload(editProfileData);
        prepareLocation(editProfileData);

        return editProfileData;
    }

    private void prepareLocation(EditProfileData editProfileData) {
        Location location = new Location();

        // A missing location view yields an empty city name, just like empty or placeholder text.
        if(this.location != null) {
            String locationValue = this.location.getText().toString();
            if (locationValue != null && !"".equals(locationValue)) {
                if (defaultTextForLocation == null || !defaultTextForLocation.equals(locationValue)) {
                    location.setCityName(locationValue);
                } else {
                    location.setCityName("");
                }
            } else {
                location.setCityName("");
            }

        }else{
            location.setCityName("");
        }

        editProfileData.getProfileDataValue().setLocation(location);

    }

    /**
     * Prepare FamilyStatus profile data for upload
     *
     * @param editProfileData
     */
    private void prepareFamilyStatusDataUpload(EditProfileData editProfileData) {

        // With nothing selected the id of item 0 is used; that is the "-1" caption, or a custom
        // entry that setEditDataFamilyStatus inserted at index 0.
        if (familySpinner.getSelectedItem() != null) {
            String idFamilyStatus = ((FamilyStatus) familySpinner.getSelectedItem()).getId();

            editProfileData.getProfileDataValue().getFamilyStatus().setSelectedId(idFamilyStatus);
            // Carrying the remaining text lets a free-text answer survive a save and reload.
            editProfileData.getProfileDataValue().getFamilyStatus().setRemainingText(((FamilyStatus) familySpinner.getSelectedItem()).getRemainingText());
        } else {
            editProfileData.getProfileDataValue().getFamilyStatus().setSelectedId(familyAdapter.getItem(0).getId());
        }
    }

    /**
     * Prepare weight profile data for upload
     *
     * @param editProfileData
     */
    private void prepareWeightDataUpload(EditProfileData editProfileData) {

        if (weight.getSelectedItem() != null) {
            String weightValue = ((Weight) weight.getSelectedItem()).getId();
            // -1 means no weight; the caption's id "-1" also parses to -1, so choosing the caption
            // and having no selection upload the same value. Ids are built from integers in
            // prepareSpinnerWeight, so they parse.
            int weightValueInt = -1;
            if (!weightValue.isEmpty()) {
                weightValueInt = Integer.valueOf(weightValue);
            }
            editProfileData.getProfileDataValue().setWeight(weightValueInt);
        } else {
            editProfileData.getProfileDataValue().setWeight(-1);
        }
    }

    /**
     * Prepare lookingFor profile data for upload
     *
     * @param editProfileData
     */
    private void prepareLookignForDataUpload(EditProfileData editProfileData) {

        if (lookingForSpinner.getSelectedItem() != null) {
            String idLookingFor = ((Relationship) lookingForSpinner.getSelectedItem()).getId();
            editProfileData.getProfileDataValue().getLookingFor().setSelectedId(idLookingFor);
            editProfileData.getProfileDataValue().getLookingFor().setRemainingText(((Relationship) lookingForSpinner.getSelectedItem()).getRemainingText());

        } else {
            editProfileData.getProfileDataValue().getLookingFor().setSelectedId(relationAdapter.getItem(0).getId());
        }

    }

    /**
     * Prepare height profile data for upload
     *
     * @param editProfileData
     */
    private void prepareHeightDataUpload(EditProfileData editProfileData) {
        if (high.getSelectedItem() != null) {
            // The local name hides the field, hence this.high for the spinner.
            String high = ((High) this.high.getSelectedItem()).getId();
            int heightValue = -1;
            if (!high.isEmpty()) {
                heightValue = Integer.valueOf(high);
            }
            editProfileData.getProfileDataValue().setHeight(heightValue);
        } else {
            editProfileData.getProfileDataValue().setHeight(-1);
        }
    }

    /**
     * Uploads profile data.
     *
     * @param profileData data for upload
     * @param callback    result callback of the upload
     */
    public void uploadProfileData(Activity activity, ResultRequest callback, EditProfileData profileData) {
        UserSimpleLoader loader = (UserSimpleLoader) activity.getApplication();
        loader.uploadProfile(profileData, callback);
    }


    /**
     * Clearing first keeps repeated calls from duplicating options; if editProfile is null
     * prepareSpinner returns and the lists stay empty.
     */
    public void setProfileValues(EditProfile editProfile) {
        listLookingFor.clear();
        listFamilyStatus.clear();
        listHigh.clear();
        listWeight.clear();
        prepareSpinner(editProfile);
    }

    /**
     * Method to set initial values to edit fields
     *
     * @param profileDataValue
     */
    public void setEditProfileData(ProfileDataValue profileDataValue) {
        int height = profileDataValue.getHeight();
        int weight = profileDataValue.getWeight();

        String lookingForId = profileDataValue.getLookingFor().getSelectedId();
        String lookingForText = profileDataValue.getLookingFor().getRemainingText();

        String idfamilyStatus = profileDataValue.getFamilyStatus().getSelectedId();
        String familyStatusText = profileDataValue.getFamilyStatus().getRemainingText();

        // Positions are computed before setEditDataFamilyStatus or setEditDataLookingFor may
        // insert at index 0; the height and weight lists are never touched there, so their
        // positions stay valid.
        int posFamilyStatus = findPositionByStringId(listFamilyStatus, idfamilyStatus);
        int posLookingFor = findPositionByStringId(listLookingFor, lookingForId);
        // The int is compared as a string: height 180 matches id "180", and -1 matches the
        // caption.
        int posHeight = findPositionById(listHigh, height);
        int posWeight = findPositionById(listWeight, weight);


        setEditDataFamilyStatus(profileDataValue, posFamilyStatus);
        setEditDataLookingFor(profileDataValue, posLookingFor);

        // An unknown value leaves the spinner's current selection unchanged.
        if(posHeight!=-1)
        high.setSelection(posHeight);
        if(posWeight != -1)
        this.weight.setSelection(posWeight);

        // getLocation() is dereferenced directly, so the profile data must carry a Location.
        setLocationEditText(profileDataValue.getLocation().getCityName());
    }

    public void setLocationEditText(String value) {
        if (value != null && !"".equals(value)) {
            location.setText(value);
        } else {
            location.setText(defaultTextForLocation);
        }
    }

    /**
     * Method to set lookingFor edit value
     *
     * @param profileDataValue
     * @param posLookingFor
     */
    private void setEditDataLookingFor(ProfileDataValue profileDataValue, int posLookingFor) {
        // Without remaining text, the existing option is selected by position. With it, a new
        // Relationship combining the saved id, the matching option's name and the text is inserted
        // at index 0 and selected, shifting every other option down by one.
        if (profileDataValue.getLookingFor().getRemainingText() == null || profileDataValue.getLookingFor().getRemainingText().equals("")) {
            if (posLookingFor != -1) {
                lookingForSpinner.setSelection(posLookingFor);
            }
        } else {
            int posIdLookingFor = findPositionByStringId(listLookingFor, profileDataValue.getLookingFor().getSelectedId());

            String nameLookingFor = "";
            if (posIdLookingFor != -1) {
                nameLookingFor = listLookingFor.get(posIdLookingFor).getRelationship();
            }

            Relationship relationship = new Relationship("" + profileDataValue.getLookingFor().getSelectedId(), nameLookingFor, profileDataValue.getLookingFor().getRemainingText());
            listLookingFor.add(0, relationship);
            lookingForSpinner.setSelection(0);
            // The adapter is notified after the list was changed directly, so the spinner shows
            // the inserted entry.
            relationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Method to set familyStatus edit value
     *
     * @param profileDataValue
     * @param posFamilyStatus
     */
    private void setEditDataFamilyStatus(ProfileDataValue profileDataValue, int posFamilyStatus) {
        // Same scheme as setEditDataLookingFor: select by position, or insert an entry carrying
        // the remaining text at index 0.
        if (profileDataValue.getFamilyStatus().getRemainingText() == null || profileDataValue.getFamilyStatus().getRemainingText().equals("")) {
            if (posFamilyStatus != -1)
                familySpinner.setSelection(posFamilyStatus);
        } else {
            int posFamiliStatusId = findPositionByStringId(listFamilyStatus, profileDataValue.getFamilyStatus().getSelectedId());

            String familyStatusNameText = "";
            if (posFamiliStatusId != -1) {
                familyStatusNameText = listFamilyStatus.get(posFamiliStatusId).getFamilyStatus();
            }

            FamilyStatus familyStatus = new FamilyStatus("" + profileDataValue.getFamilyStatus().getSelectedId(), familyStatusNameText, profileDataValue.getFamilyStatus().getRemainingText());
            listFamilyStatus.add(0, familyStatus);
            familySpinner.setSelection(0);
            familyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepare adapters for spinners
     *
     * @param editProfile
     */
    private void prepareSpinner(EditProfile editProfile) {
        if (editProfile != null) {
            prepareSpinnerLookingFor(editProfile);
            prepareSpinnerFamilyStatus(editProfile);
            prepareSpinnerHigh(editProfile);
            prepareSpinnerWeight(editProfile);

            // Lists and adapters are built on the caller's thread; only setAdapter and the view
            // selection are posted, so this works when setProfileValues is called off the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    lookingForSpinner.setAdapter(relationAdapter);
                    high.setAdapter(highAdapter);
                    weight.setAdapter(weightAdapter);
                    familySpinner.setAdapter(familyAdapter);
                    prepareOldProfile();
                }
            });

        }
    }


    /**
     * Add weight values to range from person but before that add caption
     *
     * @param editProfile
     */
    private void prepareSpinnerWeight(EditProfile editProfile) {

        if (editProfile.getWeight() != null) {
            String unit = editProfile.getWeight().getUnit();
            // The range is inclusive: min 40, max 42 and unit "kg" give "40 kg", "41 kg" and "42
            // kg" with ids "40" to "42", which become positions 1 to 3 once the caption is
            // inserted.
            for (int i = editProfile.getWeight().getRange().getMin(); i <= editProfile.getWeight().getRange().getMax(); i++) {
                Weight weight = new Weight(i + " " + unit, "" + i);
                listWeight.add(weight);
            }
        }

        // The caption is added even without a weight definition, so the list always has at least
        // one item.
        listWeight.add(0, new Weight(activity.getString(R.string.weight_item), "-1"));
        weightAdapter = new WeightAdapter(activity, R.layout.adapter_item, listWeight);
    }

    /**
     * Add high values to range from person but before that add caption
     *
     * @param editProfile
     */
    private void prepareSpinnerHigh(EditProfile editProfile) {
        if (editProfile.getHeight() != null) {

            String unit = editProfile.getHeight().getUnit();

            // Same inclusive range as weight, labelled with the height unit.
            for (int i = editProfile.getHeight().getRange().getMin(); i <= editProfile.getHeight().getRange().getMax(); i++) {
                High high = new High(i + " " + unit, "" + i);
                listHigh.add(high);
            }
        }

        listHigh.add(0, new High(activity.getString(R.string.height_item), "-1"));
        highAdapter = new HighAdapter(activity, R.layout.adapter_item, listHigh);
    }

    /**
     * Add family status values to adapter but before that add caption
     *
     * @param editProfile
     */
    private void prepareSpinnerFamilyStatus(EditProfile editProfile) {


        // An absent or empty option list leaves only the caption.
        if (editProfile.getFamilyStatus() != null && editProfile.getFamilyStatus().getOptionList().size() != 0) {

            for (Option option : editProfile.getFamilyStatus().getOptionList()) {
                listFamilyStatus.add(new FamilyStatus(option.getId(), option.getText()));
            }
        }

        listFamilyStatus.add(0, new FamilyStatus("-1", activity.getString(R.string.family_status_item)));
        // Unlike the other spinners, this one uses the platform simple_spinner_item layout.
        familyAdapter = new FamilyAdapter(activity, android.R.layout.simple_spinner_item, listFamilyStatus);
    }


    /**
     * Add lookingFor values to adapter but before that add caption
     *
     * @param editProfile
     */
    private void prepareSpinnerLookingFor(EditProfile editProfile) {

        // Unlike family status, the option list itself is not checked before the loop.
        if (editProfile.getLookingFor() != null) {

            for (Option option : editProfile.getLookingFor().getOptionList()) {
                listLookingFor.add(new Relationship(option.getId(), option.getText()));
            }
        }

        listLookingFor.add(0, new Relationship("-1", activity.getString(R.string.looking_for_item)));
        relationAdapter = new RelationAdapter(activity, R.layout.adapter_item, listLookingFor);
    }


    /**
     * Set old profile values to spinners
     */
    private void prepareOldProfile() {

        if (loadOldProfile) {
            int pos = 0;
            // Uses the same id lookups as setEditProfileData, but reads the editProfileData field
            // rather than a passed value.
            pos = findPositionByStringId(listLookingFor, editProfileData.getProfileDataValue().getLookingFor().getSelectedId());
            if (pos != -1) {
                lookingForSpinner.setSelection(pos);
            }

            pos = findPositionByStringId(listFamilyStatus, editProfileData.getProfileDataValue().getFamilyStatus().getSelectedId());
            if (pos != -1) {
                familySpinner.setSelection(pos);
            }

            pos = findPositionById(listHigh, editProfileData.getProfileDataValue().getHeight());
            if (pos != -1) {
                high.setSelection(pos);
            }

            pos = findPositionById(listWeight, editProfileData.getProfileDataValue().getWeight());
            if (pos != -1) {
                weight.setSelection(pos);
            }
        }
    }

    /**
     * Find position by id and return position
     *
     * @param list
     * @param data
     * @return position of search item
     */
    private int findPositionById(List<? extends IdentifyValue> list, int data) {
        // Linear scan returning the first index whose id equals the int as text, or -1 if none;
        // callers test for -1 before setSelection.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals("" + data)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Find position by stringId and return position
     *
     * @param list
     * @param data
     * @return position of search item
     */
    private int findPositionByStringId(List<? extends IdentifyValue> list, String data) {
        // Plain string equality; a null data argument never matches, so -1 is returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(data)) {
                return i;
            }
        }

        return -1;
    }
}
