// The backend stand-in's chat rooms: JSON-RPC getRtmUrl and a socket.io server (netty-socketio) keeping
// categories, rooms, favourites, messages, room admins and room users in memory.
package sk.sellevia.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * getRtmUrl hands a signed-in user a socket URL on this machine with a token of its own. Every
 * socket request {id, ...} is answered on its own event name with {id, error, result[, data]};
 * error 0 is success, 7xx are the private-room codes the app knows. A sent message is pushed as
 * "message" to everyone in the room, a hidden one as "updateMessage".
 */
final class Rooms {

    static final String RTM = "api.roomchat.example/chat/rtm";
    static final int FAVOURITES = 0;
    /** The category user-made rooms go in; private ones are seen only by their owner, admins and allowed users. */
    static final int OWN = 5;
    private static final Pattern MENTION = Pattern.compile("@([\\p{L}\\p{N}_.-]+)");
    private static final ObjectMapper JACKSON = new ObjectMapper();

    static final class Room {
        final int id;
        final String name;
        final int idCategory;
        final int order;
        final String iconUrl;
        User owner;
        /** 0 public; 2 private: only the owner, admins and allowed users enter. */
        int visibility;
        final Set<Integer> admins = new LinkedHashSet<>();
        final Set<Integer> allowed = new LinkedHashSet<>();
        final Map<Integer, Long> blocked = new LinkedHashMap<>();
        final List<JsonObject> messages = new ArrayList<>();

        Room(int id, String name, int idCategory, int order, String iconUrl) {
            this.id = id;
            this.name = name;
            this.idCategory = idCategory;
            this.order = order;
            this.iconUrl = iconUrl;
        }
    }

    static final Map<Integer, String[]> categories = new LinkedHashMap<>();
    static final Map<Integer, Room> rooms = new LinkedHashMap<>();
    static final Map<Integer, List<Integer>> favourites = new HashMap<>();
    static final Map<Integer, String> icons = new LinkedHashMap<>();
    /** socket token to its user. */
    static final Map<String, User> tokens = new HashMap<>();
    private static int lastRoomId;
    private static int lastMessageId;
    private static SocketIOServer server;
    private static int port;

    static {
        seed();
    }

    private Rooms() {
    }

    static void seed() {
        categories.clear();
        rooms.clear();
        favourites.clear();
        icons.clear();
        tokens.clear();
        categories.put(1, new String[]{"Hlavné", "1"});
        categories.put(2, new String[]{"Záujmy", "2"});
        categories.put(4, new String[]{"Mestá", "3"});
        categories.put(OWN, new String[]{"Vlastné miestnosti", "4"});
        lastRoomId = 0;
        lastMessageId = 0;
        for (String[] r : new String[][]{{"Pokec", "1"}, {"Hudba", "2"}, {"Film", "2"}, {"Bratislava", "4"}, {"Košice", "4"}}) {
            ++lastRoomId;
            rooms.put(lastRoomId, new Room(lastRoomId, r[0], Integer.parseInt(r[1]), lastRoomId, null));
        }
        int[] colours = {0xFF1565C0, 0xFFAD1457, 0xFF558B2F};
        for (int i = 1; i <= 3; i++) {
            icons.put(i, "https://" + Social.IMAGE_HOST + "/icons/" + i + ".png");
            Social.images.put("/icons/" + i + ".png", Albums.picture(colours[i - 1]));
        }
    }

