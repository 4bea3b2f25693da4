/*
 * A Parcelable holder for username, password, phone and mail. It is written to and read from a
 * Parcel in one fixed field order.
 */
package sk.evlenex.sellevia.verification.model.request.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user being verified: nick and password when not signed in, and the phone and e-mail to
 * verify.
 */
public class UserData implements Parcelable {
    private String username;
    private String password;
    private String phone;
    private String mail;

    /**
     * Leaves phone and mail null, for calls that need only the credentials.
     */
    public UserData(String username, String password) {
        this(username, password, null, null);
    }

    public UserData(String username, String password, String phone, String mail) {
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.mail = mail;
    }

    /**
     * The fields are read in the order writeToParcel writes them: username, password, phone, mail.
     * If either side is reordered, the values swap, and for example the password would land in
     * username.
     */
    protected UserData(Parcel in) {
        username = in.readString();
        password = in.readString();
        phone = in.readString();
        mail = in.readString();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(String username) {
        this.username = username;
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

    /**
     * mail has a getter but no setter, so it is set only at construction.
     */
    public String getMail() {
        return mail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null phone or mail from the two-argument constructor
        // comes back as null.
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(phone);
        dest.writeString(mail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a UserData, or an array of them, from
     * a Parcel.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
