package sk.evlenex.sellevia.location.api.model.registration;

/**
 * The position sent as userData to find the city at it.
 */
public class Gps {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
