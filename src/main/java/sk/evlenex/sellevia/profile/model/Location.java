package sk.evlenex.sellevia.profile.model;

/**
 * Plain holder with public fields. Both stay null unless assigned.
 */
public class Location {
    
    /**
     * Name of city.
     */
    public String cityName;
    
    /**
     * Number plate.
     */
    public String licensePlate;
}
