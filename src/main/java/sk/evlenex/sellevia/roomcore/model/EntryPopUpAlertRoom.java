package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

/**
 * Groups room-entry settings: the popup settings, the read-only, slow and moderated flags, whether
 * to show the alert, the room's original title and icon, and the next approval date. setApprove
 * derives that date from the popup's interval. The object is parcelled in a fixed order shared by
 * writeToParcel, readFromParcel and the Parcel constructor.
 */
public class EntryPopUpAlertRoom implements Parcelable {
    /**
     * Starts as an empty EntryPopup, but reading a parcel that held null leaves it null, which
     * setApprove tolerates.
     */
    EntryPopup entryPopup = new EntryPopup();
    /**
     * miestnost len na citanie
     */
    boolean readOnly;
    /**
     * pomaly rezim
     */
    boolean slowMode;
    /**
     * moderovana miestnost
     */
    boolean moderate;

    /**
     * Has no setter; setApprove and the parcel readers assign it.
     */
    Date nextApproveDate;


    boolean showPopAlert;

    /**
     * Povodny nazov miestnosti
     */
    String originalRoomTitle;


    String originalRoomIcon;

    public EntryPopup getEntryPopup() {
        return entryPopup;
    }

    public void setEntryPopup(EntryPopup entryPopup) {
        this.entryPopup = entryPopup;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isSlowMode() {
        return slowMode;
    }

    public void setSlowMode(boolean slowMode) {
        this.slowMode = slowMode;
    }

    public boolean isModerate() {
        return moderate;
    }

    public void setModerate(boolean moderate) {
        this.moderate = moderate;
    }

    public boolean isShowPopAlert() {
        return showPopAlert;
    }

    public void setShowPopAlert(boolean showPopAlert) {
        this.showPopAlert = showPopAlert;
    }

    public String getOriginalRoomTitle() {
        return originalRoomTitle;
    }

    public void setOriginalRoomTitle(String originalRoomTitle) {
        this.originalRoomTitle = originalRoomTitle;
    }

    public String getOriginalRoomIcon() {
        return originalRoomIcon;
    }

    public void setOriginalRoomIcon(String originalRoomIcon) {
        this.originalRoomIcon = originalRoomIcon;
    }

    public Date getNextApproveDate() {
        return nextApproveDate;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.entryPopup, flags);
        dest.writeByte(this.readOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.slowMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moderate ? (byte) 1 : (byte) 0);
        // A null date is written as -1 and turned back into null on reading, so the long slot is
        // always present and later fields keep their offsets.
        dest.writeLong(this.nextApproveDate != null ? this.nextApproveDate.getTime() : -1);
        dest.writeByte(this.showPopAlert ? (byte) 1 : (byte) 0);
        dest.writeString(this.originalRoomTitle);
        dest.writeString(this.originalRoomIcon);
    }

    /**
     * Uses the same order as the Parcel constructor so it can refill a reused instance; the two
     * must be edited together.
     */
    public void readFromParcel(Parcel source) {
        this.entryPopup = source.readParcelable(EntryPopup.class.getClassLoader());
        this.readOnly = source.readByte() != 0;
        this.slowMode = source.readByte() != 0;
        this.moderate = source.readByte() != 0;
        long tmpNextApproveDate = source.readLong();
        this.nextApproveDate = tmpNextApproveDate == -1 ? null : new Date(tmpNextApproveDate);
        this.showPopAlert = source.readByte() != 0;
        this.originalRoomTitle = source.readString();
        this.originalRoomIcon = source.readString();
    }

    public EntryPopUpAlertRoom() {
    }

    protected EntryPopUpAlertRoom(Parcel in) {


        this.entryPopup = in.readParcelable(EntryPopup.class.getClassLoader());
        this.readOnly = in.readByte() != 0;
        this.slowMode = in.readByte() != 0;
        this.moderate = in.readByte() != 0;
        long tmpNextApproveDate = in.readLong();
        this.nextApproveDate = tmpNextApproveDate == -1 ? null : new Date(tmpNextApproveDate);
        this.showPopAlert = in.readByte() != 0;
        this.originalRoomTitle = in.readString();
        this.originalRoomIcon = in.readString();
    }

    public static final Creator<EntryPopUpAlertRoom> CREATOR = new Creator<EntryPopUpAlertRoom>() {
        @Override
        public EntryPopUpAlertRoom createFromParcel(Parcel source) {
            return new EntryPopUpAlertRoom(source);
        }

        @Override
        public EntryPopUpAlertRoom[] newArray(int size) {
            return new EntryPopUpAlertRoom[size];
        }
    };

    /**
     * Sets the next approval date from the given time using the popup's interval: 2 adds 24 hours
     * and 3 adds 7 days, so Monday 10:00 with interval 3 gives the next Monday 10:00. A null popup
     * or an interval of 0 returns at once, and any other interval leaves the previous date
     * untouched.
     */
    public void setApprove(Date time) {
        if (entryPopup == null || entryPopup.getInterval() == 0) return;
        int approveInterval = entryPopup.getInterval();
        if (approveInterval == 2) {
            Calendar c = Calendar.getInstance();
            c.setTime(time);
            c.add(Calendar.HOUR_OF_DAY, 24);
            // A new Calendar in each branch leaves the passed Date unmodified, since the result
            // comes from getTime on the Calendar.
            nextApproveDate = c.getTime();
        }
        if (approveInterval == 3) {
            Calendar c = Calendar.getInstance();
            c.setTime(time);
            c.add(Calendar.DAY_OF_YEAR, 7);
            nextApproveDate = c.getTime();
        }

    }
}
