// The backend stand-in's home page: the general/ modules tokenModule (the home page socket's address)
// and userPrompts (the prompts queued for the user), the Plus trial of plus/ (never allowed), the home
// page socket.io server and the content it shows (a magazine, a banner, the group's content items).
package sk.sellevia.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The socket takes a token from tokenModule. The client emits "modules", a list of JSON texts
 * {"module", "action"}; each module is answered on its own event with a HomePageItem {status, type,
 * error, data}, as a JSON text. While the client is paused ("pause" until "resume") nothing is sent.
 * Of the group's modules ({@link #GROUP}) only the one that applies to the user is answered: the
 * phone to verify, else the profile to complete, else the next content item in turn; the others get
 * no answer, as the app takes a module that has nothing.
 */
final class Home {

    /** No content of this kind for the user: the module answers with this error reason. */
    private static final int NONE = 404;
    /** The meeting vote needs a profile photo first (the app then asks for one). */
    private static final int VOTE_NOT_ALLOWED = 2002;

    /** The home page group's modules; the content items among them are shown in turn. */
    private static final List<String> GROUP = List.of("verifyProfile", "profilePercent", "plusTrial", "sellevia", "campaign", "promo");
    private static final String[] CONTENT = {"sellevia", "campaign", "promo"};

    /** socket token to its user. */
    static final Map<String, User> tokens = new HashMap<>();
    private static SocketIOServer server;
    private static int port;

    private Home() {
    }

