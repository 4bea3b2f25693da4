package sk.evlenex.sellevia.roomcore.common;

public interface GoToRoom {
    void setNameRoom(String nameRoom);

    String getNameRoom();

    void setPrivateRoom(boolean privateRoomType);

    boolean getPrivateRoom();

    void setUrlIcon(String s);

    String getUrlIcon();

    /**
     * @param idRoom - sellevia roomID
     * @param privateRoomType - privateRoom or default
     * @param nameRoom - name of room
     * @param urlIcon - icon of Room
     */
    void goToRoom(int idRoom, String nameRoom, String urlIcon, boolean privateRoomType);
}
