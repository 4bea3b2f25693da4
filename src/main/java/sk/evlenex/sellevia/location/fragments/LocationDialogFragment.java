/*
 * A dialog that lets the user pick a location one level at a time: country, then region, then
 * city. Each level is fetched on a new background thread through LocationApi, which fills the
 * shared Locations object. The result is then copied on the UI thread into the list shown by
 * LocationAdapter, and actualState is updated. The adapter receives this fragment. checkNextStep
 * records the picked id and loads the next level, and saveLocation ends the flow and notifies the
 * listener. The back key steps up one level using the cached lists. The host activity must
 * implement LocationApiManager. If the dialog closes without a save, onPause blanks the saved
 * location.
 */
package sk.evlenex.sellevia.location.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.location.adapter.LocationItem;
import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.R;
import sk.evlenex.sellevia.location.adapters.LocationAdapter;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;

/**
 * Location select dialog
 */
public class LocationDialogFragment extends DialogFragment {

    private static final String TAG = LocationDialogFragment.class.getName();

    private View baseView;
    private Dialog dialog;

    private RecyclerView listItem;

    /**
     * Per-level caches. The back key refills the screen from these when they are non-empty and
     * fetches again only when they are empty.
     */
    private List<Country> adapterCountry = new ArrayList<Country>();
    private List<Region> adapterRegion = new ArrayList<Region>();
    private List<City> adapterCity = new ArrayList<City>();
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * reassigned, and then notifyDataSetChanged is called.
     */
    private List<LocationItem> locations = new ArrayList<LocationItem>();
    private LocationAdapter locationAdapter;
    private boolean load;

    private TextView title;
    /**
     * Becomes true only in saveLocation; onPause reads it to decide whether to blank the saved
     * location.
     */
    private boolean save = false;
    /**
     * The current level. It decides what checkNextStep does with an id and where the back key
     * goes.
     */
    private State actualState = State.country;

    private ErrorResultHandler errorResultHandler;
    private LocationApi locationApi;
    private View saveButton;

    /**
     * Must be set before saveLocation runs, since that method calls it without a null check.
     */
    private DataSetLocation dataSetLocationListener;
    private Locations location;
    private AppData appData;

    public LocationDialogFragment() {
    }

