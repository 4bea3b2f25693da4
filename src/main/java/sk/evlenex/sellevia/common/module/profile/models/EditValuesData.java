/*
 * Holds a selected option id plus the remaining free text for one selection field. Both are
 * parcelled as two strings in a fixed order.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EditValuesData implements Parcelable {
    private  String selectedId;
    /**
     * Starts as an empty string, while selectedId starts as null.
     */
    private  String remainingText ="";

    public EditValuesData() {
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getRemainingText() {
        return remainingText;
    }

    public void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing selectedId is written as null and read back as
        // null.
        dest.writeString(selectedId);
        dest.writeString(remainingText);
    }
    /**
     * Reads selectedId and then remainingText; a null text written there overwrites the
     * empty-string default with null.
     */
    protected EditValuesData(Parcel in) {
        selectedId = in.readString();
        remainingText = in.readString();
    }

    public static final Creator<EditValuesData> CREATOR = new Creator<EditValuesData>() {
        @Override
        public EditValuesData createFromParcel(Parcel in) {
            return new EditValuesData(in);
        }

        @Override
        public EditValuesData[] newArray(int size) {
            return new EditValuesData[size];
        }
    };
}
