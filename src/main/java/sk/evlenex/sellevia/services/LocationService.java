/*
 * Adapts the Google Play services fused location client to the app's
 * SelleviaFusedLocationProviderClient interface. requestLocationUpdates turns the app's request
 * into a LocationRequest and wraps each fix in app result types. It stores the callback it
 * registers so removeLocationUpdates can unregister it later. getLastLocation is a one-shot read
 * that posts a LocationState into the caller's LiveData: status 3 with coordinate strings on
 * success, status 1 when there is no fix or the task fails.
 */
package sk.evlenex.sellevia.services;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import sk.evlenex.sellevia.android.core.location.SelleviaFusedLocationProviderClient;
import sk.evlenex.sellevia.android.core.location.SelleviaLastLocation;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationAccuracy;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationCallback;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationRequest;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationResult;
import sk.evlenex.sellevia.components.services.LocationState;

public class LocationService implements SelleviaFusedLocationProviderClient {

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Only the most recently registered callback is kept, so a second request replaces the
     * reference and the earlier callback can no longer be removed through this class.
     */
    private LocationCallback locationCallback;

    private LocationRequest locationRequest;

    public LocationService(Activity activity) {
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);

    }

    @Override
    public void removeLocationUpdates() {
        // Before any request has been made there is nothing registered, so the call does nothing.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void requestLocationUpdates(
            SelleviaLocationRequest request,
            SelleviaLocationCallback selleviaLocationCallback,
            Looper looper
    ) {
        // A new LocationRequest is built on every call from the priority, update count and
        // interval of the app request.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(getPriority(request.getPriority()));
        locationRequest.setNumUpdates(request.getNumUpdates());
        locationRequest.setInterval(request.getInterval());

        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // A null result still produces a SelleviaLocationResult, wrapping a null location;
                // longitude is passed before latitude.
                SelleviaLastLocation location = result != null ? new SelleviaLastLocation(
                        result.getLastLocation().getLongitude(),
                        result.getLastLocation().getLatitude()
                ) : null;

                SelleviaLocationResult selleviaResult = new SelleviaLocationResult(location);
                selleviaLocationCallback.onLocationResult(selleviaResult);
            }
        };
        // Kept so removeLocationUpdates can unregister this exact instance.
        locationCallback = callback;

        // A null looper falls back to the main looper, so callbacks then run on the main thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, callback, looper != null ? looper : Looper.getMainLooper());
    }

    // Every accuracy level is mapped to high accuracy.
    private int getPriority(SelleviaLocationAccuracy priority) {
        // A null priority throws NullPointerException at the switch before the default branch is
        // reached.
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            default:
                return LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
    }

    /**
     * The listeners below post into this call's LiveData. postValue is used so posting
     * works from any thread.
     */
    public void getLastLocation(MutableLiveData<LocationState> location) {
        // The copy gives the anonymous listeners a name that is not shadowed by onSuccess's own
        // parameter, which is also called location.
        final MutableLiveData<LocationState> target = location;

        Task<Location> lastLocationTask = fusedLocationClient.getLastLocation();

        lastLocationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A successful task with no cached fix is reported the same way as a failed task.
                if (location == null) {
                    setFail(target);
                    return;
                }
                setResult(target, location.getLongitude(), location.getLatitude());
            }
        });

        lastLocationTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                setFail(target);
            }
        });

    }


    private void setResult(MutableLiveData<LocationState> location, double longitude, double latitude) {
        // Coordinates become strings by concatenation, so 17.1077 becomes "17.1077", while very
        // small values use exponent form, such as 1.0E-4.
        location.postValue(new LocationState(3, longitude + "", latitude + ""));
    }

    private void setFail(MutableLiveData<LocationState> location) {
        location.postValue(new LocationState(1));
    }


}