    /** JSON-RPC getRtmUrl: the socket URL for the signed-in user whose access token the request carries. */
    static MockResponse rtm(JsonObject request) {
        JsonObject params = request.getAsJsonObject("params");
        State.Session session = params == null ? null : Backend.state.sessions.get(Backend.str(params, "accessToken"));
        JsonObject answer = new JsonObject();
        answer.addProperty("jsonrpc", "2.0");
        answer.add("id", request.get("id"));
        if (!"getRtmUrl".equals(Backend.str(request, "method"))) {
            answer.add("error", error(-32601, "Method not found"));
        } else if (session == null || session.user == null) {
            answer.add("error", error(301, "ExpiredToken"));
        } else {
            String token = State.random();
            tokens.put(token, session.user);
            JsonObject result = new JsonObject();
            result.addProperty("rtmUrl", "http://127.0.0.1:" + start() + "/?token=" + token);
            result.addProperty("updateType", 0);
            result.addProperty("newestAppVersion", Backend.str(Backend.state.versions.get("androidApp"), "version"));
            answer.add("result", result);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Backend.GSON.toJson(answer));
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    private static synchronized int start() {
        if (server == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(port);
            SocketIOServer s = new SocketIOServer(config);
            s.addConnectListener(client -> {
                synchronized (Backend.state) {
                    User u = tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
                    if (u == null) {
                        client.disconnect();
                    } else {
                        client.set("user", u.id);
                    }
                }
            });
            s.addDisconnectListener(Rooms::leave);
            s.addEventListener("leaveRoom", Object.class, (client, data, ack) -> leave(client));
            s.addEventListener("updateAppInfo", Map.class, (client, data, ack) -> {
            });
            on(s, "getRooms", (c, r) -> roomsOf(me(c)));
            on(s, "getFavouriteRooms", (c, r) -> favouritesOf(me(c)));
            on(s, "setFavouriteRooms", Rooms::setFavourites);
            on(s, "enterRoom", Rooms::enter);
            on(s, "getRoomAdminInfo", (c, r) -> {
                Room room = room(r);
                JsonObject info = new JsonObject();
                info.addProperty("isAdmin", room.owner == me(c));
                info.addProperty("isSubAdmin", room.admins.contains(me(c).id));
                return info;
            });
            on(s, "getUserList", (c, r) -> users(inRoom(room(r).id)));
            on(s, "getMessages", Rooms::messages);
            on(s, "sendMessage", Rooms::send);
            on(s, "getMyProfile", (c, r) -> profile(me(c)));
            on(s, "getProfile", (c, r) -> profile(user(r.get("idUser").getAsInt())));
            on(s, "getPrivateRoomsIcons", (c, r) -> {
                JsonObject all = new JsonObject();
                icons.forEach((id, url) -> {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("idIcon", id);
                    icon.addProperty("url", url);
                    all.add(String.valueOf(id), icon);
                });
                JsonObject result = new JsonObject();
                result.add("icons", all);
                return result;
            });
            on(s, "addRoom", Rooms::addRoom);
            on(s, "getRoomAdmins", (c, r) -> {
                Room room = admin(c, r, 708);
                JsonObject admins = new JsonObject();
                admins.add("mainAdmin", room.owner == null ? null : chatUser(room.owner));
                admins.add("subAdmins", users(room.admins));
                return admins;
            });
            on(s, "getUsersWithAccessToRoom", (c, r) -> users(admin(c, r, 710).allowed));
            on(s, "getBlockedUsers", (c, r) -> users(admin(c, r, 709).blocked.keySet()));
            on(s, "getRoomVisibility", (c, r) -> new com.google.gson.JsonPrimitive(room(r).visibility));
            on(s, "setRoomVisibility", (c, r) -> {
                Room room = owned(c, r);
                room.visibility = r.get("visibility").getAsInt();
                return ok();
            });
            on(s, "addRoomAdmin", (c, r) -> {
                owned(c, r).admins.add(byNick(r, 703));
                return ok();
            });
            on(s, "addAccessToRoom", (c, r) -> {
                Room room = admin(c, r, 705);
                if (room.visibility != 2) {
                    throw new Backend.Err(712, "RoomIsNotPrivate");
                }
                room.allowed.add(byNick(r, 705));
                return ok();
            });
            on(s, "removeRoomAdmin", (c, r) -> removed(owned(c, r).admins.remove(r.get("idRemovedUser").getAsInt()), 704));
            on(s, "removeAccessToRoom", (c, r) -> removed(admin(c, r, 706).allowed.remove(r.get("idRemovedUser").getAsInt()), 706));
            on(s, "removeBlockedUser", (c, r) -> removed(admin(c, r, 707).blocked.remove(r.get("idRemovedUser").getAsInt()) != null, 707));
            on(s, "getFriendsList", (c, r) -> users(Profiles.of(me(c)).friends));
            s.start();
            server = s;
        }
        return port;
    }

    static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Answers the event on its own name. A Backend.Err becomes its code in error (the 7xx and data
     * codes the app shows); result is null then.
     */
    private static void on(SocketIOServer s, String event, BiFunction<SocketIOClient, JsonObject, JsonElement> handler) {
        s.addEventListener(event, Map.class, (client, data, ack) -> {
            JsonObject request = Backend.GSON.toJsonTree(data).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.add("id", request.get("id"));
            synchronized (Backend.state) {
                try {
                    reply.addProperty("error", 0);
                    reply.add("result", handler.apply(client, request));
                } catch (Backend.Err e) {
                    reply.addProperty("error", e.code);
                    reply.add("result", null);
                    if (e.err != null) {
                        reply.add("data", Backend.GSON.fromJson(e.err, JsonElement.class));
                    }
                }
            }
            send(client, event, reply);
        });
    }

    private static void send(SocketIOClient client, String event, JsonObject payload) {
        client.sendEvent(event, jackson(payload));
    }

    private static JsonNode jackson(JsonObject payload) {
        try {
            return JACKSON.readTree(Backend.GSON.toJson(payload));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static User me(SocketIOClient client) {
        return Backend.state.byId(client.get("user"));
    }

    private static User user(int id) {
        User u = Backend.state.byId(id);
        if (u == null) {
            throw new Backend.Err(711, "UserByNickNotFound");
        }
        return u;
    }

    private static Room room(JsonObject request) {
        Room room = rooms.get(request.get("idRoom").getAsInt());
        if (room == null) {
            throw new Backend.Err(202, "InvalidRoomID");
        }
        return room;
    }

    private static Room owned(SocketIOClient client, JsonObject request) {
        Room room = room(request);
        if (room.owner != me(client)) {
            throw new Backend.Err(799, "UserIsNotAuthorizedForThisOperation");
        }
        return room;
    }

    private static Room admin(SocketIOClient client, JsonObject request, int code) {
        Room room = room(request);
        if (room.owner == null) {
            throw new Backend.Err(code, "RoomIsNotOwned");
        }
        if (room.owner != me(client) && !room.admins.contains(me(client).id)) {
            throw new Backend.Err(799, "UserIsNotAuthorizedForThisOperation");
        }
        return room;
    }

    private static int byNick(JsonObject request, int code) {
        User u = Backend.state.user(Backend.str(request, "addedUserNick"));
        if (u == null) {
            throw new Backend.Err(711, "UserByNickNotFound");
        }
        return u.id;
    }

    private static JsonElement removed(boolean removed, int code) {
        if (!removed) {
            throw new Backend.Err(code, "NotFound");
        }
        return ok();
    }

    private static JsonElement ok() {
        return new com.google.gson.JsonPrimitive(1);
    }

    private static boolean sees(Room room, User u) {
        return room.visibility != 2 || room.owner == u || room.admins.contains(u.id) || room.allowed.contains(u.id);
    }

    private static JsonObject room(Room room, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", room.id);
        o.addProperty("name", room.name);
        o.addProperty("idCategory", room.idCategory);
        o.addProperty("usersCount", inRoom(room.id).size());
        o.addProperty("topRoom", isTop(room));
        o.addProperty("iconUrl", room.iconUrl);
        o.addProperty("order", room.order);
        o.addProperty("privateRoom", room.visibility == 2);
        o.addProperty("allowUserList", true);
        o.addProperty("allowFilters", true);
        o.addProperty("isFavorite", favouriteIds(u).contains(room.id));
        return o;
    }

    /** The fullest room with anyone in it is the top room. */
    private static boolean isTop(Room room) {
        int most = 0;
        for (Room r : rooms.values()) {
            most = Math.max(most, inRoom(r.id).size());
        }
        return most > 0 && inRoom(room.id).size() == most;
    }

    private static JsonObject category(int id, String name, int order, List<Room> list, User u) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("order", order);
        JsonObject map = new JsonObject();
        for (Room room : list) {
            map.add(String.valueOf(room.id), room(room, u));
        }
        c.add("rooms", map);
        return c;
    }

    static List<Integer> favouriteIds(User u) {
        return favourites.computeIfAbsent(u.id, x -> new ArrayList<>(List.of(1)));
    }

    private static JsonObject favouritesOf(User u) {
        List<Room> list = new ArrayList<>();
        for (int id : favouriteIds(u)) {
            if (rooms.containsKey(id) && sees(rooms.get(id), u)) {
                list.add(rooms.get(id));
            }
        }
        JsonObject c = category(FAVOURITES, "Obľúbené", 0, list, u);
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("rooms").entrySet()) {
            e.getValue().getAsJsonObject().addProperty("order", favouriteIds(u).indexOf(Integer.parseInt(e.getKey())));
        }
        return c;
    }

    private static JsonObject roomsOf(User u) {
        JsonObject all = new JsonObject();
        for (Map.Entry<Integer, String[]> e : categories.entrySet()) {
            List<Room> list = new ArrayList<>();
            for (Room room : rooms.values()) {
                if (room.idCategory == e.getKey() && sees(room, u)) {
                    list.add(room);
                }
            }
            all.add(String.valueOf(e.getKey()), category(e.getKey(), e.getValue()[0], Integer.parseInt(e.getValue()[1]), list, u));
        }
        JsonObject result = new JsonObject();
        result.add("favoriteRooms", favouritesOf(u));
        result.add("categories", all);
        result.addProperty("topCategoryId", 1);
        return result;
    }

    private static JsonElement setFavourites(SocketIOClient client, JsonObject request) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : request.getAsJsonArray("favouriteRooms")) {
            if (!rooms.containsKey(e.getAsInt())) {
                throw new Backend.Err(212, "SetFavoriteRoomFailed");
            }
            ids.add(e.getAsInt());
        }
        if (ids.isEmpty()) {
            throw new Backend.Err(212, "SetFavoriteRoomFailed");
        }
        favourites.put(me(client).id, ids);
        return ok();
    }

    private static JsonElement enter(SocketIOClient client, JsonObject request) {
        Room room = room(request);
        User u = me(client);
        Long until = room.blocked.get(u.id);
        if (until != null && until > System.currentTimeMillis() / 1000) {
            JsonObject data = new JsonObject();
            data.addProperty("blockedUntil", String.valueOf(until));
            throw new Backend.Err(203, "CanNotEnterRoom", Backend.GSON.toJson(data));
        }
        if (!sees(room, u)) {
            throw new Backend.Err(203, "CanNotEnterRoom");
        }
        leave(client);
        client.set("room", room.id);
        client.joinRoom("room" + room.id);
        u.lastSeen = System.currentTimeMillis();
        return new com.google.gson.JsonPrimitive(room.id);
    }

    private static void leave(SocketIOClient client) {
        Integer id = client.get("room");
        if (id != null) {
            client.leaveRoom("room" + id);
            client.del("room");
        }
    }

    /** The ids of the users with a socket in the room. */
    static Set<Integer> inRoom(int idRoom) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (server != null) {
            for (SocketIOClient c : server.getRoomOperations("room" + idRoom).getClients()) {
                ids.add(c.get("user"));
            }
        }
        return ids;
    }

    private static Room current(SocketIOClient client) {
        Integer id = client.get("room");
        if (id == null) {
            throw new Backend.Err(301, "NotInRoom");
        }
        return rooms.get(id);
    }

    /**
     * With from and to both 0 the newest limit messages; with from above to the limit messages
     * just older than from, down to to; else the limit messages just newer than from.
     */
    private static JsonElement messages(SocketIOClient client, JsonObject request) {
        Room room = current(client);
        int limit = request.get("limit").getAsInt();
        long from = request.get("from").getAsLong();
        long to = request.get("to").getAsLong();
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject m : room.messages) {
            long time = m.get("time").getAsLong();
            if ((from == 0 && to == 0) || (from > to ? time < from && time > to : time > from && time < to)) {
                page.add(m);
            }
        }
        boolean older = from == 0 && to == 0 || from > to;
        page = older ? page.subList(Math.max(0, page.size() - limit), page.size()) : page.subList(0, Math.min(limit, page.size()));
        JsonObject result = new JsonObject();
        for (JsonObject m : page) {
            result.add(m.get("id").getAsString(), m);
        }
        return result;
    }

    private static JsonElement send(SocketIOClient client, JsonObject request) {
        post(current(client), me(client), Backend.str(request, "text"), Backend.str(request, "refMessageId"));
        return ok();
    }

    /** Mentions of users by @nick become user tags, and their ids, comma-separated (or ""), the message's tags. */
    static void post(Room room, User u, String text, String ref) {
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.Err(424, "SpamEmptyMessage");
        }
        StringBuffer raw = new StringBuffer();
        StringBuilder tags = new StringBuilder();
        Matcher m = MENTION.matcher(text.trim());
        while (m.find()) {
            User tagged = Backend.state.user(m.group(1));
            String replacement = m.group();
            if (tagged != null) {
                replacement = "<#user id=\"" + tagged.id + "\" nick=\"" + tagged.nick + "\"/>";
                tags.append(tags.length() == 0 ? "" : ",").append(tagged.id);
            }
            m.appendReplacement(raw, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(raw);
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(++lastMessageId));
        message.add("sender", chatUser(u));
        message.addProperty("time", System.currentTimeMillis() / 1000);
        message.addProperty("rawText", raw.toString());
        message.addProperty("tags", tags.toString());
        message.addProperty("status", "200");
        message.addProperty("idRoom", room.id);
        if (ref != null) {
            for (JsonObject old : room.messages) {
                if (old.get("id").getAsString().equals(ref)) {
                    JsonObject quoted = old.deepCopy();
                    quoted.remove("refMessage");
                    message.add("refMessage", quoted);
                }
            }
            if (!message.has("refMessage")) {
                throw new Backend.Err(431, "NoOriginalMessage");
            }
        }
        room.messages.add(message);
        u.lastSeen = System.currentTimeMillis();
        push(room.id, "message", message);
    }

    /** Sends a message or an update to everyone in the room, with error -1 marking a normal one. */
    private static void push(int idRoom, String event, JsonObject message) {
        JsonObject pushed = message.deepCopy();
        pushed.addProperty("error", -1);
        server.getRoomOperations("room" + idRoom).sendEvent(event, jackson(pushed));
    }

    private static JsonElement addRoom(SocketIOClient client, JsonObject request) {
        User u = me(client);
        String name = Backend.str(request, "roomName");
        name = name == null ? "" : name.trim();
        int reason = 0;
        if (name.length() < 3 || name.length() > 30) {
            reason = 2;
        }
        for (Room room : rooms.values()) {
            if (room.name.equalsIgnoreCase(name)) {
                reason = 3;
            }
            if (room.owner == u) {
                reason = 4;
            }
        }
        if (reason != 0) {
            throw new Backend.Err(701, "AddRoomFailed", "[" + reason + "]");
        }
        Room room = own(u, name, request.get("idIcon").getAsInt(), request.get("type").getAsInt() == 2);
        JsonObject result = new JsonObject();
        result.addProperty("idRoom", room.id);
        return result;
    }

    /** A user's own room in the own-rooms category; a private one has visibility 2. */
    static Room own(User u, String name, int idIcon, boolean isPrivate) {
        Room room = new Room(++lastRoomId, name, OWN, lastRoomId, icons.get(idIcon));
        room.owner = u;
        room.visibility = isPrivate ? 2 : 0;
        rooms.put(room.id, room);
        return room;
    }

    private static JsonObject city(User u) {
        JsonObject city = new JsonObject();
        city.addProperty("idCity", u.city == null ? 0 : Math.abs(u.city.hashCode() % 1000));
        city.addProperty("cityName", u.city);
        city.addProperty("licensePlate", u.city == null ? null : u.city.substring(0, 2).toUpperCase(Locale.ROOT));
        return city;
    }

    /** The room lists' user: roomcore User and the message sender's ChatUser read the same shape. */
    private static JsonObject chatUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("idUser", u.id);
        o.addProperty("nick", u.nick);
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age);
        o.addProperty("plus", u.plus);
        o.add("city", city(u));
        o.addProperty("profilePhotoUrl", Albums.profilePhotoUrl(u));
        o.addProperty("publicAge", true);
        o.addProperty("skin", Profiles.of(u).skin);
        return o;
    }

    private static JsonArray users(Set<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) {
            User u = Backend.state.byId(id);
            if (u != null) {
                list.add(chatUser(u));
            }
        }
        return list;
    }

    /** Online status 0 offline, 1 online, 2 chatting in a room. */
    private static JsonObject profile(User u) {
        JsonObject o = chatUser(u);
        o.addProperty("statusMessage", u.statusMessage);
        o.add("groups", new JsonArray());
        o.addProperty("photosCount", 0);
        boolean chatting = false;
        for (Room room : rooms.values()) {
            chatting |= inRoom(room.id).contains(u.id);
        }
        o.addProperty("status", chatting ? 2 : u.online() ? 1 : 0);
        return o;
    }

    /** A moderator hides a message: it is marked 400 and everyone in the room gets updateMessage. */
    static void hide(int idRoom, String idMessage) {
        start();
        for (JsonObject m : rooms.get(idRoom).messages) {
            if (m.get("id").getAsString().equals(idMessage)) {
                m.addProperty("status", "400");
                push(idRoom, "updateMessage", m);
            }
        }
    }

    /** A moderator bans a user from a room for some minutes: banInfo goes to the user's sockets there. */
    static void ban(User u, int idRoom, int minutes) {
        long until = System.currentTimeMillis() / 1000 + minutes * 60L;
        rooms.get(idRoom).blocked.put(u.id, until);
        JsonObject info = new JsonObject();
        info.addProperty("banTo", new java.text.SimpleDateFormat("d.M.yyyy HH:mm").format(new java.util.Date(until * 1000)));
        info.addProperty("banToTimestamp", until);
        info.addProperty("banDuration", minutes);
        toUser(u, idRoom, "banInfo", info);
    }

    /** A moderator warns a user in a room: banWarning goes to the user's sockets there. */
    static void warn(User u, int idRoom, String text) {
        JsonObject warning = new JsonObject();
        warning.addProperty("messageText", text);
        warning.addProperty("roomName", rooms.get(idRoom).name);
        toUser(u, idRoom, "banWarning", warning);
    }

    private static void toUser(User u, int idRoom, String event, JsonObject payload) {
        start();
        for (SocketIOClient c : server.getRoomOperations("room" + idRoom).getClients()) {
            if (Integer.valueOf(u.id).equals(c.get("user"))) {
                send(c, event, payload);
            }
        }
    }
}
