// The backend stand-in's general/ endpoint: signed requests naming modules, each answered from the state;
// and the web mail page that the ping's link and one-time login token open.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request carries access_token, login, app_id, ins_id, dev_id and a modules object (the ?data=
 * query for GET and DELETE, the body for PUT and POST). The answer is data.modules with one entry
 * per module asked for.
 */
final class General {

    interface Module {
        JsonElement answer(String method, JsonElement args, User me);
    }

    static final Map<String, Module> MODULES = new HashMap<>();
    /** The host of the web mail link the ping hands out. */
    static final String WEBMAIL_HOST = "posta.sellevia.example";

    static {
        MODULES.put("ping", General::ping);
        MODULES.put("versions", (method, args, me) -> {
            JsonObject o = new JsonObject();
            Backend.state.versions.forEach(o::add);
            return o;
        });
        MODULES.put("userSimple", (method, args, me) -> me.simple());
        MODULES.put("userFull", (method, args, me) -> {
            User u = Backend.state.byId(args.getAsJsonObject().get("idUser").getAsInt());
            return u == null ? JsonNull.INSTANCE : u.full();
        });
        MODULES.put("pushToken", (method, args, me) -> result(pushToken(me, method, args)));
        MODULES.put("pushRegistration", (method, args, me) -> result(pushToken(me, method, args)));
        MODULES.put("pushNotifications", General::pushNotifications);
        Plus.register();
        Blocking.register();
        Reports.register();
        Social.register();
        People.register();
        Home.register();
    }

    private General() {
    }

    static MockResponse answer(String method, JsonObject request) {
        State.Session session = Backend.state.sessions.get(Backend.str(request, "access_token"));
        if (session == null) {
            throw new Backend.Err(301, "ExpiredToken", "access token expired");
        }
        if (session.user == null) {
            throw new Backend.Err(406, "UnauthorizedUserAccess", "not signed in");
        }
        session.user.lastSeen = System.currentTimeMillis();
        JsonObject modules = new JsonObject();
        JsonElement asked = request.get("modules");
        if (asked != null && asked.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : asked.getAsJsonObject().entrySet()) {
                Module m = MODULES.get(e.getKey());
                if (m == null) {
                    throw new Backend.Err(100, "UnknownMethod", "unknown module " + e.getKey());
                }
                modules.add(e.getKey(), m.answer(method, e.getValue(), session.user));
            }
        }
        JsonObject data = new JsonObject();
        data.add("modules", modules);
        return Backend.ok(data);
    }

    private static JsonElement ping(String method, JsonElement args, User me) {
        JsonObject notifications = new JsonObject();
        for (String n : new String[]{"newMessages", "newFriendsOnline", "newVisitors", "newEmails", "newMeetingMatches"}) {
            notifications.addProperty(n, me.news.getOrDefault(n, 0));
        }
        // Likes from users whom the user has not yet seen (voted on) in the meeting.
        notifications.addProperty("newMeetingInterested", People.interested(me).size());
        if (me.otlt == null) {
            me.otlt = State.random();
        }
        JsonObject o = new JsonObject();
        o.add("notifications", notifications);
        o.add("secureChannel", null);
        // The app's web view opens the link as it is, a browser with the otlt in place of its query.
        o.addProperty("webmailLink", "https://" + WEBMAIL_HOST + "/?otlt=" + me.otlt);
        o.addProperty("otlt", me.otlt);
        o.addProperty("hasPlus", me.plus);
        o.addProperty("gdpr", 0);
        o.addProperty("allOnlineFriendsCount", Home.onlineFriends(me));
        return o;
    }

    /** The web mail page of the user whose one-time login token the request carries; the token then ends. */
    static MockResponse webmail(RecordedRequest r) {
        String otlt = r.getRequestUrl().queryParameter("otlt");
        User me = null;
        for (User u : Backend.state.users.values()) {
            if (otlt != null && otlt.equals(u.otlt)) {
                me = u;
            }
        }
        String body;
        if (me == null) {
            body = "<h1>Pošta</h1><p>Prihlás sa, prosím.</p>";
        } else {
            me.otlt = null;
            body = "<h1>Pošta: " + me.nick + "</h1><p>Neprečítané e-maily: " + me.news.getOrDefault("newEmails", 0) + "</p>";
        }
        return new MockResponse().setResponseCode(me == null ? 401 : 200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pošta</title></head><body>" + body + "</body></html>");
    }

    /** PUT or POST registers the device's push token, DELETE removes it; tells whether anything changed. */
    private static boolean pushToken(User me, String method, JsonElement args) {
        if (method.equals("DELETE")) {
            boolean had = me.pushToken != null;
            me.pushToken = null;
            return had;
        }
        JsonObject a = args.getAsJsonObject();
        me.pushToken = Backend.str(a, a.has("token") ? "token" : "id");
        return me.pushToken != null;
    }

    private static JsonObject result(boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    /** GET reads the push settings; PUT changes the notifications and privacy it names, then reads them. */
    private static JsonElement pushNotifications(String method, JsonElement args, User me) {
        JsonObject a = args != null && args.isJsonObject() ? args.getAsJsonObject() : new JsonObject();
        if (method.equals("PUT")) {
            if (a.has("notifications")) {
                for (JsonElement n : a.getAsJsonArray("notifications")) {
                    me.push.put(Backend.str(n.getAsJsonObject(), "id"), n.getAsJsonObject().get("value").getAsInt());
                }
            }
            if (a.has("privacy")) {
                me.hideDetails = a.getAsJsonObject("privacy").get("hideDetails").getAsInt();
            }
        }
        JsonArray list = new JsonArray();
        me.push.forEach((id, value) -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", id);
            n.addProperty("value", value);
            list.add(n);
        });
        JsonObject privacy = new JsonObject();
        privacy.addProperty("hideDetails", me.hideDetails);
        JsonObject o = new JsonObject();
        o.add("notifications", list);
        o.add("privacy", privacy);
        return o;
    }
}
