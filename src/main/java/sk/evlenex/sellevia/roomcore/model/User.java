/*
 * Holds one user's profile for the room lists and implements FilterableUserItem so the list filter
 * can query it; it travels through a Parcel with its City nested inside, written and read in the
 * same field order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.roomcore.common.FilterableUserItem;

/**
 * A user in the room lists (users of a room, admins, allowed and blocked users, friends).
 * Sex 1 is a man.
 */
public class User implements Parcelable, FilterableUserItem {

    private int idUser;
    private String nick;
    private int sex;
    private int age;
    private City city;
    private String profilePhotoUrl;
    private int skin;

    public User() {
    }

    public int getIdUser() {
        return idUser;
    }

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public City getCity() {
        return city;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public int getSkin() {
        return skin;
    }

    @Override
    public boolean getPhoto() {
        // True only for a non-null, non-empty URL, so a blank URL from the server counts as no
        // photo.
        return profilePhotoUrl != null && !profilePhotoUrl.equals("");
    }

    /**
     * A user in a list is never the author of a tag, so the filter always applies.
     */
    @Override
    public boolean isOwnerOnTag() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idUser);
        dest.writeString(this.nick);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        // writeParcelable also records the City class name, and writes a null marker when city is
        // null, so a user without a city still parcels.
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.profilePhotoUrl);
        dest.writeInt(this.skin);
    }

    protected User(Parcel in) {
        this.idUser = in.readInt();
        this.nick = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        // City's class loader lets the Parcel find City's CREATOR; these reads follow
        // writeToParcel field by field, so both sides must change together.
        this.city = in.readParcelable(City.class.getClassLoader());
        this.profilePhotoUrl = in.readString();
        this.skin = in.readInt();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
