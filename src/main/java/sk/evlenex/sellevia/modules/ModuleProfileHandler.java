/*
 * Each request method asks SelleviaAsyncApiService for one piece of profile data. When the reply
 * carries data and code 0, the method passes a model built from it to the data setter it was
 * given. loadUserSimpleData turns the full user record into display strings.
 * getProfileCharacterictis sends the characteristics table through mapUserSimpleItem, which walks
 * the categories and uses mapCategoryItem to choose mapTypeSelect or mapTypeRange by category id.
 * The location and edit-profile requests pass their module objects through as received. The class
 * holds no fields, so one instance can serve any number of calls.
 */
package sk.evlenex.sellevia.modules;

import android.util.Log;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;
import sk.evlenex.sellevia.common.module.profile.models.Option;
import sk.evlenex.sellevia.common.module.profile.models.Range;
import sk.evlenex.sellevia.common.module.profile.models.TypeRange;
import sk.evlenex.sellevia.common.module.profile.models.TypeSelect;
import sk.evlenex.sellevia.common.module.profile.rest.EditProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common.module.profile.rest.UserLocationDataSetter;
import sk.evlenex.sellevia.profile.model.UserSimpleData;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Item;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsListSimple;
import sk.evlenex.sellevia.rest.SelleviaAsyncApiService;
import sk.evlenex.sellevia.rest.editprofile.GetEditProfile;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;
import sk.evlenex.sellevia.rest.tables.ProfileTable;
import sk.evlenex.sellevia.rest.tables.UserLocation;

/**
 * Sends profile requests through SelleviaAsyncApiService and hands the results to the given data
 * setters. On error or a non-zero code the setter is never called, so callers get no callback.
 */
public class ModuleProfileHandler {

    public void getUserLocation(final UserLocationDataSetter dataSetter, SelleviaAsyncApiService selleviaAsyncApiService) {

        Log.d("request", "getUserLocation");

        // The observer runs when the service delivers a reply. This method returns right after
        // starting the request, and the location arrives only through the setter.
        selleviaAsyncApiService.getUserLocation("CACHE_PROFILE_TABLE", 0, new RestObserver<UserLocation.Result>() {
            @Override
            public void onError(Throwable e) {
                Log.d("request", "getUserLocation" + " error");
                LogManager.e("Failed to forceToRefresh locations");
            }

            @Override
            public void onNext(UserLocation.Result args) {
                Log.d("request", "getUserLocation" + " next" + " start " + 0);
                // Both conditions must hold before the setter is called. A missing data object or
                // any non-zero code means the caller hears nothing, just as on error.
                if (args.data != null && args.code == 0) {
                    Log.d("request", "getProfileCharacteritics" + " next ok");
                    // Hands the userLocation module to the setter as received, without mapping it.
                    dataSetter.setUserLocationData((args.data.modules).userLocation);
                }
            }
        });
    }

    public void loadUserSimpleData(final ProfileDataSetter dataSetter, SelleviaAsyncApiService selleviaAsyncApiService, ResultRequest resultRequest) {
        Log.d("request", "loadUserSimpleData");
        // The cache key passed at the end joins CACHE_PROFILE with the same "-1" given as the
        // first argument.
        selleviaAsyncApiService.getUserProfile(-1, new RestObserver<UserProfileRequest.Result>() {
            @Override
            public void onError(Throwable e) {
                LogManager.e("Failed to forceToRefresh locations");
            }

            @Override
            public void onNext(UserProfileRequest.Result args) {
                Log.d("request", "loadUserSimpleData" + " d");
                if (args.data != null && args.code == 0) {
                    Log.d("request", "loadUserSimpleData" + " next");
                    // userFull is used without a null check.
                    UserFull userFull = args.data.modules.userFull;
                    IUserSimpleData iUserSimpleData = new UserSimpleData();
                    // An age of -1 is shown as "-". Any other value becomes its decimal string, so
                    // 27 gives "27".
                    if (userFull.getAge() == -1) {
                        iUserSimpleData.setAge("-");
                    } else {
                        iUserSimpleData.setAge("" + userFull.getAge());
                    }
                    iUserSimpleData.setLocation(userFull.getCity());

                    // Sex code 1 maps to "Muž" and 2 maps to "Žena". Any other code leaves the sex
                    // unset on the result.
                    int sex = userFull.getSex();
                    if (sex == 1) {
                        iUserSimpleData.setSex("Muž");
                    }
                    if (sex == 2) {
                        iUserSimpleData.setSex("Žena");
                    }
                    iUserSimpleData.setNick(userFull.getNick());
                    // The photo link is copied only when PhotoUtil.isValid accepts the photo for
                    // the Large size. Otherwise the URL stays unset.
                    if (PhotoUtil.isValid(userFull.getPhoto(), Photo.Size.Large)) {
                        iUserSimpleData.setUrl(userFull.getPhoto().getLinks().getL());
                    }

                    // Delivers the assembled display data once per successful reply.
                    dataSetter.setUserSimpleAsl(iUserSimpleData);

                }
            }
        }, AppConstants.CACHE_PROFILE + "-1", 120000L);


    }

