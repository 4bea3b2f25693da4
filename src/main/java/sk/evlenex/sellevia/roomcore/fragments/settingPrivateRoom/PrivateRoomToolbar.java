/*
 * Toolbar controls that the host activity provides to the private-room settings screens;
 * SearchFragment casts its activity to this type.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

public interface PrivateRoomToolbar {
    void setOnSave(boolean show);
    void setToolbarTitle();
    void clearToolbarTitle();
    void setShowSearchText(boolean show);
    void setShowSave(boolean show);
}
