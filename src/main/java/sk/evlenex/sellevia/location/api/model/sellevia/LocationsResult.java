/*
 * Mirrors a nested answer, data, then modules, then locationList, from which a caller reaches the
 * countries, regions and cities lists through getData().getModules().getLocationLists(). No level
 * has a setter, so reflection-based parsing fills the private fields. The parsed key is the field
 * name locationList, not the getter's name. Any level or list stays null when the answer leaves it
 * out, so each step of that chain can yield null.
 */
package sk.evlenex.sellevia.location.api.model.sellevia;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;

/**
 * The answer to the locationList module: the list of the type asked for.
 */
public class LocationsResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private Modules modules;

        public Modules getModules() {
            return modules;
        }
    }

    public class Modules {
        private LocationLists locationList;

        public LocationLists getLocationLists() {
            return locationList;
        }
    }

    public class LocationLists {
        private List<Country> countries;
        private List<Region> regions;
        private List<City> cities;

        public List<Country> getCountries() {
            return countries;
        }

        public List<Region> getRegions() {
            return regions;
        }

        public List<City> getCities() {
            return cities;
        }
    }
}