    /**
     * Stores both values as arguments under the keys appData and userData, which onCreateDialog
     * reads back. appData is cast to the location module's parcelable AppData, so any other
     * AppData type throws ClassCastException here.
     */
    public static LocationDialogFragment newInstance(AppData appData, Locations location) {
        LocationDialogFragment frag = new LocationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("appData", (sk.evlenex.sellevia.location.api.model.AppData) appData);
        args.putParcelable("userData", location);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Set listener callback for set location data
     *
     * @param dataSetLocationListener {@link DataSetLocation} Listener callback for location data set.
     */
    public void setDataSetLocationListener(DataSetLocation dataSetLocationListener) {
        this.dataSetLocationListener = dataSetLocationListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read here and not in onCreateView because this runs first, and
        // onCreateView already needs appData for ErrorResultHandler.
        dialog = new Dialog(getActivity(), R.style.RegistrationAppDialogStyle);
        // Window features must be requested before the dialog's content is set, so this comes
        // right after construction.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.LocationDialogStyle);

        setAllowEnterTransitionOverlap(true);
        setAllowReturnTransitionOverlap(true);

        // Without arguments, appData and location stay null and every later API call receives
        // nulls.
        if (getArguments() != null) {
            appData = (AppData) getArguments().getParcelable("appData");
            location = (Locations) getArguments().getParcelable("userData");
        }
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The API comes from the host. Any host that is not a LocationApiManager throws at attach,
        // so the dialog can only be shown from such an activity.
        if (context instanceof LocationApiManager) {
            this.locationApi = ((LocationApiManager)context).getLocationApi();
        } else {
            throw new RuntimeException(context.toString() + " must implement LocationSettingsListener");
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout defined in fragment_location.xml
        baseView = inflater.inflate(R.layout.fragment_location, container, false);

        errorResultHandler = new ErrorResultHandler(getContext(), appData, baseView);

        // The save flag and caches are reset each time the view is built, so a reopened dialog
        // starts at a clean country level.
        save = false;

        adapterCountry = new ArrayList<Country>();
        adapterRegion = new ArrayList<Region>();
        adapterCity = new ArrayList<City>();

        listItem = baseView.findViewById(R.id.list_item);
        title = baseView.findViewById(R.id.title);

        locationAdapter = new LocationAdapter(locations, this);
        listItem.setLayoutManager(new LinearLayoutManager(getContext()));
        listItem.setAdapter(locationAdapter);
        listItem.setScrollContainer(true);

        title.setText(getString(R.string.registration_choose_state));

        // Back is handled only on ACTION_DOWN. At country level it closes the dialog, at region
        // level it shows countries, and at city level it shows regions, returning true to consume
        // the key. Other keys, and the back key's ACTION_UP, return false and follow normal
        // handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        switch (actualState) {
                            case country:
                                dismiss();
                                break;
                            case region:
                                goBackToCountry();
                                break;
                            case city:
                                goBackToRegion();
                                break;
                        }

                        return true;
                    } else {
                        return false; // pass on to be processed as normal
                    }
                }
                return false;
            }
        });

        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard 200 ms after resume, once the window token exists. Any failure,
        // such as the activity already being gone, is only logged.
        baseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(baseView.getWindowToken(), 0);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }, 200);
    }

    /**
     * Refills the list from the cached regions when there are any. Otherwise it refetches through
     * getRegions, which uses the country currently stored in location.
     */
    private void goBackToRegion() {
        actualState = State.region;

        // title.post queues the text change on the UI thread's message queue.
        title.post(new Runnable() {
            @Override
            public void run() {
                title.setText(getString(R.string.registration_choose_region));
            }
        });

        if (adapterRegion != null && adapterRegion.size() != 0) {
            locations.clear();
            for (Region item : adapterRegion) {
                locations.add(item);
            }

            title.post(new Runnable() {
                @Override
                public void run() {
                    locationAdapter.notifyDataSetChanged();
                }
            });
        } else {
            getRegions();
        }
    }

    /**
     * Works like goBackToRegion for the country level: cached countries are shown if present,
     * otherwise getCountries fetches them again.
     */
    private void goBackToCountry() {
        actualState = State.country;

        title.post(new Runnable() {
            @Override
            public void run() {
                title.setText(getString(R.string.registration_choose_state));
            }
        });

        if (adapterCountry != null && adapterCountry.size() != 0) {
            locations.clear();
            for (Country item : adapterCountry) {
                locations.add(item);
            }

            title.post(new Runnable() {
                @Override
                public void run() {
                    locationAdapter.notifyDataSetChanged();
                }
            });
        } else {
            getCountries();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the first fetch once the view exists, so the dialog opens on the country list.
        getCountries();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving without a chosen location sets the saved location to an empty string.
        // saveLocation sets save before dismissing, so its value is kept.
        if (!save) {
            location.setSaveLocation("");
        }
    }

    /**
     * handleError first classifies a status. Here VisibleForUser errors go to the user, LocalError
     * goes to a no-op handler, and every other type is dropped.
     */
    private void handleErrorType(TypeResult typeResult, Statusable statusable) {

        switch (typeResult) {
            case VisibleForUser:
                errorResultHandler.handleVisibleError(statusable);
                break;
            case LocalError:
                handleLocalError(statusable);
                break;
            default:
                break;
        }
    }

    private void handleLocalError(Statusable statusable) {
        // Local errors are ignored here.
    }

    /**
     * On a new thread, calls the blocking API, which fills location's country list. handleError
     * runs for every status, and refreshCountries runs only on OK.
     */
    public void getCountries() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Statusable statusable = locationApi.getCountries(appData, location);

                errorResultHandler.handleError(statusable);
                if (statusable == RestStatusValidation.OK) {
                    refreshCountries();
                }

                load = false;
            }
        }).start();
    }


    /**
     * Runs on the worker thread. The lists, the notify and the state change are all posted to
     * the UI thread.
     */
    public void refreshCountries() {
        // Copies the list on the worker thread so the UI runnable iterates a snapshot. If the
        // fragment has no activity, it returns without touching any views.
        final List<Country> countries = new ArrayList<Country>(location.getCountries());
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilds both the shown list and the country cache from the snapshot, then sets
                // the level back to country.
                locations.clear();
                adapterCountry.clear();
                for (Country country : countries) {
                    adapterCountry.add(country);
                    locations.add(country);
                }
                locationAdapter.notifyDataSetChanged();
                actualState = State.country;
            }
        });
    }

    /**
     * Before fetching, clears location's region list and posts the clearing of adapterRegion to
     * the UI thread. Both posts go to the main queue in order, so the clear runs before
     * refreshRegions' UI work appends the new regions.
     */
    public void getRegions() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (location.getRegions() != null) {
                    location.getRegions().clear();
                    title.post(new Runnable() {
                        @Override
                        public void run() {
                            adapterRegion.clear();
                        }
                    });
                }
                
                // The request uses the country that checkNextStep just stored in location.
                Statusable statusable = locationApi.getRegions(appData, location);
                TypeResult typeResult = errorResultHandler.handleError(statusable);
                
                // Regions are shown only on OK with a non-null list. Any other status goes to
                // handleErrorType with the category returned by handleError.
                if (statusable == RestStatusValidation.OK) {
                    if (location.getRegions() != null) {
                        refreshRegions();
                    }
                } else {
                    handleErrorType(typeResult, statusable);
                }

                load = false;
            }
        }).start();
    }

    public void refreshRegions() {
        // Takes a snapshot of location's regions before switching to the UI thread. It returns
        // early when no activity is attached.
        final List<Region> regions = new ArrayList<Region>(location.getRegions());
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                locations.clear();
                // Switches the level and the title together, then appends to the region cache that
                // getRegions emptied.
                actualState = State.region;
                title.setText(getString(R.string.registration_choose_region));

                for (Region region : regions) {
                    adapterRegion.add(region);
                    locations.add(region);
                }

                if (locations.size() > 0) {
                    locationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears the city cache and location's city list, fetches with the stored country and region,
     * and calls refreshCities on OK or routes the error through handleErrorType.
     */
    public void getCities() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (location.getCities() != null) {
                    adapterCity.clear();
                    location.getCities().clear();
                }

                Statusable statusable = locationApi.getCities(appData, location);
                TypeResult typeResult = errorResultHandler.handleError(statusable);

                if (statusable == RestStatusValidation.OK) {
                    if (location.getCities() != null) {
                        refreshCities();
                    }
                } else {
                    handleErrorType(typeResult, statusable);
                }

                load = false;
            }
        }).start();
    }


    /**
     * Unlike the other refresh methods, this reads location.getCities() inside the UI runnable
     * instead of copying it on the worker thread first.
     */
    public void refreshCities() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            locations.clear();
            actualState = State.city;
            title.setText(getString(R.string.registration_choose_city));

            for (City city : location.getCities()) {
                adapterCity.add(city);
                locations.add(city);
            }

            if (location.getCities().size() > 0) {
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * save is set before dismiss so that the pause triggered by dismissal does not blank the
     * location. The formatted text is then stored on location and passed to the listener.
     */
    public void saveLocation(String formatedLocation) {
        save = true;
        dismiss();
        location.setSaveLocation(formatedLocation);
        dataSetLocationListener.onLocationSet(formatedLocation);
    }


    /**
     * At country level the id becomes the country and regions are fetched. At region level it
     * becomes the region and cities are fetched. For example, id 7 at country level calls
     * setCountry(7), then getRegions. At city level the id is ignored.
     */
    public void checkNextStep(int id) {
        switch (actualState) {
            case country:
                location.setCountry(id);
                getRegions();
                break;
            case region:
                location.setRegion(id);
                getCities();
                break;
            default:
                break;
        }

    }

    /**
     * The three levels in drill-down order; actualState holds the current one.
     */
    private enum State {
        country,
        region,
        city
    }
}
