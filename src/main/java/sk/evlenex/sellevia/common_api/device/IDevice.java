/*
 * Declares a connection type, an IDisplay, and a refresh that uses a Context.
 */
package sk.evlenex.sellevia.common_api.device;

import android.content.Context;

public interface IDevice {
    public int getConnectionType();

    public IDisplay getDisplay();
    public void refresh(Context context);
}
