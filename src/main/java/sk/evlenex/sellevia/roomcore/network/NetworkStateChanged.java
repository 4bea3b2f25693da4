/*
 * Immutable event object that carries a single flag saying whether the internet was connected when
 * the event was built.
 */
package sk.evlenex.sellevia.roomcore.network;

public class NetworkStateChanged {

    private boolean isInternetConnected;

    public NetworkStateChanged(boolean isInternetConnected) {
        this.isInternetConnected = isInternetConnected;
    }

    public boolean isInternetConnected() {
        return isInternetConnected;
    }

}
