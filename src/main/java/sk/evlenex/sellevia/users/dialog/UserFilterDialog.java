/*
 * Shows a full-screen, top-anchored dialog that edits one part of the user's search filter: sex,
 * age range, location or looking-for, picked by the int given to newInstance. onCreateView
 * inflates that part's views into one shared container. The activity-scoped UserViewModel then
 * delivers the filter through LiveData observers. Edits go into actualFilter and are sent with
 * saveFilter; the save-success observer dismisses the dialog when asked to. For location, a GPS
 * switch starts a chain: a permission check, one device fix, reverse geocoding with Geocoder, and
 * a remote lookup through LocationApi as a fallback, each step handing its result back through the
 * view model.
 */
package sk.evlenex.sellevia.users.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.innovattic.rangeseekbar.RangeSeekBar;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.config.AppConfigProvider;
import sk.evlenex.sellevia.android.core.location.SelleviaFusedLocationProviderClient;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationAccuracy;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationCallback;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationRequest;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationResult;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.location.CountriesUtil;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.services.LocationService;
import sk.evlenex.sellevia.users.adapter.AnnotationFilterTagTypes;
import sk.evlenex.sellevia.users.fragment.FilterParent;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.viewmodel.UserViewModel;

public class UserFilterDialog extends DialogFragment
    implements RefreshFilter, LocationViewHandler.LocationReceiver {

  private static final String debugTag = UserFilterDialog.class.getName();
  /**
   * Bundle key under which newInstance stores the facet type that onCreate reads back.
   */
  private static final String ARGS_FILTER_TAG_TYPE = "ARGS_FILTER_TAG_TYPE";
  /**
   * Tags carried in the first slot of the GPS loading-state pair; the loading-state observer
   * switches on them to pick the next step of the GPS chain.
   */
  private static final String LOAD_GPS_PHONE = "loadingFromPhone";
  private static final String LOAD_GPS_API = "loadingFromApi";
  /**
   * Request code that onRequestPermissionsResult matches to recognise the location permission
   * answer.
   */
  private static final int LocationRequestCode = 1002;

  /**
   * One of the AnnotationFilterTagTypes values; it decides which views are inflated, which
   * listeners are bound and which part of the filter setFilter paints.
   */
  private int filterTagType;

  private RelativeLayout ageWrapper;
  private View showResultBtn;
  private SwitchCompat gpsSwitch;
  private TextView minAge;
  private TextView locationTxt;
  private View resetFilterBtn;
  private TextView maxAge;
  private View loaderRoot;
  private ProgressBar filterProgressBar;
  private LottieAnimationView filterLoaderView;
  private View filterErrorBackground;
  private RangeSeekBar rangeBar;
  private Group distanceWrapper;
  private TextView distanceHint;
  private SeekBar distanceBar;
  private RelativeLayout womanBtn;
  private RelativeLayout manBtn;
  private View nomatterBtn;
  private ImageView womanIcon;
  private ImageView manIcon;
  private TextView nomatterText;
  private TextView manText;
  private TextView womanTxt;
  private Group gpsGroup;
  private TextView title;
  private LottieAnimationView gpsRadar;
  private FrameLayout dialog_container;
  private RadioGroup lookingForGroup;
  private TextView locationTitle;

  /**
   * Both listeners are the parent fragment, cast in onViewCreated.
   */
  private FilterChangeListener filterChangeListener;
  private LocationViewHandler locationViewHandler;
  private GATracker gaTracker;
  private SignedUserApi signedUserApi;
  private String gaCategory;
  /**
   * Age bounds: the range bar's thumb values are offsets above minValueDef, any upper value of
   * maxValeuDef or more is shown as "65+", and offset is passed to setMinRange as the least gap
   * between the thumbs.
   */
  private int minValueDef = 16;
  private int maxValeuDef = 65;
  private int offset = 5;
  /**
   * The filter being edited, shared by every handler. It is null until the first filter arrives,
   * and the views write their changes straight into it before saveFilter sends it.
   */
  private FilterModel actualFilter;
  /**
   * Set by saveFilter; the save-success observer dismisses only when it is true.
   */
  private boolean dismissAfterSaving = false;
  /**
   * Set once a location permission is granted, so the next onResume loads GPS instead of
   * refetching the filter.
   */
  private boolean rerunGps = false;
  /**
   * Tells saveGps whether saving should turn the persistent GPS setting on (true) or off (false).
   */
  private boolean localSaveGps = false;
  private UserViewModel userViewModel;
  /**
   * Sex value from before the last tap, restored by the save-error observer.
   */
  private Integer lastGenderType;
  /**
   * Location handed in through setLocation; the next setFilter applies it in manual mode, over
   * whatever the GPS setting says.
   */
  private String tempLocation;
  /**
   * While true, isEnableUserFilterGpsOn reports GPS as off, whatever the stored settings say.
   */
  private boolean tempGpsDisable = false;
  private Geocoder geocoder;
  private SelleviaFusedLocationProviderClient fusedLocationClient;
  private LocationApi locationApi;
  private SelleviaLocationCallback locationCallback;
  private FilterParent filterParent;
  private SelleviaLocationRequest locationRequest;

  public static UserFilterDialog newInstance(int filterTagType) {
    UserFilterDialog selleviaDialog = new UserFilterDialog();
    Bundle args = new Bundle();
    args.putInt(ARGS_FILTER_TAG_TYPE, filterTagType);
    selleviaDialog.setArguments(args);
    return selleviaDialog;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  /**
   * The view model is fetched from the activity, so every filter dialog of that activity shares
   * its LiveData and GPS state. Every getActivity() cast here needs the dialog to be attached.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      filterTagType = getArguments().getInt(ARGS_FILTER_TAG_TYPE);
    }
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    signedUserApi = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi();
    userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
    gaTracker = ((GATracker) getActivity().getApplication());
    gaTracker.trackScreenView(getString(R.string.ga_screen_users_filter));
    gaCategory = getString(R.string.ga_ca_users);

    geocoder = new Geocoder(getContext());
    fusedLocationClient = new LocationService(getActivity());
  }

  /**
   * The observers are registered before the facet views exist. LiveData only delivers once the
   * view lifecycle is started, so every callback finds its views bound.
   */
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    // A fresh LayoutParams replaces the window attributes to pin the dialog to the top; onStart
    // later sets the full width and wrap-content height.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    windowParams.gravity = Gravity.TOP;
    windowParams.y = 0;
    window.setAttributes(windowParams);

    View dialog = inflater.inflate(R.layout.user_filter_tag_dialog, container, false);

    dialog_container = (FrameLayout) dialog.findViewById(R.id.container);
    loaderRoot = dialog.findViewById(R.id.filter_loader_root);
    filterLoaderView = loaderRoot.findViewById(R.id.filter_loader);
    filterErrorBackground = dialog.findViewById(R.id.filter_error_root);
    filterProgressBar = (ProgressBar) dialog.findViewById(R.id.filter_progressbar);
    title = (TextView) dialog.findViewById(R.id.filter_title);
    initObservers();
    switch (filterTagType) {
      case AnnotationFilterTagTypes.SEX:
        createSexView(dialog);
        break;
      case AnnotationFilterTagTypes.AGE:
        createAgeView(dialog);
        initRangeBar(dialog);
        break;
      case AnnotationFilterTagTypes.LOCATION:
        geocoder = new Geocoder(getContext());
        // Only the location facet needs the remote city lookup; the hosting context must implement
        // LocationApiManager.
        locationApi = ((LocationApiManager) getContext()).getLocationApi();
        createLocationView(dialog);
        break;
      case AnnotationFilterTagTypes.LOOKING_FOR:
        createLookingForView(dialog);
    }
    // The full loader stays up until the filter-data observer or the load-error observer hides it.
    setListeners(dialog, filterTagType);
    toggleErrorScreenVisibility(false);
    toggleLoaderVisibility(true);
    return dialog;
  }

  /**
   * Stops a pending GPS fix from arriving while the dialog is paused. The callback check limits
   * this to dialogs that actually started a location request.
   */
  @Override public void onPause() {
    super.onPause();
    if (fusedLocationClient != null && locationCallback != null) {
      fusedLocationClient.removeLocationUpdates();
    }
  }

  /**
   * Builds the radio buttons from the looking_for_choices array. Index i ties together the button
   * text, view id, filter key and analytics label, so the resource arrays can hold at most four
   * entries.
   */
  private void createLookingForView(View dialog) {
    title.setText(getText(R.string.filter_title_dialog_looking_for));
    resetFilterBtn = dialog.findViewById(R.id.reset_btn);

    View frontView = getLayoutInflater().inflate(R.layout.filter_tag_dialog_looking_for, null);
    lookingForGroup = frontView.findViewById(R.id.radio_group_looking_for);
    lookingForGroup.setOrientation(LinearLayout.VERTICAL);

    final String[] choices =
        dialog.getResources().getStringArray(R.array.looking_for_choices);
    final int[] buttonIds = {
        R.id.looking_for_friends,
        R.id.looking_for_serious,
        R.id.looking_for_chat,
        R.id.looking_for_kinky
    };
    // These keys are what setLookingFor stores, and they must match the cases in
    // getButtonIdForLooking so a saved choice can be checked again.
    final String[] keyIds = {
        "friends",
        "serious",
        "chat",
        "kinky"
    };
    String[] gaChoices =
        lookingForGroup.getResources().getStringArray(R.array.ga_looking_for_choices);
    int paddingH = (int) dialog.getResources().getDimension(R.dimen.padding_rb_horizontal);
    int paddingV = (int) dialog.getResources().getDimension(R.dimen.padding_rb_vertical);
    for(int i = 0; i<choices.length; i++) {
      AppCompatRadioButton radioButton = (AppCompatRadioButton) View.inflate(dialog.getContext(),
          R.layout.radio_button, null);
      radioButton.setId(buttonIds[i]);
      // The (key, analytics label) pair is read back by the radio group listener when the user
      // taps this button.
      radioButton.setTag(R.id.looking_for_key, new Pair<>(keyIds[i], gaChoices[i]));
      radioButton.setCompoundDrawablePadding(0);
      radioButton.setPadding(paddingH, paddingV, paddingH, paddingV);
      radioButton.setText(choices[i]);
      lookingForGroup.addView(radioButton);
    }
    dialog_container.addView(frontView);
  }

  /**
   * Binds the GPS switch, radar animation, location text and distance controls. Tapping the
   * location text leaves this dialog through openLocation.
   */
  private void createLocationView(View dialog) {
    title.setText(getText(R.string.filter_title_tag_dialog_location));
    resetFilterBtn = dialog.findViewById(R.id.reset_btn);

    View frontView = getLayoutInflater().inflate(R.layout.filter_tag_dialog_location, null);
    dialog_container.addView(frontView);

    gpsGroup = (Group) dialog_container.findViewById(R.id.gps_group);
    gpsGroup.setVisibility(View.VISIBLE);
    gpsRadar = (LottieAnimationView) dialog_container.findViewById(R.id.radar);
    gpsSwitch = (SwitchCompat) dialog_container.findViewById(R.id.gps_switch);
    showResultBtn = dialog_container.findViewById(R.id.btn_show_results);
    locationTxt = (TextView) dialog_container.findViewById(R.id.location);
    locationTitle = (TextView) dialog_container.findViewById(R.id.location_title);
    locationTxt.setOnClickListener(v -> {
      gaTracker.trackAction(gaCategory, getString(R.string.ga_action_location_input), "", null);
      openLocation();
    });
    distanceWrapper = (Group) dialog_container.findViewById(R.id.location_group);
    distanceHint = (TextView) dialog_container.findViewById(R.id.distance_hint);
    distanceBar = (SeekBar) dialog_container.findViewById(R.id.distanceSeekBar);
  }

  /**
   * The sex facet has no reset button. setGenderType(0) paints "no matter" as the starting state;
   * with no filter loaded yet, no filter value changes.
   */
  private void createSexView(View dialog) {
    title.setText(getText(R.string.filter_title_tag_dialog_sex));
    resetFilterBtn = dialog.findViewById(R.id.reset_btn);
    resetFilterBtn.setVisibility(View.GONE);
    View frontView = getLayoutInflater().inflate(R.layout.filter_tag_dialog_sex, null);
    dialog_container.addView(frontView);
    manBtn = (RelativeLayout) dialog_container.findViewById(R.id.manBtn);
    manText = (TextView) dialog_container.findViewById(R.id.man_txt);
    manIcon = (ImageView) dialog_container.findViewById(R.id.man_icon);
    womanBtn = (RelativeLayout) dialog_container.findViewById(R.id.womanBtn);
    womanIcon = (ImageView) dialog_container.findViewById(R.id.woman_icon);
    womanTxt = (TextView) dialog_container.findViewById(R.id.woman_txt);
    nomatterBtn = dialog_container.findViewById(R.id.nomatter_Btn);
    nomatterText = (TextView) dialog_container.findViewById(R.id.nomatter_text);
    setGenderType(0);
  }

  /**
   * Age views are looked up from the container, while the range bar itself is bound separately in
   * initRangeBar.
   */
  private void createAgeView(View dialog) {
    title.setText(getText(R.string.filter_title_tag_dialog_age));
    resetFilterBtn = dialog.findViewById(R.id.reset_btn);

    View frontView = getLayoutInflater().inflate(R.layout.filter_tag_dialog_age, null);
    dialog_container.addView(frontView);
    showResultBtn = dialog_container.findViewById(R.id.btn_show_results);
    minAge = (TextView) dialog_container.findViewById(R.id.min_age_title);
    maxAge = (TextView) dialog_container.findViewById(R.id.max_age_title);
    ageWrapper = (RelativeLayout) dialog_container.findViewById(R.id.age_wrapper);
  }

  private void initObservers() {
    // A save result always restores the toolbar: progress bar hidden, show-results button visible.
    userViewModel.isFilterSaved().observe(getViewLifecycleOwner(), isFilterSaved -> {
      toggleToolbarLoader(View.GONE, View.VISIBLE);
      if (isFilterSaved && actualFilter != null && dismissAfterSaving) {
        dismiss();
      }
    });

    // A filter that requires a profile photo, loaded for a user without one, has that requirement
    // cleared and is saved right away without dismissing. Any other filter is painted through
    // setFilter.
    userViewModel.getFilterData().observe(getViewLifecycleOwner(), filterModel -> {
      toggleErrorScreenVisibility(false);
      toggleLoaderVisibility(false);

      if (!hasUserPhoto() && filterModel != null && filterModel.isProfilePhoto() != null
          && filterModel.isProfilePhoto()) {
        actualFilter = filterModel;

        actualFilter.setProfilePhoto(null);
        saveFilter(true, false);
      } else {
        setFilter(filterModel);
      }
    });

    // On a failed save the sex facet rolls back both the filter value and the buttons to the value
    // saveLastGenderType recorded before the tap.
    userViewModel.getErrorFilterSave().observe(getViewLifecycleOwner(), error -> {
      if (error != null) {
        handleSaveError(error.message);
      }
      if (filterTagType == AnnotationFilterTagTypes.SEX) {
        if (actualFilter != null) {
          actualFilter.setSex(lastGenderType);
        }
        setSexView(lastGenderType);
      }
    });

    // Load errors only take over the screen when nothing is shown yet; the indefinite snackbar's
    // action simply fetches the filter again.
    userViewModel.getErrorFilterData().observe(getViewLifecycleOwner(), userError -> {
      if (userError != null && actualFilter == null) {
        toggleLoaderVisibility(false);
        toggleErrorScreenVisibility(true);

        createSnackBar(view -> userViewModel.fetchFilter(), getView(), BaseTransientBottomBar.LENGTH_INDEFINITE).setText(
            userError.message).show();
      }
    });

    // GPS flow: loadGps posts LOAD_GPS_PHONE, the device fix posts LOAD_GPS_API with coordinates,
    // handleGpsState resolves them to a city, and the result arrives through getGpsCity. The view
    // model is the activity's, so a state that a closed dialog left comes to the next one: only a
    // location dialog with its switch on acts on it.
    userViewModel.getGpsLoadingState().observe(getViewLifecycleOwner(), loadingState -> {
      if (gpsSwitch == null || !gpsSwitch.isChecked()) {
        return;
      }
      // The pair's first slot names the step: a phone tag starts the device fix, and an API tag
      // carries the coordinates to resolve.
      switch (loadingState.first) {
        case LOAD_GPS_PHONE:
          loadGPSfromPhone();
          break;
        case LOAD_GPS_API:
          handleGpsState(loadingState);
          break;
        default:
          break;
      }
    });

    userViewModel.getGpsCity().observe(getViewLifecycleOwner(), cityGpsPair -> {
      // A result that arrives in a dialog without the switch, or after the user has turned it off,
      // is ignored.
      if (gpsSwitch != null && gpsSwitch.isChecked()) {
        // On success the city name goes into the filter through the third-argument-false path of
        // setLocationView, which replaces only the name and keeps the switch checked. localSaveGps
        // makes the next save persist GPS as on.
        if (cityGpsPair.first == RestStatusValidation.OK && cityGpsPair.second.name != null) {
          localSaveGps = true;
          activeShowResultBtn();
          setLocationView(cityGpsPair.second.name, 0, false, true);
        } else {
          // disableUserFilterGpsOn puts the last visible city into the text, so when none is
          // recorded the filter's own location is kept as that fallback.
          if (userViewModel.getLastVisibleCity() == null
              || "".equals(userViewModel.getLastVisibleCity())) {
            userViewModel.setLastVisibleCity(actualFilter.getLocation());
          }
          disableUserFilterGpsOn();
          showGpsError();
        }
      }
    });
  }

  /**
   * Runs a one-result reverse geocode. When the country's gpsEnableState is false, the state name
   * from CountriesUtil becomes the city and is posted as OK at once. An IOException leaves the
   * list empty, and an empty or null list or a GPS-enabled country falls through to the remote
   * lookup.
   */
  private void handleGpsState(Pair<String, GpsCord> loadingState) {
    List<Address> addressList = new ArrayList<>();
    GpsCord gpsCord = loadingState.second;
    try {
      addressList = geocoder.getFromLocation(gpsCord.latitude, gpsCord.longitude, 1);
    } catch (IOException e) {
      Log.e(debugTag, e.toString());
    }
    if (addressList != null && addressList.size() != 0
        && !CountriesUtil.getCountries().gpsEnableState(addressList.get(0).getCountryCode())) {
      GpsCity gpsCity = new GpsCity();
      gpsCity.name = CountriesUtil.getCountries().getState(addressList.get(0).getCountryCode());
      gpsCity.latitude = String.valueOf(gpsCord.latitude);
      gpsCity.longitude = String.valueOf(gpsCord.longitude);
      userViewModel.getGpsCity().postValue(new Pair<>(RestStatusValidation.OK, gpsCity));
    } else {
      loadGpsFromApi(gpsCord);
    }
  }

  private void toggleErrorScreenVisibility(boolean isVisible) {
    filterErrorBackground.setVisibility(isVisible ?
        View.VISIBLE : View.GONE);
  }

  /**
   * While shown, the loader animation loops without end; hiding it cancels the animation so it
   * stops running off-screen.
   */
  private void toggleLoaderVisibility(boolean isVisible) {
    if (isVisible) {
      loaderRoot.setVisibility(View.VISIBLE);
      filterLoaderView.setVisibility(View.VISIBLE);
      filterLoaderView.setRepeatCount(LottieDrawable.INFINITE);
      filterLoaderView.playAnimation();
    } else {
      filterLoaderView.cancelAnimation();
      filterLoaderView.setVisibility(View.GONE);
      loaderRoot.setVisibility(View.GONE);
    }
  }

  /**
   * The parent fragment must implement both FilterChangeListener and LocationViewHandler; a failed
   * cast is rethrown naming the parent.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      filterChangeListener = (FilterChangeListener) getParentFragment();
      locationViewHandler = (LocationViewHandler) getParentFragment();

    } catch (ClassCastException e) {
      throw new ClassCastException(getParentFragment().toString()
          + " must implement FilterChangeListener and LocationViewHandler interface");
    }
  }

  /**
   * Returns a snackbar with empty text that callers fill in with setText; the retry action is
   * attached only when a listener is given.
   */
  public static Snackbar createSnackBar(final View.OnClickListener tryAgainAction,
      View view, int snackbarDuration) {
    Snackbar snackbar =
        Snackbar.make(view, "", snackbarDuration).setActionTextColor(Color.parseColor("#ffc707"));
    if (tryAgainAction != null) {
      snackbar.setAction("SKÚSIŤ ZNOVA", tryAgainAction);
    }
    return snackbar;
  }

  /**
   * The dialog dismisses itself before the parent opens the location view with the current text.
   * The chosen location comes back through this dialog as the receiver.
   */
  private void openLocation() {
    gaTracker.trackScreenView(getString(R.string.ga_screen_users_lokalita));
    dismiss();
    locationViewHandler.showLocationView(this, locationTxt.getText().toString());
  }

  private boolean hasUserPhoto() {
    SignedUserApi signedUserApi = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi();
    return signedUserApi.getSignedUser().getmUserPhoto() != null;
  }

  /**
   * Each resume refetches the filter, which repaints the views. After a permission grant, rerunGps
   * is cleared first and GPS loading runs instead of the refetch.
   */
  @Override public void onResume() {
    super.onResume();
    Log.d("filter", "OnResume");
    if (!rerunGps) {
      userViewModel.fetchFilter();
    } else {
      rerunGps = false;
      loadGps();
    }
  }

  private void initRangeBar(View dialog) {
    rangeBar = (RangeSeekBar) dialog.findViewById(R.id.rangeSeekBar);
    // The library keeps its track paint private; reach it by reflection to round the track ends.
    try {
      Field thumbLowPaintField = rangeBar.getClass().getDeclaredField("trackPaint");
      thumbLowPaintField.setAccessible(true);
      Paint thumbLowPaint = (Paint) thumbLowPaintField.get(rangeBar);
      thumbLowPaint.setStrokeCap(Paint.Cap.ROUND);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    rangeBar.setMinRange(offset);

    rangeBar.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
      @Override public void onStartedSeeking() {
      }

      @Override public void onStoppedSeeking() {
      }

      // Thumb values are offsets from 16. For example, thumbs at 4 and 30 give 20 and 46, while
      // thumbs at 4 and 55 give 20 and a max of 71, which is shown as "65+" and stored as 65.
      @Override public void onValueChanged(int minimumValue, int maximumValue) {
        int max = maximumValue + minValueDef;
        minAge.setText(String.valueOf(minValueDef + minimumValue));
        if (max >= maxValeuDef) {
          maxAge.setText(maxValeuDef + "+");
        } else {
          maxAge.setText(String.valueOf(max));
        }

        actualFilter.setAge(
            new int[] { minValueDef + minimumValue, max >= maxValeuDef ? maxValeuDef : max });
        Log.d("rangeBar.onValue", minimumValue + " | " + max);
      }
    });
  }

  /**
   * The close button sends no save: saveFilter(false, …) only dismisses.
   */
  public void setListeners(View dialog, int filterType) {

    dialog.findViewById(R.id.close_btn).setOnClickListener(view -> {
      gaTracker.trackClick(getString(R.string.ga_ca_users_filter),
          getString(R.string.ga_lb_users_filter_cancel), null);
      saveFilter(false, true);
    });

    // Age and location share a show-results save button and a reset. Resetting stores an empty
    // age, or clears the location and turns GPS off, then saves and dismisses.
    if (filterType == AnnotationFilterTagTypes.AGE || filterType == AnnotationFilterTagTypes.LOCATION) {
      setSaveButton(filterType);
      resetFilterBtn.setOnClickListener(view -> {
        switch (filterType) {
          case AnnotationFilterTagTypes.AGE:
            gaTracker.trackAction(gaCategory, getString(R.string.ga_action_filter_age_reset), "",
                null);
            actualFilter.setAge(null);
            break;
          case AnnotationFilterTagTypes.LOCATION:
            gaTracker.trackAction(gaCategory, getString(R.string.ga_action_location_reset), "",
                null);
            userViewModel.getGpsCity().removeObservers(UserFilterDialog.this);
            disableUserFilterGpsOn();
            actualFilter.setLocation(null, null);
            break;
        }
        saveFilter(true, true);
      });
    }
    if (filterType == AnnotationFilterTagTypes.LOCATION) {
      // Changing the switch from code, for example in setLocationVisibility, also runs this
      // listener. Turning it on remembers the visible city, unless it is the "no pick"
      // placeholder, greys out saving and starts the GPS chain. Turning it off restores the
      // filter's location in manual mode, which resets the distance to 0.
      gpsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
        if (isChecked) {
          gaTracker.trackAction(gaCategory,
              getContext().getString(R.string.ga_action_location_gps_on), "");
          if (!getString(R.string.filter_location_no_pick).equals(
              locationTxt.getText().toString())) {
            userViewModel.setLastVisibleCity(locationTxt.getText().toString());
          }
          gpsRadar.setVisibility(View.VISIBLE);
          disableShowResultBtn();
          loadGps();
        } else {
          gpsRadar.setVisibility(View.GONE);
          setLocationView(actualFilter.getLocation(), 0, true, true);
          gpsSwitch.setChecked(false);
          localSaveGps = false;
          activeShowResultBtn();
        }
      });
    }
    // The buttons map to sex codes 1 and 2, and "no matter" maps to 0; setSexView paints the same
    // codes.
    if (filterType == AnnotationFilterTagTypes.SEX) {
      manBtn.setOnClickListener(view -> {
        gaTracker.trackAction(gaCategory, getString(R.string.ga_action_filter_gender_woman), "",
            null);
        checkGender(1);
      });
      womanBtn.setOnClickListener(view -> {
        gaTracker.trackAction(gaCategory, getString(R.string.ga_action_filter_gender_man), "",
            null);
        checkGender(2);
      });
      nomatterBtn.setOnClickListener(view -> {
        gaTracker.trackAction(gaCategory, getString(R.string.ga_action_filter_gender_nomatter), "",
            null);
        checkGender(0);
      });
    }
    if (filterType == AnnotationFilterTagTypes.LOOKING_FOR) {
      final RadioGroup.OnCheckedChangeListener onCheckedChangeListener =
          (radioGroup, id) -> {
            if (actualFilter != null) {
              View childAt = radioGroup.findViewById(id);
              // isPressed skips programmatic changes, such as check() from setLookingForView and
              // clearCheck() on reset, so only a user tap saves. Disabling the group lets only the
              // first tap save; handleSaveError re-enables it when that save fails.
              if (childAt != null && childAt.isPressed()) {
                if (lookingForGroup.isEnabled()) {
                  lookingForGroup.setEnabled(false);
                  Pair<String, String> ids = (Pair<String, String>) childAt.getTag(R.id.looking_for_key);
                  actualFilter.setLookingFor(ids.first);
                  gaTracker.trackAction(gaCategory, ids.second, "", null);
                  // The save runs 250 ms after the check change instead of inside the listener.
                  radioGroup.postDelayed(() ->
                      saveFilter(true, true), 250);
                }
              }
            }
          };
      lookingForGroup.setOnCheckedChangeListener(onCheckedChangeListener);
      // Reset clears the check; the listener ignores the resulting change because no pressed child
      // view matches it.
      resetFilterBtn.setOnClickListener(v -> {
        lookingForGroup.clearCheck();
        actualFilter.setLookingFor(null);
        gaTracker.trackAction(gaCategory, getString(R.string.ga_action_looking_reset), "", null);
        saveFilter(true, true);
      });
    }
  }

  /**
   * The click listener is bound again each time, because disableShowResultBtn removes it and
   * activeShowResultBtn restores it through this method.
   */
  private void setSaveButton(int filterType) {
    showResultBtn.setOnClickListener(view -> {
      switch (filterType) {
        case AnnotationFilterTagTypes.AGE:
          gaTracker.trackAction(gaCategory, getString(R.string.ga_action_filter_age_show_result),
              "", null);
          break;
        case AnnotationFilterTagTypes.LOCATION:
          gaTracker.trackAction(gaCategory, getString(R.string.ga_action_location_show_result), "",
              null);
          break;
      }
      saveFilter(true, true);
    });
  }

  /**
   * Without permission the request dialog is shown instead, and onResume reruns this method after
   * a grant.
   */
  private void loadGps() {
    if (checkGpsPermission()) {
      userViewModel.getGpsLoadingState().postValue(new Pair<>(LOAD_GPS_PHONE, null));
    }
  }

  private void checkGender(int gender) {
    // A tap is ignored when the loaded filter already holds this one, where no sex value counts as
    // no matter (0). With no filter loaded, the change goes ahead.
    if (actualFilter != null
        && (actualFilter.getSex() == null ? gender == 0 : actualFilter.getSex() == gender)) {
      return;
    }
    saveLastGenderType();
    setGenderType(gender);
    saveFilter(true, true);
  }

  /**
   * Recorded before each change so the save-error observer can roll back; with no filter loaded it
   * records null.
   */
  private void saveLastGenderType() {
    lastGenderType = actualFilter != null ? actualFilter.getSex() : null;
  }

  /**
   * The two toolbar calls leave the progress bar visible and the show-results button visible but
   * deactivated. The GPS setting is written before the filter is sent, and dismissal then waits
   * for the save-success observer.
   */
  private void saveFilter(boolean save, boolean dismissAfter) {
    if (save) {
      dismissAfterSaving = dismissAfter;
      toggleToolbarLoader(View.GONE, View.VISIBLE);
      FilterModel filterData = actualFilter;
      toggleToolbarLoader(View.VISIBLE, false);
      toggleLoaderVisibility(true);
      saveGps();
      userViewModel.saveFilter(filterData);
    } else {
      dismiss();
    }
  }

  private void saveGps() {
    if (filterTagType == AnnotationFilterTagTypes.LOCATION) {
      if (localSaveGps) {
        enableUserFilterGpsOn();
      } else {
        disableUserFilterGpsOn();
      }
    }
  }

  /**
   * This overload sets the button's activated state, while the int overload below sets its
   * visibility.
   */
  void toggleToolbarLoader(int visibility, boolean showAsEnable) {
    filterProgressBar.setVisibility(visibility);
    if (showResultBtn != null) {
      showResultBtn.setActivated(showAsEnable);
    }
  }

  void toggleToolbarLoader(int visibility, int position) {
    filterProgressBar.setVisibility(visibility);
    if (showResultBtn != null) {
      showResultBtn.setVisibility(position);
    }
  }

  /**
   * Changes the filter only once one is loaded, but always repaints the buttons.
   */
  private void setGenderType(Integer gender) {
    if (actualFilter != null) {
      actualFilter.setSex(gender);
    }
    setSexView(gender);
  }


  /**
   * The "no matter" button has no icon, so both painters accept a null icon.
   */
  private void enableGenderBtn(View background, ImageView icon, TextView title) {
    background.setBackground(getResources().getDrawable(R.drawable.btn_filter_on));
    if (icon != null) {
      icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }
    title.setTextColor(getResources().getColor(R.color.white));
  }

  private void disableGenderBtn(View background, ImageView icon, TextView title) {
    background.setBackground(null);
    if (icon != null) {
      icon.setColorFilter(getResources().getColor(R.color.users_text_black), PorterDuff.Mode.SRC_IN);
    }
    title.setTextColor(getResources().getColor(R.color.users_text_black));
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setLayout(width, height);
      dialog.getWindow().setWindowAnimations(R.style.filter_dialog_animation);
      dialog.getWindow().setStatusBarColor(getResources().getColor(R.color.users_status_bar_black));
    }
  }

  /**
   * Paints only the current facet from the incoming filter. For location, a true third argument
   * means manual mode whenever GPS is not enabled. Afterwards a pending tempLocation wins: it
   * marks GPS temporarily off, makes the next save turn GPS off, and shows that location with
   * distance 0.
   */
  @Override public void setFilter(FilterModel filterModel) {
    if (filterModel != null) {
      toggleLoaderVisibility(false);
      toggleErrorScreenVisibility(false);
      actualFilter = filterModel;
      switch (filterTagType) {
        case AnnotationFilterTagTypes.AGE:
          setAgeView(filterModel.getAge());
          break;
        case AnnotationFilterTagTypes.SEX:
          setSexView(filterModel.getSex());
          break;
        case AnnotationFilterTagTypes.LOCATION:
          setLocationView(filterModel.getLocation(), actualFilter.getDistance(),
              !isEnableUserFilterGpsOn(), false);
          break;
        case AnnotationFilterTagTypes.LOOKING_FOR:
          setLookingForView(filterModel.getLookingFor());
          break;
      }
      if (tempLocation != null && !tempLocation.isEmpty()) {
        tempGpsDisable = true;
        localSaveGps = false;
        setLocationView(tempLocation, 0, true, true);
      }
    }
  }

  /**
   * Maps a stored looking-for key back to its radio button id; a null or unknown key gives -1.
   */
  private int getButtonIdForLooking(String sk) {
    if (sk == null) return -1;
    switch (sk) {
      case "friends": return R.id.looking_for_friends;
      case "serious": return R.id.looking_for_serious;
      case "chat": return R.id.looking_for_chat;
      case "kinky": return R.id.looking_for_kinky;
      default: return -1;
    }
  }

  /**
   * An unknown or empty choice leaves the group as it is.
   */
  private void setLookingForView(String lookingFor) {
    int buttonId = getButtonIdForLooking(lookingFor);
    if(buttonId != -1)
      lookingForGroup.check(buttonId);
  }

  /**
   * Null and 0 both light "no matter"; any code other than 0, 1 or 2 leaves the buttons unchanged.
   */
  private void setSexView(Integer gender) {
    if (gender == null || gender == 0) {
      disableGenderBtn(manBtn, manIcon, manText);
      disableGenderBtn(womanBtn, womanIcon, womanTxt);
      enableGenderBtn(nomatterBtn, null, nomatterText);
    } else if (gender == 1) {
      enableGenderBtn(manBtn, manIcon, manText);
      disableGenderBtn(womanBtn, womanIcon, womanTxt);
      disableGenderBtn(nomatterBtn, null, nomatterText);
    } else if (gender == 2) {
      disableGenderBtn(manBtn, manIcon, manText);
      enableGenderBtn(womanBtn, womanIcon, womanTxt);
      disableGenderBtn(nomatterBtn, null, nomatterText);
    }
  }

  /**
   * A null age shows the default 16–65. The thumbs take each value minus 16, with the upper thumb
   * capped at 65 only when its offset exceeds 65; for example {20, 40} gives thumbs 4 and 24.
   */
  private void setAgeView(int[] age) {
    if (age == null) {
      age = new int[] { minValueDef, maxValeuDef };
    }
    ageWrapper.setVisibility(View.VISIBLE);
    int minAgeNumb = age[0];
    if (minAge != null) {
      minAge.setText(String.valueOf(minAgeNumb));
    }
    if (maxAge != null) {
      int maxAgeNumb = age[1];
      if (maxAgeNumb >= maxValeuDef) {
        maxAge.setText(maxValeuDef + "+");
      } else {
        maxAge.setText(String.valueOf(maxAgeNumb));
      }
    }
    if (rangeBar != null) {
      rangeBar.setMinThumbValue(minAgeNumb - minValueDef);
      if (age[1] - minValueDef > maxValeuDef) {
        rangeBar.setMaxThumbValue(maxValeuDef);
      } else {
        rangeBar.setMaxThumbValue(age[1] - minValueDef);
      }
    }
  }

  @Override public void setLocation(String location) {
    tempLocation = location;
  }

  /**
   * The third argument is true for manual mode and false for GPS mode: setLocationVisibility
   * unchecks the switch when it is true and checks it when false. Text and distance are only
   * refreshed for a non-empty location.
   */
  public void setLocationView(String location, Integer distance, boolean gpsSwitch,
      boolean overwriteLocation) {
    setLocationToActualFilter(location, distance, gpsSwitch, overwriteLocation);
    if (locationTxt != null && !"".equals(location) && location != null) {
      setLocationText(gpsSwitch, overwriteLocation);
      setDistanceBar(gpsSwitch, distance);
    }
    setLocationVisibility(location, gpsSwitch);
  }

  /**
   * The distance group shows only when both the location and the current text are non-empty;
   * otherwise the text falls back to the "no pick" placeholder in the hint colour.
   */
  private void setLocationVisibility(String location, boolean gpsOn) {
    if (location != null && !"".equals(location) && !"".equals(locationTxt.getText().toString())) {
      distanceWrapper.setVisibility(View.VISIBLE);
    } else {
      distanceWrapper.setVisibility(View.GONE);
      locationTxt.setText(getString(R.string.filter_location_no_pick));
      locationTxt.setTextColor(getContext().getResources().getColor(R.color.holder_text));
    }
    if (!gpsOn) {
      gpsSwitch.setChecked(true);
      gpsRadar.setVisibility(View.VISIBLE);
    } else {
      gpsSwitch.setChecked(false);
      gpsRadar.setVisibility(View.GONE);
    }
  }

  /**
   * The text shown is read back from actualFilter, not from the argument, so it reflects what
   * setLocationToActualFilter just stored.
   */
  private void setLocationText(boolean gpsSwitch, boolean overwriteLocation) {
    if (gpsSwitch || overwriteLocation) {
      locationTxt.setVisibility(View.VISIBLE);
      locationTxt.setText(actualFilter.getLocation());
      locationTxt.setTextColor(getResources().getColor(R.color.users_text_black));
    }
  }

  /**
   * Manual mode with overwriting sets location and distance together; manual mode without
   * overwriting updates only a non-null distance; GPS mode with overwriting sets only the name;
   * GPS mode without overwriting changes nothing.
   */
  private void setLocationToActualFilter(String location, Integer distance, boolean gpsSwitch,
      boolean overwriteLocation) {
    if (gpsSwitch && overwriteLocation) {
      actualFilter.setLocation(location, distance);
    }
    if (gpsSwitch && !overwriteLocation && distance != null) {
      actualFilter.setDistance(distance);
    }
    if (!gpsSwitch && overwriteLocation) {
      actualFilter.setLocation(location);
    }
  }

  /**
   * Manual mode shows the given distance (0 when null), while GPS mode shows the filter's stored
   * distance. The listener is attached after setProgress, so only later moves write the distance
   * into the filter.
   */
  private void setDistanceBar(boolean gpsSwitch, Integer distance) {
    if (gpsSwitch) {
      distanceBar.setProgress(distance != null ? distance : 0);
    } else {
      Integer dist = actualFilter.getDistance() != null ? actualFilter.getDistance() : 0;
      distanceBar.setProgress(dist);
    }
    // Each call replaces the previous listener, so repeated setLocationView calls never stack
    // handlers.
    distanceBar.setOnSeekBarChangeListener(new LocationBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        distanceHint.setText(
            Html.fromHtml(prepareDistanceText(i)));
        actualFilter.setDistance(i);
      }
    });
    distanceHint.setText(
        Html.fromHtml(prepareDistanceText(actualFilter.getDistance())));
  }

  /**
   * A null or zero distance gets the "no distance" hint; any other value is formatted into the
   * distance hint.
   */
  private String prepareDistanceText(Integer distance) {
    if (distance == null || distance == 0) {
      return getContext().getResources()
          .getString(R.string.filter_location_distance_empty_hint);
    }
    return getContext().getResources().getString(R.string.filter_location_distance_hint, distance);
  }

  /**
   * A picked location replaces the filter's location and resets its distance to 0.
   */
  @Override public void locationReceived(String location) {
    locationTxt.setText(location);
    actualFilter.setLocation(location, Integer.valueOf(0));
  }

  /**
   * Tells the registered parent that the dialog is gone.
   */
  @Override public void onDestroy() {
    if (filterParent != null) {
      filterParent.onFilterDismissed();
    }
    super.onDestroy();
  }

  /**
   * Hides the loader left up by saveFilter and shows the server message in the dialog container.
   */
  public void handleSaveError(String message) {
    toggleLoaderVisibility(false);
    // The looking-for group was disabled by the tap whose save failed; a later choice saves again.
    if (filterTagType == AnnotationFilterTagTypes.LOOKING_FOR) {
      lookingForGroup.setEnabled(true);
    }
    Snackbar snackbar = createSnackBar(null, dialog_container, BaseTransientBottomBar.LENGTH_SHORT);
    snackbar.setText(message);
    snackbar.show();
  }

  public void setFilterParent(FilterParent filterParent) {
    this.filterParent = filterParent;
  }

  /**
   * Either fine or coarse permission lets loading go ahead; without both, both are requested and
   * this method returns false.
   */
  private boolean checkGpsPermission() {
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {

      requestPermissions(new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
      }, LocationRequestCode);
      // GPS loading is rerun from onResume once the permission is granted
      return false;
    }
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case LocationRequestCode:
        // A grant of either fine or coarse location is enough.
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
          // A denial records the failure and switches GPS off, which also puts back the last
          // visible city.
          gaTracker.trackAction(gaCategory,
              getContext().getString(R.string.ga_action_location_gps_fail_perm), "");
          disableUserFilterGpsOn();
        } else {
          rerunGps = true;
        }
        break;
    }
  }

  /**
   * The radar loops and the text shows the loading placeholder until the fix arrives or fails.
   */
  private void loadGPSfromPhone() {
    if (gpsRadar != null) {
      gpsRadar.setRepeatCount(LottieDrawable.INFINITE);
      gpsRadar.playAnimation();
    }
    locationTxt.setText(getString(R.string.location_my_location_loading));
    locationTxt.setTextColor(getContext().getResources().getColor(R.color.holder_text));
    createLocationRequest();
  }

  /**
   * The callback is kept in a field so onPause can stop updates. A fix posts an API-tagged state
   * with its coordinates, which the observer passes to handleGpsState; a null result shows the
   * error and turns GPS off.
   */
  @SuppressWarnings("MissingPermission")
  private void createLocationRequest() {
    locationRequest =
        new SelleviaLocationRequest(SelleviaLocationAccuracy.PRIORITY_HIGH_ACCURACY, 1, 10);
    locationCallback = new SelleviaLocationCallback() {
      @Override
      public void onLocationResult(SelleviaLocationResult locationResult) {
        if (locationResult != null) {
          GpsCord gpsCord = new GpsCord();
          gpsCord.latitude = locationResult.getResult().getLatitude();
          gpsCord.longitude = locationResult.getResult().getLongitude();
          userViewModel.getGpsLoadingState().postValue(new Pair<>(LOAD_GPS_API, gpsCord));
        } else {
          showGpsError();
          disableUserFilterGpsOn();
        }
      }
    };
    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
        Looper.getMainLooper()
    );
  }
  
  /**
   * Observable.just on a new thread moves the blocking getCityGPS call off the main thread.
   * getCityGPS fills gpsCity, and the status and city are posted back with postValue, the LiveData
   * method meant for background threads.
   */
  private void loadGpsFromApi(GpsCord gpsCord) {
    final Observable<GpsCord> gpsCordObservable =
        Observable.just(gpsCord).subscribeOn(Schedulers.newThread());
    gpsCordObservable.subscribe(gpsCordData -> {
      GpsCity gpsCity = new GpsCity();
      Statusable status = locationApi.getCityGPS(gpsCity, gpsCordData.longitude, gpsCordData.latitude);
      userViewModel.getGpsCity().postValue(new Pair(status, gpsCity));
    });
  }

  /**
   * GPS counts as on when either the app config or the view model flag says so, unless a temporary
   * disable is in effect.
   */
  private boolean isEnableUserFilterGpsOn() {
    AppConfigProvider appConfigProvider =
        ((ComponentProvider) getActivity().getApplication()).getAppConfigProvider();
    boolean isUserFilterGpsOn = userViewModel.getUserFilterGpsOnValue();
    return (appConfigProvider.isUserFilterGpsOn() || isUserFilterGpsOn) && !tempGpsDisable;
  }

  /**
   * Writes the on state to both the view model and the app config, and lifts the temporary disable
   * so isEnableUserFilterGpsOn agrees.
   */
  private void enableUserFilterGpsOn() {
    tempGpsDisable = false;
    userViewModel.setUserFilterGpsOn(true);
    AppConfigProvider appConfigProvider =
        ((ComponentProvider) getActivity().getApplication()).getAppConfigProvider();
    appConfigProvider.setUserFilterGpsOn(true);
    activeShowResultBtn();
  }

  /**
   * If the switch was checked, unchecking it runs the switch's off branch, which replaces the
   * last-visible-city text with the filter's location in manual mode. Both stored settings are
   * then cleared.
   */
  private void disableUserFilterGpsOn() {
    tempGpsDisable = true;
    locationTxt.setText(userViewModel.getLastVisibleCity());
    gpsSwitch.setChecked(false);
    userViewModel.setUserFilterGpsOn(false);
    AppConfigProvider appConfigProvider =
        ((ComponentProvider) getActivity().getApplication()).getAppConfigProvider();
    appConfigProvider.setUserFilterGpsOn(false);
    activeShowResultBtn();
  }

  private void showGpsError() {
    gaTracker.trackAction(gaCategory, getContext().getString(R.string.ga_action_location_gps_fail),
        "");
    Snackbar snackbar = createSnackBar(null, getView(), BaseTransientBottomBar.LENGTH_SHORT);
    snackbar.setText(getString(R.string.gps_load_error));
    snackbar.show();
  }

  /**
   * Restores the save listener and full opacity, and sets the radar repeat count to 0 so its
   * current loop is the last.
   */
  private void activeShowResultBtn() {
    setSaveButton(filterTagType);
    showResultBtn.getBackground().setAlpha(255);
    if (gpsRadar != null) {
      gpsRadar.setRepeatCount(0);
    }
    if (distanceBar != null) {
      distanceBar.setEnabled(true);
      distanceBar.getThumb().setAlpha(255);
    }
    if (distanceHint != null) {
      distanceHint.setAlpha(1f);
    }
  }

  /**
   * Removes the save listener and dims the button and distance controls while a GPS lookup is
   * running.
   */
  private void disableShowResultBtn() {
    if (showResultBtn != null) {
      showResultBtn.setOnClickListener(null);
      showResultBtn.getBackground().setAlpha(150);
    }
    if (distanceBar != null) {
      distanceBar.setEnabled(false);
      distanceBar.getThumb().setAlpha(150);
    }
    if (distanceHint != null) {
      distanceHint.setAlpha(0.5f);
    }
  }
}
