/*
 * Turns the current FilterModel into the row of filter tags shown by a FilterTagAdapter, and
 * handles taps on those tags. The constructor subscribes to the UserViewModel's filter data. Each
 * emission replaces the held filter and rebuilds six tags, in a fixed order, into the adapter.
 * Taps arrive through changeValue: the online and photo tags toggle the held filter and save it
 * through the view model, while the other tags ask the FilterParent to open a dialog, and each tap
 * records an analytics action. When the view model reports the filter saved, the held filter is
 * passed to the FilterChangeListener.
 */
package sk.evlenex.sellevia.users.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.adapter.AnnotationFilterTagTypes;
import sk.evlenex.sellevia.users.adapter.FilterItem;
import sk.evlenex.sellevia.users.adapter.FilterTagAdapter;
import sk.evlenex.sellevia.users.dialog.FilterChangeListener;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.viewmodel.UserViewModel;

/**
 * One mutable FilterModel is shared by the observers, the tag builders and the tap handlers; the
 * toggles change it in place before saving it.
 */
public class FilterTagModelMapperImpl implements FilterTagModelMapper {

    private FilterTagAdapter adapter;
    private NavigatorActivity navigator;
    private FilterParent filterParent;
    private UserViewModel userViewModel;
    private boolean userHasPlus;
    private boolean userHasPhoto;
    private FilterChangeListener filterChangeListener;
    /**
     * Filter currently shown; it is null until setFilter or the first view-model emission, and the
     * create*Item methods dereference it without a null check.
     */
    private FilterModel actualFilterData;
    /**
     * Reused on every rebuild: it is cleared and refilled, so the adapter gets the same list
     * instance each time.
     */
    private List<FilterItem> filterItemList;
    private GATracker gaTracker;
    private RootUsersActionReceiver rootUsersActionReceiver;
    private String gaScreen;

    private Context context;

    /**
     * Together with lottieGpsLocationSource, this decides whether the location tag animates;
     * changes show only on the next rebuild, because the setters do not refresh the adapter.
     */
    private boolean gpsLocationOn = false;
    private int lottieGpsLocationSource;
    private String debugTag = FilterTagModelMapperImpl.class.getName();

    /**
     * Private so that instances come from Builder; the observers are registered here, so the
     * LifecycleOwner must be ready when the object is built.
     */
    private FilterTagModelMapperImpl(
            Context context, NavigatorActivity navigator, RootUsersActionReceiver rootUsersActionReceiver,
            FilterChangeListener filterChangeListener, LifecycleOwner lifecycleOwner,
            UserViewModel userViewModel, FilterParent filterParent,
            FilterTagAdapter adapter, GATracker gaTracker, boolean userHasPhoto, boolean userHasPlus) {
        this.adapter = adapter;
        this.navigator = navigator;
        this.context = context;
        this.filterParent = filterParent;
        this.userViewModel = userViewModel;
        this.userHasPhoto = userHasPhoto;
        this.userHasPlus = userHasPlus;
        this.filterChangeListener = filterChangeListener;
        this.rootUsersActionReceiver = rootUsersActionReceiver;
        this.gaTracker = gaTracker;

        initObservers(lifecycleOwner);

        gaScreen = context.getString(R.string.ga_ca_users);
    }

    /**
     * Replaces the held filter without rebuilding the tags; the adapter only changes on the next
     * view-model emission.
     */
    @Override
    public void setFilter(FilterModel filterModel) {
        actualFilterData = filterModel;
    }

    @Override
    public void setHasPlus(boolean hasPlus) {
        this.userHasPlus = hasPlus;
    }

    @Override
    public void setHasPhoto(boolean hasPhoto) {
        this.userHasPhoto = hasPhoto;
    }

    private void initObservers(LifecycleOwner lifecycleOwner) {
        // Each new filter from the view model becomes the held filter and rebuilds every tag from
        // it.
        userViewModel.getFilterData().observe(lifecycleOwner, filterModel -> {
            this.actualFilterData = filterModel;

            refreshFilterItems();
        });
        // The listener is called only when the saved flag is true and a filter is held; a false
        // emission does nothing.
        userViewModel.isFilterSaved().observe(lifecycleOwner, isSaved -> {
            if (isSaved) {
                if (actualFilterData != null) {
                    filterChangeListener.onFilterChanged(actualFilterData);
                }
            }
        });
    }

    private void refreshFilterItems() {
        adapter.refreshFilterList(createFilterItemList());
    }

