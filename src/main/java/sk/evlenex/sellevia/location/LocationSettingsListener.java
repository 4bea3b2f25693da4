/*
 * Declares one callback that receives a single string for goToFromLocation.
 */
package sk.evlenex.sellevia.location;

public interface LocationSettingsListener {
    void goToFromLocation(String str);
}
