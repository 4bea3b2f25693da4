/*
 * Drives a last-known-location request: getLastLocation first posts a loading LocationState to the
 * LiveData supplied by setLocation, then hands that same LiveData to LocationService to fill.
 */
package sk.evlenex.sellevia.location.handler;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import sk.evlenex.sellevia.components.services.LocationState;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.services.LocationService;

public class MyLocationHandler {
    private LocationApi locationApi;
    private LocationService locationProviderClient;
    /**
     * Stays null until setLocation is called, so getLastLocation must not run before it.
     */
    private MutableLiveData<LocationState> location;

    public MyLocationHandler(Activity activity){
        locationProviderClient = new LocationService(activity);
    }

    public MutableLiveData<LocationState> getLocation(){
        return location;
    }
    public void setLocation(MutableLiveData<LocationState> location){
        this.location = location;
    }

    public void getLastLocation(){
        // postValue can be called from any thread; the loading value is delivered on the main
        // thread.
        setLoading();
        locationProviderClient.getLastLocation(location);
    }

   // state 0 marks the location as loading
   private void setLoading(){
       location.postValue(new LocationState(0));
   }
}
