/*
 * Names the kinds of event, each with a string label. getType returns the label, which equals the
 * constant name except for GetMyProfileEvent, whose label is "GetMyProfile".
 */
package sk.evlenex.sellevia.roomcore.network.events;

public enum TypeEvent {
    EnterRoom("EnterRoom"),
    GetRoom("GetRoom"),
    GetUserList("GetUserList"),
    GetMessages("GetMessages"),
    SendMessages("SendMessages"),
    GetMyProfileEvent("GetMyProfile"),
    GetFavouriteRooms("GetFavouriteRooms"),
    SetFavouriteRooms("SetFavouriteRooms");

    private String type;

    TypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
