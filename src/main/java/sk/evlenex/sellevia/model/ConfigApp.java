/*
 * Holds the app's settings (push, notification sound, vibration and LED, photo saving, room check,
 * GPS user filter and an agent hash) and carries them between Android components as a Parcelable.
 * The no-argument constructor sets the defaults, and setters change single flags afterwards. A
 * parcel stores no field names, so writeToParcel and the Parcel constructor must handle the ten
 * fields in exactly the same order. ledNotification and ledColorNotification have no accessors
 * here and only change through the parcel.
 */
package sk.evlenex.sellevia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigApp implements Parcelable {
    private boolean annonymousPush;
    private boolean soundNotification;
    private boolean vibrateNotification;
    private boolean ledNotification;
    private boolean defaultConfig;
    private boolean savePhotos;
    private boolean sexCheckRoom;
    private String ledColorNotification;
    private boolean userFilterGpsOn;
    private String hashAgent;

    /**
     * Defaults: anonymous push, sound, vibration and defaultConfig start on, every other flag
     * starts off. Both strings start empty rather than null.
     */
    public ConfigApp() {
        annonymousPush = true;
        soundNotification = true;
        vibrateNotification = true;
        ledNotification = false;
        defaultConfig = true;
        savePhotos = false;
        ledColorNotification = "";
        sexCheckRoom = false;
        userFilterGpsOn = false;
        hashAgent= "";
    }

    public boolean isAnnonymousPush() {
        return annonymousPush;
    }

    public void setAnnonymousPush(boolean annonymousPush) {
        this.annonymousPush = annonymousPush;
    }

    public boolean isSoundNotification() {
        return soundNotification;
    }
    public void setSoundNotification(boolean soundNotification) {
        this.soundNotification = soundNotification;
    }

    public boolean isSavePhotos() {
        return savePhotos;
    }

    public void setSavePhotos(boolean loadPhotos) {
        this.savePhotos = loadPhotos;
    }

    public boolean isVibrateNotification() {
        return vibrateNotification;
    }

    public void setVibrateNotification(boolean vibrateNotification) {
        this.vibrateNotification = vibrateNotification;
    }

    public boolean isDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(boolean defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public boolean isSexCheckRoom() {
        return sexCheckRoom;
    }

    public void setSexCheckRoom(boolean sexCheckRoom) {
        this.sexCheckRoom = sexCheckRoom;
    }

    public String getHashAgent() {
        return hashAgent;
    }

    public void setHashAgent(String hashAgent) {
        this.hashAgent = hashAgent;
    }

    public boolean isUserFilterGpsOn() {
        return userFilterGpsOn;
    }

    public void setUserFilterGpsOn(boolean userFilterGpsOn) {
        this.userFilterGpsOn = userFilterGpsOn;
    }

    /**
     * Each boolean takes one byte (1 for true, 0 for false). The order is six flags, the LED
     * colour string, two more flags, then the hash string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.annonymousPush ? (byte) 1 : (byte) 0);
        dest.writeByte(this.soundNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vibrateNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ledNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.savePhotos ? (byte) 1 : (byte) 0);
        dest.writeString(this.ledColorNotification);
        dest.writeByte(this.sexCheckRoom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userFilterGpsOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.hashAgent);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and any non-zero byte counts as true.
     * Moving one read shifts every later field onto the wrong bytes.
     */
    protected ConfigApp(Parcel in) {
        this.annonymousPush = in.readByte() != 0;
        this.soundNotification = in.readByte() != 0;
        this.vibrateNotification = in.readByte() != 0;
        this.ledNotification = in.readByte() != 0;
        this.defaultConfig = in.readByte() != 0;
        this.savePhotos = in.readByte() != 0;
        this.ledColorNotification = in.readString();
        this.sexCheckRoom = in.readByte() != 0;
        this.userFilterGpsOn = in.readByte() != 0;
        this.hashAgent = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ConfigApp> CREATOR = new Creator<ConfigApp>() {
        @Override
        public ConfigApp createFromParcel(Parcel source) {
            return new ConfigApp(source);
        }

        @Override
        public ConfigApp[] newArray(int size) {
            return new ConfigApp[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }
}