    /**
     * The order added here is the order the adapter receives: online, looking for, location, age,
     * sex, photo.
     */
    private List<FilterItem> createFilterItemList() {
        if (filterItemList == null) {
            filterItemList = new ArrayList<>();
        } else {
            filterItemList.clear();
        }

        filterItemList.add(createOnlineItem());
        filterItemList.add(createLookingForItem());

        filterItemList.add(createLocationItem());
        filterItemList.add(createAgeItem());
        filterItemList.add(createSexItem());

        filterItemList.add(createPhotoItem());

        return filterItemList;
    }

    private FilterItem createLookingForItem() {
        FilterItem.FilterItemBuilder filterlookingforItem = createItemBuilder(
                AnnotationFilterTagTypes.LOOKING_FOR,
                false,
                actualFilterData.getLookingFor() != null,
                getLookingForText(actualFilterData.getLookingFor()));
        return filterlookingforItem.build();
    }

    /**
     * A null selected becomes false, so a filter field that was never set, such as getOnline()
     * returning null, gives an unselected tag.
     */
    private FilterItem.FilterItemBuilder createItemBuilder(int id, boolean plus, Boolean selected, String value) {
        if (selected == null) {
            selected = false;
        }
        return FilterItem.FilterItemBuilder.aFilterItem()
                .id(id)
                .plus(plus)
                .selected(selected)
                .value(value);
    }


    private String getOnlineText() {
        return context.getResources().getString(R.string.filter_online_tag_hint);
    }

    /**
     * The only tag built with plus set to true, matching changeOnlineID, which sends users without
     * plus to the plus offer.
     */
    private FilterItem createOnlineItem() {
        return createItemBuilder(
                AnnotationFilterTagTypes.ONLINE,
                true,
                actualFilterData.getOnline(),
                getOnlineText())
                .build();
    }


    private FilterItem createPhotoItem() {
        return createItemBuilder(
                AnnotationFilterTagTypes.PHOTO,
                false,
                actualFilterData.getProfilePhoto(),
                getPhotoText())
                .build();
    }

    private FilterItem createAgeItem() {
        FilterItem.FilterItemBuilder filterAgeItem = createItemBuilder(
                AnnotationFilterTagTypes.AGE,
                false,
                actualFilterData.getAge() != null,
                getAgeText(actualFilterData.getAge()));
        return filterAgeItem.build();
    }

    private FilterItem createLocationItem() {

        // The tag is selected only for a non-null, non-empty location string; its label comes from
        // prepareLocationText.
        FilterItem.FilterItemBuilder builder = createItemBuilder(
                AnnotationFilterTagTypes.LOCATION,
                false,
                actualFilterData.getLocation() != null && !actualFilterData.getLocation().isEmpty(),
                prepareLocationText(actualFilterData));
        // The GPS animation is applied only while gpsLocationOn is true; otherwise the builder
        // keeps its defaults.
        if (gpsLocationOn) {
            builder.animation(true);

            builder.lottieSource(lottieGpsLocationSource);
        }

        return builder.build();
    }

    private FilterItem createSexItem() {
        // Sex code 0 counts as not chosen, the same as null.
        FilterItem.FilterItemBuilder sexItem = createItemBuilder(
                AnnotationFilterTagTypes.SEX,
                false,
                actualFilterData.getSex() != null && actualFilterData.getSex() != 0,
                getSexText(actualFilterData.getSex()));
        return sexItem.build();
    }


    private String getPhotoText() {
        return context.getResources().getString(R.string.filter_photo_tag_hint);
    }

    /**
     * There are three cases. A null or empty location gives the generic location label. A location
     * with a null or zero distance shows the location alone. Otherwise the distance hint,
     * formatted with the distance, is appended after a space: location L with distance 20 gives L,
     * a space, then the hint formatted with 20.
     */
    private String prepareLocationText(FilterModel filterModel) {
        if (filterModel.getLocation() == null || filterModel.getLocation().equals("")) {
            return context.getResources().getString(R.string.filter_location);
        } else if (filterModel.getDistance() == null || filterModel.getDistance() == 0) {
            return filterModel.getLocation();
        } else {
            return filterModel.getLocation() + " " + context.getResources().getString(R.string.filter_location_distance_tag_hint, filterModel.getDistance());
        }
    }

    /**
     * Codes 1 and 2 map to the men and women labels; null, 0 and any other code fall back to the
     * generic gender title.
     */
    private String getSexText(Integer sex) {
        if (sex == null || sex == 0) {
            return context.getResources().getString(R.string.filter_gender_title);
        } else if (sex == 1) {
            return context.getResources().getString(R.string.filter_gender_men);
        } else if (sex == 2) {
            return context.getResources().getString(R.string.filter_gender_woman);
        }
        return context.getResources().getString(R.string.filter_gender_title);
    }

