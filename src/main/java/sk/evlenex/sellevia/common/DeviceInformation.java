/*
 * Records the display density, the display size in dp and the network type when constructed, and
 * exposes them through IDevice. Display holds the display values and stays fixed after
 * construction unless its setters are called. Only the network type is re-read later, through
 * refresh.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.util.DisplayMetrics;

import sk.evlenex.sellevia.common_api.device.IDevice;
import sk.evlenex.sellevia.common_api.device.IDisplay;

public class DeviceInformation implements IDevice {

    private int connectionType;

    private Display display;

    public DeviceInformation(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Holds two entries, which go to the second and third parameters of the Display
        // constructor.
        int[] display = Util.getDisplaySizeInDP(displayMetrics);

        connectionType = NetworkTypeChecker.getNetworkType(context);

        this.display = new Display(displayMetrics.densityDpi, display[0], display[1]);
    }

    public int getDisplayDensity() {
        return display.getDensity();
    }

    public int getDisplayHeightDP() {
        return display.getHeightDp();
    }

    public int getDisplayWidthDP() {
        return display.getWidthDp();
    }


    /**
     * Returns the same field as getConnectionType.
     */
    public int getNetworkType() {
        return connectionType;
    }

    public IDisplay getDisplay() {
        return display;
    }

    public int getConnectionType() {
        return connectionType;
    }

	public void refresh(Context context) {
		int type = NetworkTypeChecker.getNetworkType(context);
		// A reported type of 0 leaves the previous value in place, so a refresh never overwrites a
		// known type with 0.
		if (type != 0) {
            connectionType = type;
        }
	}

	/**
	 * A non-static inner class, so each instance holds its enclosing DeviceInformation; its
	 * setters change only this object, not the device.
	 */
	public class Display implements IDisplay {

        int density;
        int heightDP;
        int widthDP;

        public Display(int density, int heightDP, int widthDP) {

            this.density = density;
            this.heightDP = heightDP;
            this.widthDP = widthDP;
        }

        public int getDensity() {
            return density;
        }

        public void setDensity(int density) {
            this.density = density;
        }

        public int getHeightDp() {
            return heightDP;
        }

        public void setHeightDp(int heightDp) {
            this.heightDP = heightDp;
        }

        public int getWidthDp() {
            return widthDP;
        }

        public void setWidthDp(int widthDp) {
            this.widthDP = widthDp;
        }
    }
}
