package sk.evlenex.sellevia.android.core.model;

import java.io.Serializable;

/**
 * Where an online user is: a text and, when chatting, the room's id.
 */
public class OnlineStatusInfo implements Serializable {
    private String info;
    private int roomId;
    private int roomType;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
