/*
 * Carries a user's phone, e-mail and two verification flags through Android parcels. writeToParcel
 * and the parcel constructor must keep the same order, two strings and then two bytes, or the
 * fields would be swapped on restore.
 */
package sk.evlenex.sellevia.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a VERIFICATION prompt knows of the user: phone and e-mail, and which of them are verified.
 */
public class Payload implements Parcelable {
    private String phone;
    private String email;
    private boolean phoneVerified;
    private boolean emailVerified;

    protected Payload(Parcel in) {
        phone = in.readString();
        email = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        phoneVerified = in.readByte() != 0;
        emailVerified = in.readByte() != 0;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeByte((byte) (phoneVerified ? 1 : 0));
        dest.writeByte((byte) (emailVerified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };
}
