/*
 * Writes the name, type and icon id of a room into a caller-supplied JSONObject under the keys
 * roomName, type and idIcon.
 */
package sk.evlenex.sellevia.roomcore.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRoom {

    private String roomName;
    private int type;
    private String idIcon;

    public CreateRoom(String roomName, int type, String idIcon) {
        this.roomName = roomName;
        this.type = type;
        this.idIcon = idIcon;
    }

    public JSONObject addToJson(JSONObject jsonObject){
        try {
            jsonObject.put("roomName", roomName);
            jsonObject.put("type", type);
            jsonObject.put("idIcon", idIcon);

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();

            return jsonObject;
        }
    }
}