    public void getProfileCharacterictis(final ProfileDataSetter dataSetter, SelleviaAsyncApiService selleviaAsyncApiService) {

        Log.d("request", "getProfileCharacteritics");

        selleviaAsyncApiService.getProfileTable("CACHE_PROFILE_TABLE", 0, new RestObserver<ProfileTable.Result>() {
            @Override
            public void onError(Throwable e) {
                Log.d("request", "getProfileCharacteritics" + " error");
                LogManager.e("getProfileCharacteritics error");
            }

            @Override
            public void onNext(ProfileTable.Result args) {
                Log.d("request", "getProfileCharacteritics" + " next" + " start " + 0);
                if (args.data != null && args.code == 0) {
                    Log.d("request", "getProfileCharacteritics" + " next ok");
                    dataSetter.setProfileData(mapUserSimpleItem((args.data.modules).userProfileItemsListSimple));
                }
            }
        });
    }

    /**
     * Processes categories in list order into a fresh EditProfile. An empty list returns an
     * EditProfile with nothing set, and if two categories share an id, the later one overwrites
     * the earlier.
     */
    public EditProfile mapUserSimpleItem(UserProfileItemsListSimple userProfileItemsListSimple) {
        EditProfile editProfile = new EditProfile();
        for (CategoryItem categoryItem : userProfileItemsListSimple.getCategories()) {
            mapCategoryItem(categoryItem, editProfile);
        }
        return editProfile;
    }

    public void mapCategoryItem(CategoryItem categoryItem, EditProfile editProfile) {
        // Matches the category id as a string. Only these four ids are mapped, and any other id is
        // skipped without error. A null id would make the string switch throw
        // NullPointerException.
        switch (categoryItem.getId()) {
            case "familyStatus":
                editProfile.setFamilyStatus(mapTypeSelect(categoryItem));
                break;
            case "height":
                editProfile.setHeight(mapTypeRange(categoryItem));
                break;
            case "weight":
                editProfile.setWeight(mapTypeRange(categoryItem));
                break;
            case "lookingFor":
                editProfile.setLookingFor(mapTypeSelect(categoryItem));
                break;

        }
    }

    /**
     * Builds one Option per item from its id and title, keeping the items' order. Units and type
     * are copied across unchanged.
     */
    public TypeSelect mapTypeSelect(CategoryItem categoryItem) {
        TypeSelect typeSelect = new TypeSelect();
        typeSelect.setId(categoryItem.getId());
        typeSelect.setName(categoryItem.getTitle());
        List<Option> optionList = new ArrayList<>();
        for (Item profileitem : categoryItem.getItems()) {
            Option item = new Option(profileitem.getId(), profileitem.getTitle());
            optionList.add(item);
        }
        typeSelect.setOptionList(optionList);
        typeSelect.setUnit(categoryItem.getUnits());
        typeSelect.setType(categoryItem.getType());
        return typeSelect;
    }

    /**
     * Calls intValue on the min and max, so both must be non-null. For a floating value the
     * fraction is dropped, e.g. 150.9 becomes 150.
     */
    public TypeRange mapTypeRange(CategoryItem categoryItem) {
        TypeRange typeRange = new TypeRange();
        typeRange.setId(categoryItem.getId());
        typeRange.setName(categoryItem.getTitle());
        typeRange.setRange(new Range(categoryItem.getMin().intValue(), categoryItem.getMax().intValue()));
        typeRange.setUnit(categoryItem.getUnits());
        typeRange.setType(categoryItem.getType());
        return typeRange;
    }


    /**
     * Passes profileCharacteristicsForEdit to the setter as received. Unlike the characteristics
     * table, it goes through no mapping.
     */
    public void getEditProfileCharacterictis(final EditProfileDataSetter dataSetter, SelleviaAsyncApiService selleviaAsyncApiService) {

        Log.d("request", "getEditProfileCharacterictis");

        selleviaAsyncApiService.getProfileData("CACHE_PROFILE_TABLE", 0, new RestObserver<GetEditProfile.Result>() {
            @Override
            public void onError(Throwable e) {
                Log.d("request", "getProfileCharacteritics" + " eroor");
                LogManager.e("Failed to forceToRefresh locations");
            }

            @Override
            public void onNext(GetEditProfile.Result args) {
                Log.d("request", "getProfileCharacteritics" + " next" + " start " + 0);
                // The same data-and-code check as the other requests. A failed or non-zero reply
                // only writes to the log.
                if (args.data != null && args.code == 0) {
                    Log.d("request", "getProfileCharacteritics" + " next ok");
                    dataSetter.setEditProfileData((args.data.modules).profileCharacteristicsForEdit);
                }
            }
        });
    }
}
