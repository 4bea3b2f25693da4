/*
 * Parcelling writes and reads exactly five fields, in the same order: country, region, idCity,
 * moreWhisper, saveLocation. Adding a field means changing both sides in step. After a restore,
 * all four lists are null until fetched again.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;
import sk.evlenex.sellevia.common.module.location.model.Whisper;

/**
 * The location part of the registration form: the chosen ids and location, and the lists last
 * fetched. Only the choices are parcelled; the lists are fetched again.
 */
public class LocationData implements Parcelable {
    private int country;
    private int region;
    private int idCity;
    private int moreWhisper;
    private String saveLocation;
    private List<Country> countries;
    private List<Region> regions;
    private List<City> cities;
    private List<Whisper> whispers;

    public LocationData() {
    }

    /**
     * The reads must follow the writeToParcel order; a change on one side only would put values
     * into the wrong fields.
     */
    protected LocationData(Parcel in) {
        country = in.readInt();
        region = in.readInt();
        idCity = in.readInt();
        moreWhisper = in.readInt();
        // Parcel carries a null string as null, so a missing saveLocation stays missing.
        saveLocation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(country);
        dest.writeInt(region);
        dest.writeInt(idCity);
        dest.writeInt(moreWhisper);
        dest.writeString(saveLocation);
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so there are no special contents to report.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel, and arrays of them too.
     */
    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getIdCity() {
        return idCity;
    }

    public void setIdCity(int idCity) {
        this.idCity = idCity;
    }

    public int getMoreWhisper() {
        return moreWhisper;
    }

    public void setMoreWhisper(int moreWhisper) {
        this.moreWhisper = moreWhisper;
    }

    public String getSaveLocation() {
        return saveLocation;
    }

    public void setSaveLocation(String saveLocation) {
        this.saveLocation = saveLocation;
    }

    /**
     * The getters return the stored lists themselves, so a caller's changes show up in this
     * object.
     */
    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<Whisper> getWhispers() {
        return whispers;
    }

    public void setWhispers(List<Whisper> whispers) {
        this.whispers = whispers;
    }
}
