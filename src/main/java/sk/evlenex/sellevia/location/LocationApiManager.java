/*
 * Declares a single accessor through which implementers expose a LocationApi instance.
 */
package sk.evlenex.sellevia.location;

import sk.evlenex.sellevia.location.api.LocationApi;

public interface LocationApiManager {
    LocationApi getLocationApi();
}
