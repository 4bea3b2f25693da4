/*
 * Wraps a list of regions that has no setter, so only reflection-based parsing can fill it.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.Region;

public class RegionsResult {
    private List<Region> regions;

    public List<Region> getRegions() {
        return regions;
    }
}
