/*
 * Parcelable bean that gathers registration input (birth date, city, password and its repeat,
 * phone, sex, username, three flags and coordinates) and also serves as a Locations. Almost every
 * Locations method forwards to the embedded LocationData, so whisper, country, region and city
 * lists, ids and the saved location live there. The GPS city is the exception and is kept in a
 * local field. Parceling writes and reads fields in one fixed order, which the constructor and
 * writeToParcel must share exactly.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common.module.location.model.Country;
import sk.evlenex.sellevia.common.module.location.model.Region;
import sk.evlenex.sellevia.common.module.location.model.Whisper;

public class UserData implements Parcelable, Locations {

    /**
     * Required by Parcelable: createFromParcel rebuilds an instance through the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
    /**
     * Created eagerly because every delegating Locations method below dereferences this reference;
     * it must be non-null whenever those methods run, including after setLocationData.
     */
    public LocationData locationData = new LocationData();
    /**
     * Starts empty; after unparceling it holds whatever createStringArrayList produced from the
     * parcel.
     */
    public List<String> potencialNextName = new ArrayList<>();
    /**
     * Both coordinates default to 0.0 and have no accessors here; callers read and write the
     * public fields directly.
     */
    public double longitude;
    public double latitude;
    /**
     * Kept outside locationData, so getGPSCity and setGPSCity do not go through the delegate.
     */
    public City gpsCity;
    /**
     * Each of the three flags is parceled as one byte, 1 for true and 0 for false.
     */
    public boolean tos;
    public boolean personalization;
    public boolean services;
    public String birthDate;
    public String city;
    public String password;
    public String passwordReprise;
    public String phone;
    public String sex;
    public String username;

    /**
     * Empty constructor; locationData and potencialNextName already come from their field
     * initializers.
     */
    public UserData() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, locationData, the string
     * list, three flag bytes, gpsCity, longitude, latitude. If one side is reordered and the other
     * is not, values land in the wrong fields or the read runs off the data.
     */
    protected UserData(Parcel in) {
        this.birthDate = in.readString();
        this.city = in.readString();
        this.password = in.readString();
        this.passwordReprise = in.readString();
        this.phone = in.readString();
        this.sex = in.readString();
        this.username = in.readString();
        // Passes LocationData's class loader so the nested Parcelable class can be found and
        // instantiated.
        this.locationData = in.readParcelable(LocationData.class.getClassLoader());
        this.potencialNextName = in.createStringArrayList();
        // Any non-zero byte reads back as true.
        this.tos = in.readByte() != 0;
        this.personalization = in.readByte() != 0;
        this.services = in.readByte() != 0;
        gpsCity = in.readParcelable(City.class.getClassLoader());
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    /**
     * Whisper, region, city and country lists and their ids are all forwarded to locationData, and
     * this object keeps no copies of its own.
     */
    @Override
    public List<Whisper> getWhispers() {
        return locationData.getWhispers();
    }

    @Override
    public void setWhispers(List<Whisper> whispers) {
        locationData.setWhispers(whispers);
    }

    @Override
    public List<Region> getRegions() {
        return locationData.getRegions();
    }

    @Override
    public void setRegions(List<Region> regions) {
        locationData.setRegions(regions);
    }

    @Override
    public List<City> getCities() {
        return locationData.getCities();
    }

    @Override
    public void setCities(List<City> cities) {
        locationData.setCities(cities);
    }

    /**
     * Forwards to locationData the same way as the Locations methods.
     */
    public int getIdCity() {
        return locationData.getIdCity();
    }

    public void setIdCity(int idCity) {
        locationData.setIdCity(idCity);
    }

    @Override
    public int getRegion() {
        return locationData.getRegion();
    }

    @Override
    public void setRegion(int region) {
        locationData.setRegion(region);
    }

    @Override
    public int getCountry() {
        return locationData.getCountry();
    }

    @Override
    public void setCountry(int country) {
        locationData.setCountry(country);
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPasswordReprise() {
        return passwordReprise;
    }

    public void setPasswordReprise(String passwordReprise) {
        this.passwordReprise = passwordReprise;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<String> getPotencialNextName() {
        return potencialNextName;
    }

    public void setPotencialNextName(List<String> potencialNextName) {
        this.potencialNextName = potencialNextName;
    }

    /**
     * The saved location string also lives in locationData, so replacing locationData replaces it
     * too.
     */
    @Override
    public String getSaveLocation() {
        return locationData.getSaveLocation();
    }

    @Override
    public void setSaveLocation(String saveLocation) {
        locationData.setSaveLocation(saveLocation);
    }

    @Override
    public List<Country> getCountries() {
        return locationData.getCountries();
    }

    @Override
    public void setCountries(List<Country> countries) {
        locationData.setCountries(countries);
    }

    @Override
    public int getMoreWhisper() {
        return locationData.getMoreWhisper();
    }

    /**
     * Reads the local gpsCity field rather than forwarding like the other Locations methods.
     */
    @Override
    public City getGPSCity() {
        return gpsCity;
    }

    @Override
    public void setGPSCity(City gpsCity) {
        this.gpsCity = gpsCity;
    }

    @Override
    public void setMoreWhisper(int moreWhisper) {
        locationData.setMoreWhisper(moreWhisper);
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public boolean isTos() {
        return tos;
    }

    public void setTos(boolean tos) {
        this.tos = tos;
    }

    public boolean isPersonalization() {
        return personalization;
    }

    public void setPersonalization(boolean personalization) {
        this.personalization = personalization;
    }

    public boolean isServices() {
        return services;
    }

    public void setServices(boolean services) {
        this.services = services;
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthDate);
        dest.writeString(this.city);
        dest.writeString(this.password);
        dest.writeString(this.passwordReprise);
        dest.writeString(this.phone);
        dest.writeString(this.sex);
        dest.writeString(this.username);
        // writeParcelable records the class name, so a null locationData or gpsCity is written as
        // a null marker and read back as null.
        dest.writeParcelable(this.locationData, flags);
        dest.writeStringList(this.potencialNextName);
        dest.writeByte(this.tos ? (byte) 1 : (byte) 0);
        dest.writeByte(this.personalization ? (byte) 1 : (byte) 0);
        dest.writeByte(this.services ? (byte) 1 : (byte) 0);
        dest.writeParcelable(gpsCity, flags);
        // Longitude is written before latitude, and the constructor reads them in that same order.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }
}
