/*
 * A serializable holder of a longitude, latitude and state string; toString prints only the two
 * coordinates.
 */
package sk.evlenex.sellevia.users.model;

import java.io.Serializable;

public class GpsCord implements Serializable {
    public double longitude;
    public double latitude;
    public String state;

    @Override
    public String toString() {
        return "GpsCord{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
