// The backend stand-in's user record, and its userSimple and userFull shapes as the app's models read them.
package sk.sellevia.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class User {

    /** Seen within this time counts as online. */
    private static final long ONLINE_MS = 5 * 60 * 1000;

    final int id;
    final String nick;
    final String password;
    final long registered = System.currentTimeMillis();
    int sex;
    int age;
    String city;
    String statusMessage;
    boolean plus;
    long lastSeen;
    String pushToken;
    /** Unseen counts the ping reports: newMessages, newFriendsOnline, newVisitors, newEmails, ... */
    final Map<String, Integer> news = new LinkedHashMap<>();
    /** Push notification id to its setting (1 on, 0 off). */
    final Map<String, Integer> push = new LinkedHashMap<>();
    int hideDetails;
    /** The user's albums, the profile album first (see Albums), and the id of the main profile photo (0: none). */
    final java.util.List<Albums.Album> albums = new java.util.ArrayList<>();
    long profilePhotoId;
    /** Ids of the users this one blocked. */
    final Set<Integer> enemies = new LinkedHashSet<>();
    /** Reports and support messages this user sent. */
    final List<JsonObject> toStaff = new ArrayList<>();
    /** The prompts (Prompt types) queued for the user's app; each is handed out while its step is still to do. */
    final List<String> prompts = new ArrayList<>();
    /** The one-time login token the ping hands out, until a web page signs in with it. */
    String otlt;
    /** How many content items the home page group has shown the user; the next one is shown in turn. */
    int contentShown;

    User(int id, String nick, String password, int sex, int age, String city) {
        this.id = id;
        this.nick = nick;
        this.password = password;
        this.sex = sex;
        this.age = age;
        this.city = city;
        for (String n : new String[]{"newMessage", "newNewMessage", "friendOnline", "visitor", "newEmail",
                "newMeetingInterest", "newMeetingMatch"}) {
            push.put(n, 1);
        }
    }

    boolean online() {
        return System.currentTimeMillis() - lastSeen < ONLINE_MS;
    }

    /** Share of the profile filled in: sex, age, city, status message. */
    private int complete() {
        int filled = (sex != 0 ? 1 : 0) + (age != 0 ? 1 : 0) + (city != null ? 1 : 0) + (statusMessage != null ? 1 : 0);
        return filled * 100 / 4;
    }

    JsonObject simple() {
        JsonObject o = new JsonObject();
        o.addProperty("idUser", id);
        o.addProperty("nick", nick);
        o.addProperty("state", 0);
        o.addProperty("sex", sex);
        o.add("photo", Albums.profilePhotoJson(this));
        o.addProperty("statusMessage", statusMessage);
        o.addProperty("photoCount", Albums.albums(this).stream().mapToInt(a -> a.photos.size()).sum());
        o.addProperty("profileCompletePercentage", complete());
        o.addProperty("profileSkin", 0);
        return o;
    }

    JsonObject full() {
        JsonObject o = simple();
        o.addProperty("age", age);
        o.addProperty("profilePhotoCount", Albums.profileAlbum(this).photos.size());
        o.addProperty("onlineStatus", online() ? 1 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("info", online() ? "online" : "offline");
        info.addProperty("roomId", 0);
        info.addProperty("roomType", 0);
        o.add("onlineStatusInfo", info);
        o.addProperty("city", city);
        o.addProperty("isFriend", false);
        o.addProperty("registrationInfo", "Registrácia: " + new SimpleDateFormat("d.M.yyyy").format(new Date(registered)));
        o.addProperty("voteState", 0);
        o.add("communicationRank", Social.communicationRank(this));
        o.addProperty("highlightNew", false);
        o.addProperty("rpCount", 0);
        return o;
    }
}
