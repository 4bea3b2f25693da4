package sk.evlenex.sellevia.location.api.model.sellevia;

/**
 * The answer to the locationGpsCity module: result tells whether a city was found.
 */
public class GpsCityResult {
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
        public LocationGpsCity locationGpsCity;
    }

    public class LocationGpsCity {
        public boolean result;
        public GpsCity city;
    }
}