    static void register() {
        General.MODULES.put("tokenModule", (method, args, me) -> {
            String token = State.random();
            tokens.put(token, me);
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://127.0.0.1:" + start() + "/?token=" + token);
            return o;
        });
        General.MODULES.put("userPrompts", (method, args, me) -> {
            me.prompts.removeIf(type -> !waits(type, me));
            JsonArray prompts = new JsonArray();
            for (String type : me.prompts) {
                JsonObject p = new JsonObject();
                p.addProperty("type", type);
                if (type.equals("VERIFICATION")) {
                    Profiles.Profile profile = Profiles.of(me);
                    JsonObject payload = new JsonObject();
                    payload.addProperty("phone", profile.phone);
                    payload.addProperty("email", profile.email);
                    payload.addProperty("phoneVerified", profile.phone != null);
                    payload.addProperty("emailVerified", profile.email != null);
                    p.add("payload", payload);
                }
                prompts.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("prompts", prompts);
            o.addProperty("time", 0);
            return o;
        });
        General.MODULES.put("trial", (method, args, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("allow", false);
            o.addProperty("profilePercentage", me.simple().get("profileCompletePercentage").getAsInt());
            o.addProperty("photoState", Albums.profilePhotoJson(me) != null ? 1 : 2);
            o.addProperty("phoneVerification", Profiles.of(me).phone != null);
            o.addProperty("loader", false);
            o.addProperty("timePeriod", 0);
            return o;
        });
        General.MODULES.put("activateTrial", (method, args, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("result", false);
            o.addProperty("message", "trial not allowed");
            return o;
        });
    }

    /** A prompt waits while its step is still to do: a profile photo, the profile step's characteristics (none set), a verified phone or e-mail, the agreements. */
    private static boolean waits(String type, User me) {
        Profiles.Profile p = Profiles.of(me);
        switch (type) {
            case "PROFILE_PHOTO":
                return Albums.profilePhotoJson(me) == null;
            case "PROFILE":
                return Profiles.SIMPLE.stream().noneMatch(id -> Profiles.filled(me, id));
            case "VERIFICATION":
                return p.phone == null || p.email == null;
            case "AGREEMENT":
                return !p.agreement;
            default:
                return false;
        }
    }

    /** One item each for the magazines, the banner and the group's content modules; their pictures are served from the image host. */
    static void seed(State state) {
        state.content.clear();
        String img = "https://" + Social.IMAGE_HOST + "/home/";
        String[][] pictures = {{"magazine.png", "FF6A1B9A"}, {"article.png", "FF00838F"}, {"promo.png", "FFC62828"}};
        for (String[] p : pictures) {
            Social.images.put("/home/" + p[0], Albums.picture((int) Long.parseLong(p[1], 16)));
        }
        // The banners are served at the size they announce below.
        Social.images.put("/home/banner.png", Albums.picture(0xFFEF6C00, 320, 100));
        Social.images.put("/home/campaign.png", Albums.picture(0xFF2E7D32, 320, 100));
        state.content.put("magazines", items(magazine("Kam na výlet cez víkend", "Desať tipov na výlety po Slovensku.",
                "https://www.news-portal.example/cestovanie/vylety", img + "magazine.png", "Cestovanie")));
        state.content.put("sellevia", items(magazine("Ako napísať prvú správu", "Prvá správa rozhoduje. Poradíme, čím začať.",
                "https://www.sellevia.example/magazin/prva-sprava", img + "article.png", "Zoznamka")));
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerUrl", img + "banner.png");
        banner.addProperty("campaignUrl", "https://www.sellevia.example/leto");
        banner.addProperty("width", 320);
        banner.addProperty("height", 100);
        state.content.put("banner", banner);
        JsonObject campaign = new JsonObject();
        campaign.addProperty("campaignName", "Leto v miestnostiach");
        campaign.addProperty("dateFrom", "2026-06-01");
        campaign.addProperty("dateTo", "2026-08-31");
        campaign.addProperty("url", "https://www.sellevia.example/leto");
        campaign.addProperty("banner", img + "campaign.png");
        campaign.addProperty("bannerHeight", 100);
        campaign.addProperty("bannerWidth", 320);
        state.content.put("campaign", campaign);
        JsonObject promo = new JsonObject();
        promo.addProperty("title", "Stretnutia naživo každý piatok");
        promo.addProperty("perex", "Príď sa zoznámiť do klubu vo svojom meste.");
        promo.addProperty("url", "https://www.sellevia.example/stretnutia");
        promo.addProperty("image", img + "promo.png");
        promo.addProperty("project", "stretnutia");
        promo.addProperty("logo", img + "promo.png");
        promo.addProperty("buttonText", "Chcem prísť");
        promo.addProperty("backgroundColor", "#FFF3E0");
        promo.addProperty("border", "2px solid rgba(198,40,40,1)");
        promo.addProperty("backgroundImage", img + "promo.png");
        state.content.put("promo", items(promo));
    }

    private static JsonObject magazine(String title, String perex, String url, String image, String category) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("perex", perex);
        o.addProperty("url", url);
        o.addProperty("image", image);
        o.addProperty("project", "magazin");
        o.addProperty("projectName", "Magazín");
        o.addProperty("category", category);
        o.addProperty("author", "Redakcia");
        return o;
    }

