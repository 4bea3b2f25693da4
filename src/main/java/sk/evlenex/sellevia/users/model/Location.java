/*
 * A public-field holder pairing a city name with a license plate string.
 */
package sk.evlenex.sellevia.users.model;

public class Location {
    public String licensePlate;
    public String cityName;
}
