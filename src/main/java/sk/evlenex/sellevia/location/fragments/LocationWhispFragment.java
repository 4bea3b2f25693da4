/*
 * Lets the user pick a location either by typing into a toolbar search view that fetches name
 * suggestions from the location API, or by tapping a label filled from the device's current
 * position. Each query change starts a background request that refreshes the shared Locations
 * model's whisper list, turns it into a cursor and swaps it into the list adapter on the UI
 * thread. The GPS path checks permissions, requests position updates, reverse-geocodes the first
 * fix, and either shows a state name locally or asks the API for a city. Both paths store the
 * choice in the Locations model and pass it to the host activity's LocationSettingsListener;
 * onPause clears it unless the save flag was set.
 */
package sk.evlenex.sellevia.location.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.provider.BaseColumns;
import android.text.Editable;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import sk.evlenex.sellevia.android.core.location.SelleviaFusedLocationProviderClient;
import sk.evlenex.sellevia.android.core.location.SelleviaLastLocation;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationAccuracy;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationCallback;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationRequest;
import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.location.model.Whisper;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.location.CountriesUtil;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.LocationSettingsListener;
import sk.evlenex.sellevia.location.R;
import sk.evlenex.sellevia.location.adapters.WhisperAdapter;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.MyLocationHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;
import sk.evlenex.sellevia.location.widget.InstantAutoComplete;
import sk.evlenex.sellevia.services.LocationService;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LocationSettingsListener} interface
 * to handle interaction events.
 */
public class LocationWhispFragment extends Fragment implements DataSetLocation, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {
    private static final String TAG = LocationWhispFragment.class.getName();

    /**
     * Theme codes passed through newInstance; both white variants share the white styling and
     * keyboard handling, and only WhiteThemeWithToolbar also shows the fake toolbar.
     */
    public final static int WhiteThemeWithToolbar = 2;
    public final static int WhiteTheme = 0;
    public final static int BlackTheme = 1;

    /**
     * Cursor schema for whisper rows: index 0 is the row id and index 1 is the name, which the
     * list click handler reads with getString(1).
     */
    public static String[] columns = new String[]{
            BaseColumns._ID,
            "name"
    };

    private static final String debugTag = LocationWhispFragment.class.getName();
    private InstantAutoComplete cityTextView;
    private InstantAutoComplete regionTextView;
    private InstantAutoComplete countryTextView;

    private View buttonChoose;

    private ListView listWhisper;
    private WhisperAdapter whisperAdapter;

    private Fragment fragment;
    private LocationApi locationApi;

    private AppData appData;
    private Locations location;

    private SearchView searchView;
    private View saveButton;

    private DataSetLocation dataSetLocationListener;

    private LocationSettingsListener locationSettingsListener;
    private ErrorResultHandler errorResultHandler;

    private boolean load;
    /**
     * Initial search text, taken from the model's saved location or "" when that is null, so the
     * prefill in onCreateOptionsMenu can call length() on it.
     */
    private String locationWhisper;

    private SelleviaFusedLocationProviderClient fusedLocationClient;
    private SelleviaLocationRequest locationRequest;
    private SelleviaLocationCallback locationCallback;
    /**
     * Must equal the literal 1000 checked in onRequestPermissionsResult, or the permission answer
     * is ignored.
     */
    private int locationRequestCode = 1000;

    private Geocoder geocoder;

    private TextView textGpsLocation;
    private View gpsWrapper;

    private LottieAnimationView gpsRadar;

    private View buttonRefreshGPS;
    /**
     * Set only by the save button; while false, onPause wipes the model's saved location so an
     * unconfirmed pick does not survive.
     */
    private boolean save = false;

    public MyLocationHandler myLocationHandler;
    private View baseView;