    /**
     * Maps the stored keys friends, chat, serious and kinky to their labels; null or any other key
     * gives the not-specified label. Matching is case-sensitive, because a String switch compares
     * with equals.
     */
    private String getLookingForText(String lookingFor) {
        if (lookingFor == null) {
            return context.getResources().getString(R.string.filter_looking_for_not_specified);
        }
        switch (lookingFor) {
            case "friends":
                return context.getResources().getString(R.string.filter_looking_for_friends);
            case "chat":
                return context.getResources().getString(R.string.filter_looking_for_chatting);
            case "serious":
                return context.getResources().getString(R.string.filter_looking_for_serious);
            case "kinky":
                return context.getResources().getString(R.string.filter_looking_for_hot);
            default:
                return context.getResources().getString(R.string.filter_looking_for_not_specified);
        }
    }


    /**
     * Expects at least two entries, the minimum then the maximum, and both go into the format
     * string.
     */
    private String getAgeText(int[] ageData) {
        if (ageData == null) {
            return context.getResources().getString(R.string.filter_age_empty_hint_tag);
        }

        String ageTemplate = context.getResources().getString(R.string.filter_age_tag_hint, ageData[0], ageData[1]);

        // At a maximum of 65 or more, the literal text 65 rokov is rewritten to 65+ rokov, so the
        // range 18 to 65 ends in 65+ rokov. For a maximum of 70 the formatted text contains 70
        // instead, so the replacement matches nothing.
        if (ageData[1] >= 65) {
            ageTemplate = ageTemplate.replaceAll("65 rokov", "65+ rokov");
        }

        return ageTemplate;

    }

    /**
     * Dispatches a tap by tag id; an id outside the listed cases does nothing.
     */
    @Override
    public void changeValue(int id) {
        // 0 = online, 1 = age, 2 = sex, 3 = photo, 4 = location, 5 = looking for
        switch (id) {
            case AnnotationFilterTagTypes.ONLINE:
                changeOnlineID();
                break;
            case AnnotationFilterTagTypes.AGE:
            case AnnotationFilterTagTypes.SEX:
            case AnnotationFilterTagTypes.LOOKING_FOR:
            case AnnotationFilterTagTypes.LOCATION:
                showFilterDialog(id);
                break;
            case AnnotationFilterTagTypes.PHOTO:
                changePhotoID();
                break;
        }
    }

