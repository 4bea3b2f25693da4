/*
 * The list of countries an answer carries; null until something fills the field.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.Country;

public class CountriesResult {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
