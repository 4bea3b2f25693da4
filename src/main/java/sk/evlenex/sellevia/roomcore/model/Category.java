/*
 * A category bean that can travel in a Parcel: writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, or every value after the first difference is read
 * wrongly.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A room category with its rooms keyed by room id. Id 0 is the favourites category.
 */
public class Category implements Parcelable {

    private int id;
    private String name;
    private int order;
    private int listPosition;
    /**
     * May be null; the parcel code keeps a null map apart from an empty one.
     */
    private HashMap<Integer, Room> rooms;

    public Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public HashMap<Integer, Room> getRooms() {
        return rooms;
    }

    public void setRooms(HashMap<Integer, Room> rooms) {
        this.rooms = rooms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.order);
        dest.writeInt(this.listPosition);
        // -1 marks a null map and 0 an empty one; the constructor checks the sign to tell them
        // apart.
        dest.writeInt(this.rooms == null ? -1 : this.rooms.size());
        if (this.rooms != null) {
            // Rooms leave the map in HashMap order, which is not fixed, but the reader keys them
            // by id again, so the order does not matter.
            for (Room room : this.rooms.values()) {
                dest.writeParcelable(room, flags);
            }
        }
    }

    protected Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.order = in.readInt();
        this.listPosition = in.readInt();
        int size = in.readInt();
        if (size >= 0) {
            this.rooms = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Room's own class loader is passed so that the nested Parcelable can be found
                // when it is unparcelled.
                Room room = in.readParcelable(Room.class.getClassLoader());
                this.rooms.put(room.getId(), room);
            }
        }
    }

    /**
     * Required by Parcelable; createFromParcel runs the protected constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
