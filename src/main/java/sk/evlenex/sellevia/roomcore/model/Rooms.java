/*
 * Groups the room list into a Category of favorites, a map from integer id to Category, and the id
 * of the top category. It is sent through an Android Parcel, with writeValue for the two objects
 * and writeInt for the id, and the Parcel constructor behind CREATOR reads them back in that
 * order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Rooms  implements Parcelable {

    private Category favoriteRooms;

    private HashMap<Integer, Category> categories;

    private int topCategoryId;

    public Category getFavoriteRooms() {
        return favoriteRooms;
    }

    public void setFavoriteRooms(Category favoriteRooms) {
        this.favoriteRooms = favoriteRooms;
    }

    public HashMap<Integer, Category> getCategories() {
        return categories;
    }

    public void setCategories(HashMap<Integer, Category> categories) {
        this.categories = categories;
    }

    public int getTopCategoryId() {
        return topCategoryId;
    }

    public void setTopCategoryId(int topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    /**
     * readValue relies on the type tag that writeValue stored, so null fields come back as null.
     * Category's class loader is passed so that Category objects, including those inside the map,
     * can be rebuilt.
     */
    protected Rooms(Parcel in) {
        this.favoriteRooms = (Category) in.readValue(Category.class.getClassLoader());
        this.categories = (HashMap<Integer, Category>) in.readValue(Category.class.getClassLoader());
        this.topCategoryId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.favoriteRooms);
        parcel.writeValue(this.categories);
        parcel.writeInt(this.topCategoryId);
    }

    public static final Creator<Rooms> CREATOR = new Creator<Rooms>() {
        @Override
        public Rooms createFromParcel(Parcel in) {
            return new Rooms(in);
        }

        @Override
        public Rooms[] newArray(int size) {
            return new Rooms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Rooms() {
    }



}
