// The backend stand-in's state, kept in memory: apps, users, app instances, sessions and data versions.
package sk.sellevia.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

    /** app id to the API key the app signs with. */
    final Map<String, String> apps = new HashMap<>();
    /** lower-cased nick to user. */
    final Map<String, User> users = new LinkedHashMap<>();
    /** ins_id to the installed app instance. */
    final Map<String, Instance> instances = new HashMap<>();
    /** access token to session; a free token's session has no user. */
    final Map<String, Session> sessions = new HashMap<>();
    /** pswd_code to the user and instance it signs in again. */
    final Map<String, Session> pswdCodes = new HashMap<>();
    /** data set or app name to {version, timestamp}. */
    final Map<String, JsonObject> versions = new LinkedHashMap<>();
    /** home page module (magazines, banner, sellevia, campaign, promo) to the content it shows. */
    final Map<String, JsonObject> content = new LinkedHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    private int lastId;

    State() {
        seed();
    }

    void seed() {
        users.clear();
        instances.clear();
        sessions.clear();
        pswdCodes.clear();
        versions.clear();
        Social.reset();
        lastId = 1000;
        add("janko", "heslo123", 1, 28, "Bratislava").statusMessage = "Ahoj všetci!";
        add("zuzka", "tajne456", 2, 24, "Košice");
        add("peter", "peter789", 1, 35, "Žilina");
        Albums.seed(this);
        Home.seed(this);
        long now = System.currentTimeMillis() / 1000;
        version("locations", "1", now);
        version("galleryCategories", "1", now);
        version("profileCharacteristics", "1", now);
        version("androidApp", "7.4.2", now);
    }

    void version(String name, String version, long timestamp) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("timestamp", timestamp);
        versions.put(name, v);
    }

    User add(String nick, String password, int sex, int age, String city) {
        User u = new User(++lastId, nick, password, sex, age, city);
        users.put(nick.toLowerCase(Locale.ROOT), u);
        return u;
    }

    User user(String nick) {
        return nick == null ? null : users.get(nick.trim().toLowerCase(Locale.ROOT));
    }

    User byId(int id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    static String random() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** One installed app: its device, its instance key and the nonces handed out and not yet used. */
    static final class Instance {
        final String appId;
        final String devId;
        final String key;
        final Set<String> nonces = new HashSet<>();

        Instance(String appId, String devId, String key) {
            this.appId = appId;
            this.devId = devId;
            this.key = key;
        }
    }

    static final class Session {
        final User user;
        final String insId;

        Session(User user, String insId) {
            this.user = user;
            this.insId = insId;
        }
    }
}
