/*
 * Host callbacks that let settings fragments open a location picker and read or clear its pending
 * result.
 */
package sk.evlenex.sellevia.profile.fragment;

public interface LocationListener {
    void goToLocation(String selectedLocation);
    void clearTempSaveLocation();
    String getTempSaveLocation();
}
