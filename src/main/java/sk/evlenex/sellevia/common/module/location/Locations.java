package sk.evlenex.sellevia.common.module.location;

import android.os.Parcelable;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;
import sk.evlenex.sellevia.common.module.location.model.Whisper;

/**
 * Holds country and region ids, the lists of countries, regions, cities and whispers, a GPS city
 * and a save-location string. Because it extends Parcelable, each implementation must supply its
 * own CREATOR and read fields back in the order it writes them. getMoreWhisper holds the number of
 * whispers to display.
 */
public interface Locations extends Parcelable {
    /**
     * Region for which to retrieve data
     *
     * @return Region
     */
    int getRegion();

    /**
     * Set region
     *
     */
    void setRegion(int region);

    /**
     * Country to which we find regions as to find cities
     *
     * @return country
     */
    int getCountry();

    /**
     * Set country
     *
     */
    void setCountry(int country);

    /**
     * Number of whispers to display
     *
     * @return Number of whispers
     */
    int getMoreWhisper();

    /**
     * Return List Regions
     *
     * @return Regions
     */
    List<Region> getRegions();

    /**
     * Setter List Regions
     *
     */
    void setRegions(List<Region> regions);

    /**
     * Return List City
     *
     * @return List<City>
     */
    List<City> getCities();

    /**
     * Setter List City
     *
     */
    void setCities(List<City> cities);

    /**
     * Return GPSCity
     *
     * @return GPSCity
     */
    City getGPSCity();

    /**
     * Setter GPSCity
     *
     */
    void setGPSCity(City GPSCity);

    /**
     * Return List Whisper
     *
     * @return Whisper
     */
    List<Whisper> getWhispers();

    /**
     * Setter Whisper
     */
    void setWhispers(List<Whisper> whispers);

    /**
     * Return List Country
     *
     * @return Countries
     */
    List<Country> getCountries();

    /**
     * Setter List Country
     *
     */
    void setCountries(List<Country> countries);

    /**
     * Return SaveLocation
     *
     * @return SaveLocation
     */
    String getSaveLocation();

    /**
     * Setter SaveLocation
     */
    void setSaveLocation(String saveLocation);

    /**
     * Setter Number of whispers to display
     */
    void setMoreWhisper(int moreWhisper);
}
