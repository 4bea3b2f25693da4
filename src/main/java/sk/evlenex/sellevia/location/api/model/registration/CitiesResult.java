/*
 * The list of cities an answer carries; null until something fills the field.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.City;

public class CitiesResult {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
