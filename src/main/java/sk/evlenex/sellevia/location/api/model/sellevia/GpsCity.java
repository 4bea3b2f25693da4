package sk.evlenex.sellevia.location.api.model.sellevia;

/**
 * The city found at a position; the coordinates are kept as strings.
 */
public class GpsCity {
    public String name;
    public String latitude;
    public String longitude;
}
