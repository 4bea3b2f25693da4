/*
 * Callback that receives the formatted location text when a location is chosen.
 */
package sk.evlenex.sellevia.location.fragments;

public interface DataSetLocation {

    void onLocationSet(String location);
}
