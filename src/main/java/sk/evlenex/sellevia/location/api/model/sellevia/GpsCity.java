package sk.evlenex.sellevia.location.api.model.sellevia;

/**
 * The city found at a position; the coordinates are kept as strings.
 */
public class GpsCity {
    public String name;
    public String latitude;
    public String longitude;

    public GpsCity() {
    }

    public GpsCity(String name, String longitude, String latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
