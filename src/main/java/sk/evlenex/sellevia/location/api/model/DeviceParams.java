/*
 * Copies another IDevice's display density, width, height and connection type into its own fields,
 * so later changes to the source device do not reach this copy. It implements IDevice itself, with
 * an inner Display holding the three display numbers.
 */
package sk.evlenex.sellevia.location.api.model;

import android.content.Context;
import android.util.Log;

import sk.evlenex.sellevia.common_api.device.IDevice;
import sk.evlenex.sellevia.common_api.device.IDisplay;

public class DeviceParams implements sk.evlenex.sellevia.common_api.device.IDevice {

    public int connectionType;
    public IDisplay display = new Display();

    /**
     * Both device and device.getDisplay() must be non-null, or this throws a NullPointerException.
     * The values are copied as ints, so a source display of density 3 and width 360 stays 3 and
     * 360 here even if the source changes afterwards.
     */
    public DeviceParams(IDevice device) {
        display.setDensity(device.getDisplay().getDensity());
        display.setWidthDp(device.getDisplay().getWidthDp());
        display.setHeightDp(device.getDisplay().getHeightDp());

        connectionType = device.getConnectionType();
    }

    @Override
    public void refresh(Context context) {
        Log.e(DeviceParams.class.getName(), "Missing implement");
    }

    @Override
    public IDisplay getDisplay() {
        return display;
    }

    @Override
    public int getConnectionType() {
        return connectionType;
    }

    /**
     * Display is an inner class, not a static one, so each instance belongs to an enclosing
     * DeviceParams; its setters store the given ints without checking their range.
     */
    public class Display implements IDisplay {
        public int density, widthDP, heightDP;

        @Override
        public int getDensity() {
            return density;
        }

        @Override
        public int getHeightDp() {
            return heightDP;
        }

        @Override
        public int getWidthDp() {
            return widthDP;
        }



        @Override
        public void setDensity(int density) {
            this.density = density;
        }

        @Override
        public void setHeightDp(int height) {
            heightDP = height;
        }

        @Override
        public void setWidthDp(int width) {
            widthDP = width;
        }
    }
}