    private static JsonObject items(JsonObject item) {
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** The group's module that applies to the user; a content item moves the turn on. */
    private static String group(User me) {
        if (Profiles.of(me).phone == null) {
            return "verifyProfile";
        }
        if (me.simple().get("profileCompletePercentage").getAsInt() < 100) {
            return "profilePercent";
        }
        return CONTENT[me.contentShown++ % CONTENT.length];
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
            // The app takes the address's path both as the engine path and as the namespace: "/" for both.
            config.setContext("");
            SocketIOServer s = new SocketIOServer(config);
            s.addConnectListener(client -> {
                synchronized (Backend.state) {
                    User u = tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
                    if (u == null) {
                        client.disconnect();
                        return;
                    }
                    client.set("user", u.id);
                }
                client.sendEvent("pong");
            });
            s.addEventListener("pause", Object.class, (client, data, ack) -> client.set("paused", true));
            s.addEventListener("resume", Object.class, (client, data, ack) -> client.del("paused"));
            s.addEventListener("modules", Object.class, (client, data, ack) -> modules(client, data));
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

    /** The list comes as a JSON array of texts or objects, or as one text holding such an array. */
    private static void modules(SocketIOClient client, Object data) {
        JsonElement list = Backend.GSON.toJsonTree(data);
        if (list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        String group = null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject request = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
            String module = Backend.str(request, "module");
            JsonObject item;
            synchronized (Backend.state) {
                User me = Backend.state.byId(client.get("user"));
                if (GROUP.contains(module)) {
                    group = group != null ? group : group(me);
                    if (!module.equals(group)) {
                        continue;
                    }
                }
                item = answer(module, request.get("action"), me);
            }
            if (client.get("paused") == null) {
                client.sendEvent(module, Backend.GSON.toJson(item));
            }
        }
    }

    private static JsonObject answer(String module, JsonElement action, User me) {
        try {
            return item(module, module(module, action, me), null);
        } catch (Backend.Err e) {
            JsonObject error = new JsonObject();
            error.addProperty("reason", e.code);
            error.addProperty("message", e.err);
            return item(module, null, error);
        }
    }

    private static JsonObject item(String type, JsonElement data, JsonObject error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", error == null ? 0 : 1);
        o.addProperty("type", type);
        o.add("error", error);
        o.add("data", data);
        return o;
    }

    private static JsonElement module(String module, JsonElement action, User me) {
        switch (module) {
            case "friends": {
                List<User> friends = users(Profiles.of(me).friends);
                JsonObject o = items(friends);
                o.addProperty("allFriendsCount", friends.size());
                o.addProperty("onlineFriendsCount", onlineFriends(me));
                o.addProperty("newOnlineFriendsCount", me.news.getOrDefault("newFriendsOnline", 0));
                return o;
            }
            case "users":
                return items(Backend.state.users.values().stream().filter(u -> u != me)
                        .sorted(Comparator.comparing((User u) -> !u.online()).thenComparing(u -> -u.registered))
                        .limit(25).collect(Collectors.toList()));
            case "meet":
                if (action != null && action.isJsonObject() && action.getAsJsonObject().has("vote")) {
                    vote(me, action.getAsJsonObject().getAsJsonObject("vote"));
                }
                return meeting(me);
            case "visits": {
                // By their last visit, newest first.
                List<Integer> visitors = new ArrayList<>(Social.byLastVisit(Social.visits.getOrDefault(me.id, new ArrayList<>())).keySet());
                // Who visited is for Plus users only, as in the visitors list; the others get the counts alone.
                JsonObject o = items(me.plus ? users(visitors) : List.of());
                o.addProperty("plus", me.plus);
                o.addProperty("allCount", visitors.size());
                o.addProperty("newCount", me.news.getOrDefault("newVisitors", 0));
                return o;
            }
            case "rooms": {
                List<Rooms.Room> top = Rooms.rooms.values().stream().filter(r -> r.visibility != 2)
                        .sorted(Comparator.comparing((Rooms.Room r) -> -Rooms.inRoom(r.id).size()).thenComparing(r -> r.order))
                        .collect(Collectors.toList());
                JsonArray topRooms = new JsonArray();
                top.forEach(r -> topRooms.add(room(r)));
                JsonArray favoriteRooms = new JsonArray();
                for (int id : Rooms.favouriteIds(me)) {
                    if (Rooms.rooms.containsKey(id)) {
                        favoriteRooms.add(room(Rooms.rooms.get(id)));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("topRooms", topRooms);
                o.add("favoriteRooms", favoriteRooms);
                return o;
            }
            case "email": {
                int unread = me.news.getOrDefault("newEmails", 0);
                JsonObject o = new JsonObject();
                o.addProperty("count", unread);
                o.addProperty("recent", unread);
                o.addProperty("unread", unread);
                return o;
            }
            case "welcome": {
                JsonObject o = new JsonObject();
                o.addProperty("text", "Ahoj " + me.nick + "!");
                o.addProperty("isBirthday", false);
                o.add("userData", user(me));
                o.add("lookingFor", new JsonArray());
                return o;
            }
            case "profilePercent": {
                JsonObject o = new JsonObject();
                o.addProperty("percent", me.simple().get("profileCompletePercentage").getAsInt());
                o.addProperty("text", "Vyplň si profil, aby ťa ostatní lepšie spoznali.");
                return o;
            }
            case "verifyProfile": {
                JsonObject o = new JsonObject();
                o.addProperty("header", "Over si telefónne číslo");
                o.addProperty("text", "Overený profil získa viac dôvery.");
                o.addProperty("button", "Overiť");
                return o;
            }
            default:
                // magazines, banner and the group's content items; the stand-in has no other content (obkec).
                if (!Backend.state.content.containsKey(module)) {
                    throw new Backend.Err(NONE, "NotFound", "no " + module);
                }
                return Backend.state.content.get(module);
        }
    }

    /** Voting needs a profile photo; a yes is remembered as a like, and either way the user is seen. */
    private static void vote(User me, JsonObject vote) {
        if (Albums.profilePhotoJson(me) == null) {
            throw new Backend.Err(VOTE_NOT_ALLOWED, "VoteNotAllowed", "add a profile photo first");
        }
        int idUser = vote.get("idUser").getAsInt();
        People.of(me).seen.add(idUser);
        if (vote.get("vote").getAsBoolean()) {
            Profiles.of(me).votes.add(idUser);
        }
    }

    /** The meeting's next candidates: users not voted on yet who pass the meeting filter. */
    private static JsonObject meeting(User me) {
        List<User> candidates = new ArrayList<>();
        for (JsonElement u : People.cards(new JsonObject(), me).getAsJsonArray("users")) {
            candidates.add(Backend.state.byId(u.getAsJsonObject().get("idUser").getAsInt()));
        }
        return items(candidates);
    }

    /** How many of the user's friends are online. */
    static int onlineFriends(User me) {
        return (int) users(Profiles.of(me).friends).stream().filter(User::online).count();
    }

    private static List<User> users(Iterable<Integer> ids) {
        List<User> list = new ArrayList<>();
        for (int id : ids) {
            User u = Backend.state.byId(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    private static JsonObject items(List<User> users) {
        JsonArray items = new JsonArray();
        users.forEach(u -> items.add(user(u)));
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** A user as the home page reads it (HomePageUser). */
    private static JsonObject user(User u) {
        JsonObject location = new JsonObject();
        location.addProperty("cityName", u.city);
        location.addProperty("licensePlate", "");
        JsonObject plus = new JsonObject();
        plus.addProperty("active", u.plus);
        plus.addProperty("activeTo", "");
        JsonObject o = new JsonObject();
        o.addProperty("age", String.valueOf(u.age));
        o.addProperty("idUser", u.id);
        o.add("location", location);
        o.addProperty("nick", u.nick);
        o.add("plus", plus);
        o.addProperty("profilePercentage", u.simple().get("profileCompletePercentage").getAsInt());
        o.addProperty("profilePhotoUrl", Albums.profilePhotoUrl(u));
        o.add("profileUrl", null);
        o.addProperty("sex", u.sex);
        o.addProperty("skin", Profiles.of(u).skin);
        o.addProperty("status", u.online() ? 1 : 0);
        return o;
    }

    private static JsonObject room(Rooms.Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("ageFrom", 0);
        o.addProperty("ageTo", 0);
        o.addProperty("bold", false);
        o.addProperty("countUsers", Rooms.inRoom(r.id).size());
        o.addProperty("iconUrl", r.iconUrl);
        o.addProperty("idChat", r.id);
        o.addProperty("idIcon", 0);
        o.addProperty("idTopic", r.idCategory);
        o.addProperty("idUser", r.owner == null ? 0 : r.owner.id);
        o.addProperty("name", r.name);
        o.addProperty("permanent", r.owner == null);
        o.addProperty("private", r.visibility == 2);
        o.addProperty("sex", 0);
        return o;
    }
}