    private void changePhotoID() {
        // The photo filter can be turned on when the user has a photo, and turned off whenever it
        // is already on, even for a user without a photo.
        if (userHasPhoto || (actualFilterData.getProfilePhoto() != null && actualFilterData.getProfilePhoto())) {
            gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_filter_only_photos), context.getString(R.string.ga_lb_users_with_photo), null);
            // Turning the filter off stores null rather than false; createItemBuilder turns that
            // null into an unselected tag.
            if (actualFilterData.getProfilePhoto() != null && actualFilterData.getProfilePhoto()) {
                actualFilterData.setProfilePhoto(null);
            } else {
                actualFilterData.setProfilePhoto(true);
            }
            userViewModel.saveFilter(actualFilterData);
            return;
        }

        // For a user without a photo, the filter is left unchanged and the upload prompt is shown
        // instead.
        gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_filter_only_photos), context.getString(R.string.ga_lb_users_without_photo), null);
        String title = context.getResources().getString(R.string.photo_upload_title);
        String content = context.getResources().getString(R.string.photo_upload_content);

        rootUsersActionReceiver.showUploadPhoto(title, content);
    }

    @Override
    public void saveFilter() {
        userViewModel.saveFilter(actualFilterData);
    }

    private void changeOnlineID() {
        // A user without plus gets the plus offer, and the online flag stays as it was.
        if (!userHasPlus) {
            gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_only_online), context.getString(R.string.ga_lb_users_noplus), null);
            showPlusFeature();
            return;
        }
        gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_only_online), context.getString(R.string.ga_lb_users_plus), null);
        // Flips the flag in place on the shared filter, then saves it; this relies on getOnline()
        // being non-null, since the negation unboxes it.
        actualFilterData.setOnline(!actualFilterData.getOnline());
        userViewModel.saveFilter(actualFilterData);
    }

    /**
     * Records the analytics action for the tapped tag, then leaves opening the dialog to the
     * FilterParent.
     */
    private void showFilterDialog(int id) {


        switch (id) {
            case AnnotationFilterTagTypes.AGE:
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_filter_age), "", null);
                break;
            case AnnotationFilterTagTypes.SEX:
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_filter_gender), "", null);
                break;
            case AnnotationFilterTagTypes.LOOKING_FOR:
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_filter_looking_for), "", null);
                break;
            case AnnotationFilterTagTypes.LOCATION:
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_location), "", null);
                break;
        }

        filterParent.onShowFilter(id);
    }


    /**
     * Records the tap, then navigates to the plus content screen with the bundle from
     * BundleArgs.PlusContentInfo, sliding in from the right.
     */
    private void showPlusFeature() {
        gaTracker.trackAction(gaScreen, context.getString(R.string.ga_ca_users), context.getString(R.string.analytics_users_active_plus), 0L);
        Bundle featureBundle = BundleArgs.PlusContentInfo(4);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONTENT_INFO, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        navigator.navigator().navigateTo(featureBundle, navArgs);
    }

    @Override
    public boolean isGpsLocationOn() {
        return gpsLocationOn;
    }

    @Override
    public void setGpsLocationOn(boolean gpsLocationOn) {

        // Analytics fires only on a real change, so setting the same value twice reports nothing;
        // the field is stored either way.
        if (gpsLocationOn != this.gpsLocationOn) {
            if (gpsLocationOn) {
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_location_gps_success), "");
            } else {
                gaTracker.trackAction(gaScreen, context.getString(R.string.ga_action_location_gps_off), "");
            }
        }


        this.gpsLocationOn = gpsLocationOn;
    }

    @Override
    public int getLottieGpsLocationSource() {
        return lottieGpsLocationSource;
    }

    @Override
    public void setLottieGpsLocationSource(int lottieGpsLocationSource) {
        this.lottieGpsLocationSource = lottieGpsLocationSource;
    }


    /**
     * Collects the dependencies; when not set, userHasPlus defaults to true and userHasPhoto to
     * false.
     */
    public static final class Builder {
        private FilterTagAdapter adapter;
        private NavigatorActivity navigator;
        private FilterParent filterParent;
        private UserViewModel userViewModel;
        private boolean userHasPlus = true;
        private boolean userHasPhoto = false;
        private FilterChangeListener filterChangeListener;
        private Context context;
        private LifecycleOwner lifecycleOwner;
        private GATracker gaTracker;
        private RootUsersActionReceiver rootUsersActionReceiver;

        private Builder() {
        }

        public static Builder aFilterTagModelMapperImpl() {
            return new Builder();
        }

        public Builder withAdapter(FilterTagAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder withUserHasPlus(boolean userHasPlus) {
            this.userHasPlus = userHasPlus;
            return this;
        }

        public Builder withUserHasPhoto(boolean userHasPhoto) {
            this.userHasPhoto = userHasPhoto;
            return this;
        }

        public Builder withFilterChangeListener(FilterChangeListener filterChangeListener) {
            this.filterChangeListener = filterChangeListener;
            return this;
        }

        public Builder withNavigator(NavigatorActivity navigator) {
            this.navigator = navigator;
            return this;
        }

        public Builder withFilterParent(FilterParent filterParent) {
            this.filterParent = filterParent;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withUserViewModel(UserViewModel userViewModel) {
            this.userViewModel = userViewModel;
            return this;
        }

        public Builder withLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder withGATracker(GATracker gaTracker) {
            this.gaTracker = gaTracker;
            return this;
        }

        public Builder withRootUsersActionReceiver(RootUsersActionReceiver rootUsersActionReceiver) {
            this.rootUsersActionReceiver = rootUsersActionReceiver;
            return this;
        }

        /**
         * The constructor receives false for both flags, and the builder's values are written into
         * the fields afterwards, so the instance ends up with the builder's flags; the other
         * dependencies are passed as set, null if never given.
         */
        public FilterTagModelMapperImpl build() {
            FilterTagModelMapperImpl filterTagModelMapperImpl = new FilterTagModelMapperImpl(
                    context, navigator, rootUsersActionReceiver, filterChangeListener,
                    lifecycleOwner, userViewModel, filterParent, adapter, gaTracker, false, false);
            filterTagModelMapperImpl.userHasPlus = userHasPlus;
            filterTagModelMapperImpl.userHasPhoto = userHasPhoto;
            return filterTagModelMapperImpl;
        }


    }
}
