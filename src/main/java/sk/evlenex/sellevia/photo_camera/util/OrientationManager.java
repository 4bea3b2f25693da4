/*
 * Buckets raw angles from the orientation sensor into four 90-degree sectors and calls the
 * listener only when the sector changes. The last sector is kept in a field, so repeated readings
 * inside one sector cause no calls. The first known reading always reports, because the field
 * starts as null.
 */
package sk.evlenex.sellevia.photo_camera.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's degrees into one of four screen orientations and reports each change.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    private final OrientationListener listener;
    /**
     * Null until the first known reading arrives.
     */
    private ScreenOrientation screenOrientation;

    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The sensor gives ORIENTATION_UNKNOWN when the device lies close to flat. Such readings
        // keep the last sector.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        ScreenOrientation newOrientation;
        // Each sector is centred on a right angle: 90 gives REVERSED_LANDSCAPE, 180 gives
        // REVERSED_PORTRAIT and 270 gives LANDSCAPE.
        if (orientation >= 45 && orientation < 135) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 135 && orientation < 225) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 225 && orientation < 315) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            // Covers both 315 to 359 and 0 to 44, so 350 and 10 both read as PORTRAIT.
            newOrientation = ScreenOrientation.PORTRAIT;
        }
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            listener.onOrientationChange(newOrientation);
        }
    }
}
