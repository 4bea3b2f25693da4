/*
 * Pairs a prompt type string with a Payload and lets both cross Android parcels. The payload is
 * nested as its own Parcelable, so Payload's layout is written inside this one, after the type
 * string.
 */
package sk.evlenex.sellevia.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step the server asks the signed user to take: PROFILE_PHOTO, PROFILE, VERIFICATION (with
 * its payload) or AGREEMENT.
 */
public class Prompt implements Parcelable {
    private String type;
    private Payload payload;

    protected Prompt(Parcel in) {
        type = in.readString();
        // Payload's class loader lets its Creator be found; a null payload written by
        // writeParcelable reads back as null.
        payload = in.readParcelable(Payload.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public Payload getPayload() {
        return payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(payload, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Prompt> CREATOR = new Creator<Prompt>() {
        @Override
        public Prompt createFromParcel(Parcel in) {
            return new Prompt(in);
        }

        @Override
        public Prompt[] newArray(int size) {
            return new Prompt[size];
        }
    };
}
