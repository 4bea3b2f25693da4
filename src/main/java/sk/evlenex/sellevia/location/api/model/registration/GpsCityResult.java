/*
 * Result holder with a success flag and the GpsCity found, both public fields.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;

public class GpsCityResult {
    public boolean result;
    public GpsCity city;
}
