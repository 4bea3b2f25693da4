/*
 * Describes one room: its identity, category, user count, display and ordering values and a set of
 * feature flags, plus optional Readonly and EntryPopup objects. The data crosses an Android Parcel
 * field by field. writeToParcel fixes the sequence, and both the Parcel constructor used by
 * CREATOR and readFromParcel, which refills an existing instance, must read in exactly that
 * sequence. The boolean flags travel as single bytes, and the two nested objects go through
 * writeParcelable, so each of them may be null.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Room implements Parcelable {

    private int id;

    private String name;

    private int idCategory;

    private int usersCount;

    private String contextId;

    private String iconUrl;

    private int order;

    private int listPosition;

    private boolean topRoom;

    private boolean privateRoom;

    /**
     * These defaults, like slowmode's 0, apply only to objects built with the no-arg constructor;
     * both parcel readers overwrite them.
     */
    private boolean gridLayout = false;

    private boolean allowUserList = false;

    private boolean allowFilters = false;

    private boolean isModerated = false;

    /**
     * This flag is written last, after the two nested objects, so both readers must also read it
     * last.
     */
    private boolean isFavorite;

    private int slowmode = 0;

    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private Readonly readOnly;

    private EntryPopup entryPopup;

    public void setTopRoom(boolean topRoom) {
        this.topRoom = topRoom;
    }


    public boolean isAllowUserList() {
        return allowUserList;
    }

    public void setAllowUserList(boolean allowUserList) {
        this.allowUserList = allowUserList;
    }

    public boolean isAllowFilters() {
        return allowFilters;
    }

    public void setAllowFilters(boolean allowFilters) {
        this.allowFilters = allowFilters;
    }

    public boolean isModerated() {
        return isModerated;
    }

    public void setModerated(boolean moderated) {
        isModerated = moderated;
    }

    public int getSlowmode() {
        return slowmode;
    }

    public void setSlowmode(int slowmode) {
        this.slowmode = slowmode;
    }

    public Readonly getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Readonly readOnly) {
        this.readOnly = readOnly;
    }

    public EntryPopup getEntryPopup() {
        return entryPopup;
    }

    public void setEntryPopup(EntryPopup entryPopup) {
        this.entryPopup = entryPopup;
    }

    public boolean isGridLayout() {
        return gridLayout;
    }

    public void setGridLayout(boolean gridLayout) {
        this.gridLayout = gridLayout;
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

    public int getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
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

    public boolean isPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(boolean privateRoom) {
        this.privateRoom = privateRoom;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }


    public boolean isTopRoom() {
        return topRoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A line moved here without the same change in both readers shifts every later read. For
     * example, swapping order and listPosition in this method alone would make a room written with
     * order 3 and listPosition 7 come back with order 7 and listPosition 3.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.idCategory);
        parcel.writeInt(this.usersCount);
        parcel.writeString(this.contextId);
        parcel.writeString(this.iconUrl);
        parcel.writeInt(this.order);
        parcel.writeInt(this.listPosition);
        // Each flag becomes one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.topRoom ? 1 : 0));
        parcel.writeByte((byte) (this.privateRoom ? 1 : 0));
        parcel.writeByte((byte) (this.gridLayout ? 1 : 0));
        parcel.writeByte((byte) (this.allowUserList ? 1 : 0));
        parcel.writeByte((byte) (this.allowFilters ? 1 : 0));
        parcel.writeByte((byte) (this.isModerated ? 1 : 0));
        parcel.writeInt(this.slowmode);
        // The flags argument is passed on to the nested objects' own writeToParcel calls.
        parcel.writeParcelable(this.readOnly, i);
        parcel.writeParcelable(this.entryPopup, i);
        parcel.writeByte((byte) (this.isFavorite ? 1 : 0));
    }

    /**
     * Refills this existing instance instead of creating a new one. Its body repeats the Parcel
     * constructor's, and both must be kept in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.idCategory = source.readInt();
        this.usersCount = source.readInt();
        this.contextId = source.readString();
        this.iconUrl = source.readString();
        this.order = source.readInt();
        this.listPosition = source.readInt();
        this.topRoom = source.readByte() != 0;
        this.privateRoom = source.readByte() != 0;
        this.gridLayout = source.readByte() != 0;
        this.allowUserList = source.readByte() != 0;
        this.allowFilters = source.readByte() != 0;
        this.isModerated = source.readByte() != 0;
        this.slowmode = source.readInt();
        // Each nested object is read with its own class's loader so that its CREATOR can be found;
        // a null written by writeParcelable comes back as null.
        this.readOnly = source.readParcelable(Readonly.class.getClassLoader());
        this.entryPopup = source.readParcelable(EntryPopup.class.getClassLoader());
        this.isFavorite = source.readByte() != 0;
    }

    public Room() {
    }

    /**
     * Reached through CREATOR; reads the fields in the sequence writeToParcel wrote them.
     */
    protected Room(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.idCategory = in.readInt();
        this.usersCount = in.readInt();
        this.contextId = in.readString();
        this.iconUrl = in.readString();
        this.order = in.readInt();
        this.listPosition = in.readInt();
        // Any nonzero byte is read as true.
        this.topRoom = in.readByte() != 0;
        this.privateRoom = in.readByte() != 0;
        this.gridLayout = in.readByte() != 0;
        this.allowUserList = in.readByte() != 0;
        this.allowFilters = in.readByte() != 0;
        this.isModerated = in.readByte() != 0;
        this.slowmode = in.readInt();
        this.readOnly = in.readParcelable(Readonly.class.getClassLoader());
        this.entryPopup = in.readParcelable(EntryPopup.class.getClassLoader());
        this.isFavorite = in.readByte() != 0;
    }

    /**
     * Lets the platform rebuild single Room objects and Room arrays when a parcel is unmarshalled.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