    /**
     * The argument keys here must match those read in onCreate; appData is cast to the API model
     * class to be parcelable, so passing any other AppData implementation throws
     * ClassCastException.
     */
    public static LocationWhispFragment newInstance(AppData appData, Locations location, int colorTheme) {
        LocationWhispFragment fragment = new LocationWhispFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appData", (sk.evlenex.sellevia.location.api.model.AppData) appData);
        bundle.putParcelable("userData", location);
        bundle.putInt("colorTheme", colorTheme);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDataSetLocationListener(DataSetLocation dataSetLocationListener) {
        this.dataSetLocationListener = dataSetLocationListener;
    }

    public int actualTheme = WhiteTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments appData and location stay null, and later steps such as onPause and
        // getWhispers read location.
        if (getArguments() != null) {
            appData = getArguments().getParcelable("appData");
            location = getArguments().getParcelable("userData");
            actualTheme = getArguments().getInt("colorTheme",WhiteTheme);
            if ((locationWhisper = location.getSaveLocation()) == null)
                locationWhisper = "";
        }
        // Geocoder and the location client are built once per fragment instance and reused by
        // every GPS request.
        geocoder = new Geocoder(getContext());

        fusedLocationClient = new LocationService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        fragment = this;
        // The root view is kept because onPause and onResume use it for the window token and the
        // delayed focus request.
        baseView = inflater.inflate(R.layout.fragment_whisp_location, container, false);
        errorResultHandler = new ErrorResultHandler(getContext(), appData, baseView);
        listWhisper = (ListView) baseView.findViewById(R.id.listView);
        textGpsLocation = baseView.findViewById(R.id.myLocationLabel);
        gpsWrapper = baseView.findViewById(R.id.gpsWrapper);
        gpsRadar = baseView.findViewById(R.id.radar);
        buttonRefreshGPS = baseView.findViewById(R.id.refreshButton);

        // Reset on each new view so a save from a previous view does not keep the saved location
        // through the next onPause.
        save = false;

        buttonChoose = baseView.findViewById(R.id.button_choose_wrapper);
        listWhisper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) whisperAdapter.getItem(position);
                // the trailing "more results" row carries no name
                String name = cursor.getString(1);
                // Rows whose name contains "+" are ignored as well, so only plain names are stored
                // and forwarded.
                if (name != null && !name.contains("+")) {
                    location.setSaveLocation(name);
                    locationSettingsListener.goToFromLocation(location.getSaveLocation());
                }
            }
        });

        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog opens so it does not cover the dialog.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(buttonChoose.getWindowToken(), 0);
                openLocationDialog();
            }
        });

        if(actualTheme == WhiteThemeWithToolbar)
            baseView.findViewById(R.id.fakeToolbarLocation).setVisibility(View.VISIBLE);
        // Starts GPS loading at once when permission is already granted; otherwise it waits for
        // onRequestPermissionsResult.
        checkGpsPermission();

        return baseView;
    }

    private void openLocationDialog() {
        // The "location" tag lets an existing dialog be found, so repeated taps show at most one
        // dialog; the dialog reports back through this fragment's onLocationSet.
        LocationDialogFragment fragment = (LocationDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("location");
        if (fragment == null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fragment = LocationDialogFragment.newInstance(appData, location);
            fragment.setDataSetLocationListener(this);
            fragment.show(fm, "location");
        }
    }

    private void disableSaveButton() {
        // Removing the listener makes the button inert, and the 0.3 alpha shows it as disabled.
        saveButton.setOnClickListener(null);
        saveButton.setAlpha(0.3f);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement LocationSettingsListener fail fast here; locationApi is set
        // only when the host is also a LocationApiManager, otherwise it stays null.
        if (context instanceof LocationSettingsListener) {
            locationSettingsListener = (LocationSettingsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement LocationSettingsListener");
        }

        if (context instanceof LocationApiManager) {
            locationApi = ((LocationApiManager) context).getLocationApi();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        locationSettingsListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops position updates only if a callback was ever registered, meaning
        // createLocationRequest ran.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates();
        }

        if (!save)
            location.setSaveLocation("");

        if (searchView != null) {
            searchView.clearFocus();
        }

        // The black theme skips hiding the keyboard; for white themes any failure (for example no
        // activity) is only logged.
        if (actualTheme == WhiteTheme || actualTheme == WhiteThemeWithToolbar) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(baseView.getWindowToken(), 0);
            } catch (Exception e) {
                Log.e(TAG, "");
            }
        }
    }

    private void enableSaveButton() {
        saveButton.setAlpha(1f);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pick as confirmed before notifying, so the onPause that follows leaves
                // the saved location in place.
                save = true;
                dataSetLocationListener.onLocationSet(location.getSaveLocation());
            }
        });
    }

    private void handleErrorType(TypeResult typeResult, Statusable state) {
        // VisibleForUser errors are shown through the error handler; LocalError goes to
        // handleLocalError; any other result type does nothing.
        switch (typeResult) {
            case VisibleForUser:
                errorResultHandler.handleVisibleError(state);
                break;
            case LocalError:
                handleLocalError(state);
                break;
        }
    }

    private void checkSaveButton() {
    }

    private void handleLocalError(Statusable state) {

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty queries are ignored, so clearing the field, including the setQuery("", true) calls
        // in the close listener, never starts a request.
        if (query.length() > 0) {
            getWhispers(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each non-empty change starts its own thread; these requests run one at a time because
        // getWhispers locks on the shared location model.
        if (newText.length() > 0) {
            getWhispers(newText);
        }
        return true;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Copies the chosen suggestion's text into the field without submitting, then drops focus;
        // returning true tells the search view the selection is handled.
        Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
        String editString = cursor.getString(4);
        searchView.setQuery(editString, false);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    /**
     * Runs on a new thread because the API call blocks; a missing access token is obtained first
     * through the application's FreeAccessManager.
     */
    public void getWhispers(final String partName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (appData.getAccess_token() == null)
                    ((FreeAccessManager) getActivity().getApplication()).getFreeAccess(appData);

                // Locking the shared model keeps two overlapping queries from clearing and
                // refilling the same whisper list at once; the list is cleared first so a failed
                // request leaves no stale names.
                synchronized (location) {
                    if (location.getWhispers() != null) {
                        location.getWhispers().clear();
                    }
                    Statusable state = locationApi.getWhisper(appData, location, partName);
                    TypeResult typeResult = errorResultHandler.handleError(state);
                    // On a non-OK status nothing more happens here beyond the handleError call
                    // above; on OK with a null list the error is routed through handleErrorType.
                    if (state == RestStatusValidation.OK) {
                        if (location.getWhispers() == null) {
                            handleErrorType(typeResult, state);
                            return;
                        } else {
                            try {
                                // The cursor is built on the worker thread while the lock is held,
                                // and only the adapter swap is posted to the UI thread;
                                // changeCursor also closes the previous cursor.
                                final MatrixCursor whisperCursor = convertToCursor(location.getWhispers());
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        whisperAdapter.changeCursor(whisperCursor);
                                    }
                                });
                                return;
                            } catch (Exception e) {
                                Log.e(debugTag, e.toString());
                                return;
                            }
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The black theme returns here, so it gets neither the white background nor the delayed
        // focus and keyboard.
        if (actualTheme == WhiteTheme || actualTheme == WhiteThemeWithToolbar)
            baseView.setBackgroundColor(Color.WHITE);
        else
            return;

        // Runs 500 ms later so the search view from onCreateOptionsMenu exists; it then forces the
        // keyboard open on the focused field.
        baseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (searchView != null) {
                        Log.d(TAG, "onDelayRequest");
                        searchView.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sets the button invisible and then visible again on the UI thread;
                            // any exception in this block, for example a detached fragment, is
                            // only logged.
                            buttonChoose.setVisibility(View.INVISIBLE);
                            buttonChoose.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }, 500);
    }

    private void checkGpsPermission() {
        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one goes straight to loading.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    locationRequestCode
            );

        } else {
            loadGPSfromPhone();
        }
    }

    private void loadGPSfromPhone() {
        // The loading state is shown before the request so the label is orange and the radar plays
        // while waiting for the first fix.
        showLoadingGpsLocation();
        createLocationRequest();
    }

    private void loadFromApi(SelleviaLastLocation location) {
        // Runs on a new thread because the API call blocks; note the API receives longitude before
        // latitude.
        Observable.just(location).subscribeOn(Schedulers.newThread()).subscribe(lastLocation -> {
            if (appData.getAccess_token() == null)
                ((FreeAccessManager) getActivity().getApplication()).getFreeAccess(appData);

            Statusable state = locationApi.getCityLocation(appData, this.location, lastLocation.getLongitude(), lastLocation.getLatitude());
            errorResultHandler.handleError(state);

            // The city name is shown only when it is non-null and non-empty; an empty name still
            // shows the error state.
            if (state == RestStatusValidation.OK && this.location.getGPSCity() != null) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LocationWhispFragment.this.location.getGPSCity().getName() != null
                                    && !LocationWhispFragment.this.location.getGPSCity().getName().equals(""))
                                showResultGpsLocation(LocationWhispFragment.this.location.getGPSCity().getName());
                            else
                                showErrorGpsLocation();
                        }
                    });
                } catch (Exception e) {
                    // Reached when runOnUiThread throws, for example when getActivity() returns
                    // null; showErrorGps checks for a null activity itself.
                    showErrorGps();
                }
            } else {
                showErrorGps();
            }
        });
    }

    private void showErrorGps() {
        // Posts to the UI thread because callers run on a worker thread; when the fragment is
        // detached the error is dropped.
        if(getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorGpsLocation();
                }
            });
    }

    private void showErrorGpsLocation() {
        // In the error state a tap on the wrapper retries from the permission check, which may
        // prompt again or reload the position.
        gpsWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGpsPermission();
            }
        });
        buttonRefreshGPS.setVisibility(View.VISIBLE);
        textGpsLocation.setText(getResources().getText(R.string.location_my_location_error));
        textGpsLocation.setTextColor(getResources().getColor(R.color.completion_red));
        // A repeat count of 0 lets the radar finish its current loop and then stop.
        if (gpsRadar != null)
            gpsRadar.setRepeatCount(0);
    }

    @SuppressLint("MissingPermission")
    private void createLocationRequest() {
        // High-accuracy request; the two numeric arguments are passed through to
        // SelleviaLocationRequest as given.
        locationRequest = new SelleviaLocationRequest(SelleviaLocationAccuracy.PRIORITY_HIGH_ACCURACY, 1, 10);

        locationCallback = locationResult -> {
            if (locationResult != null) {


                List<Address> addresses = new ArrayList<>();
                try {
                    // Asks for at most one address; on IOException the list stays empty and the
                    // code falls back to the API.
                    addresses = geocoder.getFromLocation(locationResult.getResult().getLatitude(), locationResult.getResult().getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the first address's country reports gpsEnableState false, that country's
                // state name is shown directly; an empty or null address list, or a country that
                // reports true, goes to loadFromApi.
                if (addresses != null && addresses.size() > 0 && !CountriesUtil.getCountries().gpsEnableState(addresses.get(0).getCountryCode())) {
                    showResultGpsLocation(CountriesUtil.getCountries().getState(addresses.get(0).getCountryCode()));
                } else {
                    loadFromApi(locationResult.getResult());
                }

            } else {
                // A null result shows the error state, with the wrapper armed for a retry.
                showErrorGpsLocation();
            }
        };

        // Callbacks are delivered on the main looper, which is why the callback above can update
        // views directly.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void showLoadingGpsLocation() {
        // Hiding the refresh button and removing the wrapper's listener stops retries or picks
        // while a request is pending.
        buttonRefreshGPS.setVisibility(View.GONE);
        gpsWrapper.setOnClickListener(null);
        if (gpsRadar != null) {
            // Loops the radar until showResultGpsLocation or showErrorGpsLocation sets the repeat
            // count back to 0.
            gpsRadar.setRepeatCount(ValueAnimator.INFINITE);
            gpsRadar.playAnimation();
        }
        textGpsLocation.setText(getString(R.string.location_my_location_loading));
        textGpsLocation.setTextColor(getResources().getColor(R.color.completion_orange));
    }

    private void showResultGpsLocation(String location) {
        // Only the result state makes the label pickable; the shown text itself becomes the picked
        // location.
        gpsWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickLocationFromGPSLocation();
            }
        });
        if (gpsRadar != null)
            gpsRadar.setRepeatCount(0);
        textGpsLocation.setText(location);
        textGpsLocation.setTextColor(getResources().getColor(R.color.primary));
    }

    private void pickLocationFromGPSLocation() {
        // The saved location is set before onLocationSet, because onLocationSet navigates only
        // when that value is non-empty; an empty label therefore does nothing.
        location.setSaveLocation(textGpsLocation.getText().toString());
        onLocationSet(textGpsLocation.getText().toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request array lists fine then coarse location, so a grant at index 0 or index 1 is
        // enough; any other request code is ignored.
        switch (requestCode) {
            case 1000:
                // Loading starts if either the fine or the coarse location answer is a grant.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    loadGPSfromPhone();
                } else {
                    showErrorGpsLocation();
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first stops host activity items or an earlier inflation from showing up next to
        // the search item.
        menu.clear();
        inflater.inflate(R.menu.location_whisper, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        // White themes use white text, hint and icons; the black theme only changes the text
        // colour.
        if (actualTheme == WhiteTheme || actualTheme == WhiteThemeWithToolbar) {
            prepareWhiteTheme(searchEditText);
            AppCompatImageView searchButtonIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
            searchButtonIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.registration_white)));
            AppCompatImageView searchCloseIcon = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            searchCloseIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.registration_white)));
        } else if (actualTheme == BlackTheme) {
            searchEditText.setTextColor(getResources().getColor(R.color.registration_soft_text_black));
        }

        // The adapter starts with no cursor and gets one from getWhispers; the list is bound to it
        // below so results appear as they arrive.
        whisperAdapter = new WhisperAdapter(getContext(),
                R.layout.whisper_item,
                null,
                columns,
                null,
                -1000);

        searchView.setQueryHint(getString(R.string.registration_hint_whisper));

        listWhisper.setAdapter(whisperAdapter);
        // Opens the search view expanded instead of as an icon, and the magnifier icon is hidden
        // below.
        searchView.setIconified(false);

        View magImage = searchView.findViewById(R.id.search_mag_icon);
        magImage.setVisibility(View.GONE);

        // Closing with an empty field goes back (or clears the query when detached); with text it
        // only clears it, and the empty query that this submits starts no request.
        searchView.setOnCloseListener(() -> {
            final Editable text = searchEditText.getText();

            if (text == null || text.length() == 0) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
                else
                    searchView.setQuery("", true);
            } else {
                searchView.setQuery("", true);
            }
            return true;
        });

        // Prefills the last saved location with the caret at the end; the search view's text
        // watcher passes this text to onQueryTextChange, so a non-empty prefill fetches
        // suggestions at once.
        searchEditText.setText(locationWhisper);
        searchEditText.setSelection(locationWhisper.length());

        // Expands the action view and takes focus so typing can begin without a tap.
        searchItem.expandActionView();
        searchView.requestFocusFromTouch();
    }

    private void prepareWhiteTheme(SearchView.SearchAutoComplete searchEditText) {
        searchEditText.setTextColor(getResources().getColor(R.color.registration_white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.registration_white));

        try {
            // Reflection on TextView's private fields sets the cursor and selection handle
            // drawables; if a platform lacks these fields the exception is swallowed and the
            // defaults stay.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.registration_cursor);

            Field mTextSelectHandleRes = TextView.class.getDeclaredField("mTextSelectHandleRes");
            mTextSelectHandleRes.setAccessible(true);
            mTextSelectHandleRes.set(searchEditText, R.drawable.registration_cursor);
        } catch (Exception e) {
        }

        searchEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false from onCreateActionMode keeps the selection action mode from
                // starting; along with the two settings below, this removes copy, paste and
                // selection in the field.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        searchEditText.setLongClickable(false);
        searchEditText.setTextIsSelectable(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }


    private MatrixCursor convertToCursor(List<Whisper> listWhisper) {
        // Ids start at 1 and rise by one per row; for example three whispers with getMoreWhisper()
        // non-zero give rows 1 to 3 with names and row 4 with a null name.
        MatrixCursor cursor = new MatrixCursor(columns);
        int i = 0;

        for (Whisper whisper : listWhisper) {
            i++;
            cursor.addRow(new String[]{Integer.toString(i),
                    whisper.getName()});
        }

        // Any non-zero count adds exactly one nameless trailing row, which the list click handler
        // skips because of its null check.
        if (location.getMoreWhisper() != 0) {
            i++;
            cursor.addRow(new String[]{Integer.toString(i), null});
        }

        return cursor;
    }

    @Override
    public void onLocationSet(String locationString) {
        // Called both by the GPS pick and by the location dialog; nothing is forwarded when the
        // model's saved location is empty, and the model must already hold a non-null saved
        // location.
        if (!location.getSaveLocation().equals("")) {
            locationSettingsListener.goToFromLocation(locationString);
        }
    }

}
