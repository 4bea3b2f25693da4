/*
 * Pairs an error message type with its displayed text and carries both across components as a
 * Parcelable. The strings are written type first, then message, and the Parcel constructor and
 * readFromParcel read them back in that order, so swapping either pair would silently exchange the
 * two values.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMessagePayload implements Parcelable {

    String displayedMessageType;

    String displayedMessage;

    public String getDisplayedMessageType() {
        return displayedMessageType;
    }

    public void setDisplayedMessageType(String displayedMessageType) {
        this.displayedMessageType = displayedMessageType;
    }

    public String getDisplayedMessage() {
        return displayedMessage;
    }

    public void setDisplayedMessage(String displayedMessage) {
        this.displayedMessage = displayedMessage;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are allowed: writeString records a null and readString returns it.
        dest.writeString(this.displayedMessageType);
        dest.writeString(this.displayedMessage);
    }

    /**
     * Refills an existing instance instead of creating one, using the same two reads as the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.displayedMessageType = source.readString();
        this.displayedMessage = source.readString();
    }

    public ErrorMessagePayload() {
    }

    protected ErrorMessagePayload(Parcel in) {
        this.displayedMessageType = in.readString();
        this.displayedMessage = in.readString();
    }

    public static final Parcelable.Creator<ErrorMessagePayload> CREATOR = new Parcelable.Creator<ErrorMessagePayload>() {
        @Override
        public ErrorMessagePayload createFromParcel(Parcel source) {
            return new ErrorMessagePayload(source);
        }

        @Override
        public ErrorMessagePayload[] newArray(int size) {
            return new ErrorMessagePayload[size];
        }
    };
}
