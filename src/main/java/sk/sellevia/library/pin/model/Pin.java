/*
 * Holds a login and its PIN, both defaulting to "". PinHandler stores it as JSON through Gson, and
 * Parcelable lets it pass between Android components.
 */
package sk.sellevia.library.pin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Pin implements Parcelable{
    private String azetLogin = "";

    private String pin = "";


    public static final Creator<Pin> CREATOR = new Creator<Pin>() {
        @Override
        public Pin createFromParcel(Parcel in) {
            return new Pin(in);
        }

        @Override
        public Pin[] newArray(int size) {
            return new Pin[size];
        }
    };

    public Pin() {

    }

    /**
     * The fields are read in the same order writeToParcel writes them, login then PIN; reordering
     * either side would swap the values.
     */
    protected Pin(Parcel in) {
        azetLogin = in.readString();
        pin = in.readString();
    }

    public Pin(String azetLogin, String pin) {
        this.azetLogin = azetLogin;
        this.pin = pin;
    }

    public String getAzetLogin() {
        return azetLogin;
    }

    public void setAzetLogin(String azetLogin) {
        this.azetLogin = azetLogin;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(azetLogin);
        dest.writeString(pin);
    }
}
