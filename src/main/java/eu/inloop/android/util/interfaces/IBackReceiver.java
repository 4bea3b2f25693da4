package eu.inloop.android.util.interfaces;

public interface IBackReceiver {
    /**
     * Called when delivering on back pressed event (user pressed Android back button or up button in Action Bar).
     *
     * @param isUpPressed Equals to true if user pressed up button in Action Bar. Or equals to false if user pressed Android back button.
     * @return Returns true if event was handled by a fragment or false if undandled.
     */
    boolean onBackPressed( boolean isUpPressed );
}
