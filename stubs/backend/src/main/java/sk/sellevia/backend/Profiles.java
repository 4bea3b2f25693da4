// The backend stand-in's profiles/, friends/ and meetings/ endpoints (profile, characteristics, similar
// users, profile demand, edit, skin, friends, votes, location lists), the registration service and the
// verification calls, all answered from the state.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * profiles/, friends/ and meetings/ take the signed request General does; the location modules also
 * take a free access token. The registration service (host api.example, api.registration.example)
 * answers its own paths with appData and userData parameters.
 */
final class Profiles {

    static final Pattern SIGNED = Pattern.compile("[a-z.-]+\\.example/(?:[a-z]+/)?v2\\.4\\.2/(?:profiles|friends|meetings|verification|validation)/?");
    static final Pattern REGISTRATION = Pattern.compile("api(?:\\.registration)?\\.example/registration/(?:v1/)?(.*)");
    static final String VERSIONED = "https://api.registration.example/registration/v1/";

    /** country id, region id and city name, with the city's position. */
    static final Object[][] CITIES = {
            {1, 11, "Bratislava", 48.1486, 17.1077}, {1, 11, "Pezinok", 48.2892, 17.2664},
            {1, 12, "Trnava", 48.3774, 17.5872}, {1, 13, "Žilina", 49.2231, 18.7394},
            {1, 13, "Martin", 49.0665, 18.9238}, {1, 14, "Košice", 48.7164, 21.2611},
            {2, 21, "Praha", 50.0755, 14.4378}, {2, 22, "Brno", 49.1951, 16.6068}};
    static final Object[][] REGIONS = {{1, 11, "Bratislavský kraj"}, {1, 12, "Trnavský kraj"},
            {1, 13, "Žilinský kraj"}, {1, 14, "Košický kraj"}, {2, 21, "Praha"}, {2, 22, "Jihomoravský kraj"}};
    private static final Object[][] COUNTRIES = {{1, "Slovensko"}, {2, "Česko"}};
    /** Whispers sent at most; more tells how many matched beyond them. */
    private static final int WHISPERS = 5;

    /** The characteristics of the profile form: id, category, type, title, choices or range, units; "default" is the choice not made. */
    private static final String[][] ITEMS = {
            {"familyStatus", "O mne", "radioButtons", "Rodinný stav", "default:Rodinný stav (nezadaný),slobodny:slobodný/á,zenaty:ženatý/vydatá,rozvedeny:rozvedený/á"},
            {"lookingFor", "O mne", "checkboxes", "Hľadám", "default:Hľadám (nezadané),priatelstvo:priateľstvo,vztah:vzťah,chat:pokec"},
            {"height", "Vzhľad", "numberWithUnits", "Výška", "140-220", "cm"},
            {"weight", "Vzhľad", "numberWithUnits", "Váha", "40-150", "kg"},
            {"aboutMe", "O mne", "text", "Niečo o mne", ""}};
    /** The profile step's own characteristics. */
    static final Set<String> SIMPLE = Set.of("familyStatus", "lookingFor", "height", "weight");

    /** What the stand-in keeps of each user beyond User: friends, votes, skin, characteristic values. */
    static final class Profile {
        final Set<Integer> friends = new HashSet<>();
        final Set<Integer> votes = new HashSet<>();
        int skin;
        final Map<String, JsonObject> values = new LinkedHashMap<>();
        /** The choices (id:key) the user turned down when the profile demand proposed them. */
        final Set<String> declined = new HashSet<>();
        String phone;
        String email;
        boolean age;
        boolean agreement;
        /** Blocked by the staff until the owner verifies the account (the age, if unverified, then the phone by SMS). */
        boolean blocked;
    }

    private static final Map<User, Profile> PROFILES = new WeakHashMap<>();
    /** phone or e-mail to the code sent to it and not yet confirmed. */
    static final Map<String, String> CODES = new LinkedHashMap<>();

    private Profiles() {
    }

    static Profile of(User u) {
        return PROFILES.computeIfAbsent(u, x -> new Profile());
    }

    // ---- signed modules ----

    static MockResponse answer(String method, JsonObject request) {
        State.Session session = Backend.state.sessions.get(Backend.str(request, "access_token"));
        JsonObject asked = request.has("modules") && request.get("modules").isJsonObject() ? request.getAsJsonObject("modules") : new JsonObject();
        boolean location = asked.keySet().stream().allMatch(k -> k.startsWith("location"));
        if (session == null) {
            throw new Backend.Err(301, "ExpiredToken", "access token expired");
        }
        if (session.user == null && !location) {
            throw new Backend.Err(406, "UnauthorizedUserAccess", "not signed in");
        }
        User me = session.user;
        JsonObject modules = new JsonObject();
        for (Map.Entry<String, JsonElement> e : asked.entrySet()) {
            JsonObject a = e.getValue() != null && e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
            modules.add(e.getKey(), module(e.getKey(), method, a, me));
        }
        JsonObject data = new JsonObject();
        data.add("modules", modules);
        return Backend.ok(data);
    }

    private static JsonElement module(String name, String method, JsonObject a, User me) {
        switch (name) {
            case "userFull": {
                User u = user(a, me);
                Social.visit(me, u);
                JsonObject o = u.full();
                o.addProperty("isFriend", of(me).friends.contains(u.id));
                o.addProperty("profileSkin", of(u).skin);
                // As the profile reads it: 1 may vote, 2 has no profile photo to vote with, 3 voted yes.
                o.addProperty("voteState", of(me).votes.contains(u.id) ? 3 : me.profilePhotoId == 0 ? 2 : 1);
                return o;
            }
            case "characteristics":
                return characteristics(user(a, me));
            case "userProfileSimple":
                return profileDetails(user(a, me));
            case "similarProfiles": {
                JsonArray users = new JsonArray();
                User u = user(a, me);
                int count = a.has("count") ? a.get("count").getAsInt() : 3;
                for (User other : Backend.state.users.values()) {
                    if (other != u && other != me && users.size() < count) {
                        users.add(People.lite(other));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("users", users);
                return o;
            }
            case "userProfileItemsList":
                return itemsList(false);
            case "userProfileItemsListSimple":
                return itemsList(true);
            case "userProfileValues":
            case "userProfileValuesSimple": {
                JsonArray values = new JsonArray();
                of(user(a, me)).values.values().forEach(values::add);
                JsonObject o = new JsonObject();
                o.add("values", values);
                return o;
            }
            case "profileItems":
                return saveItems(me, a);
            case "profileSkin":
                of(me).skin = a.get("idSkin").getAsInt();
                return result(true);
            case "profileDemand":
                return method.equals("PUT") ? answerDemand(me, a) : demand(me);
            case "friends": {
                if (method.equals("GET")) {
                    return Social.friendList(a, me);
                }
                User u = Backend.state.byId(a.get("idUser").getAsInt());
                JsonObject o = new JsonObject();
                JsonObject msg = new JsonObject();
                if (u == null || u == me) {
                    msg.addProperty("friends", "Tohto používateľa nemôžeš pridať medzi priateľov.");
                    o.add("errors", msg);
                } else if (method.equals("DELETE")) {
                    of(me).friends.remove(u.id);
                    msg.addProperty("friends", u.nick + " už nie je medzi tvojimi priateľmi.");
                    o.add("info", msg);
                } else {
                    of(me).friends.add(u.id);
                    msg.addProperty("friends", u.nick + " je medzi tvojimi priateľmi.");
                    o.add("info", msg);
                }
                return o;
            }
            case "meeting": {
                if (method.equals("GET")) {
                    return People.cards(a, me);
                }
                User u = Backend.state.byId(a.get("idOponent").getAsInt());
                if (u == null) {
                    throw new Backend.Err(204, "BadParameter", "no such user");
                }
                People.of(me).seen.add(u.id);
                if (a.get("vote").getAsInt() == 1) {
                    of(me).votes.add(u.id);
                }
                JsonObject o = new JsonObject();
                o.addProperty("match", of(u).votes.contains(me.id) && of(me).votes.contains(u.id));
                JsonObject info = new JsonObject();
                info.addProperty("vote", "Hlas pre " + u.nick + " bol zaznamenaný.");
                o.add("info", info);
                return o;
            }
            case "userLocation": {
                // GET reads the signed user's city; PUT moves the user to a city that the lists know
                // (the profile items' PUT sends it with an empty or no city: the city stays).
                if (method.equals("PUT")) {
                    String city = Backend.str(a.getAsJsonObject("data"), "city");
                    if (city == null || city.isEmpty()) {
                        return result(true);
                    }
                    if (Arrays.stream(CITIES).noneMatch(c -> c[2].equals(city))) {
                        throw new Backend.Err(150, "InvalidCity");
                    }
                    me.city = city;
                    return result(true);
                }
                JsonObject o = new JsonObject();
                o.addProperty("city", me.city);
                return o;
            }
            case "locationList":
                return locationList(Backend.str(a, "type"), a.has("id") ? a.get("id").getAsInt() : 0);
            case "locationCityWhisper":
                return whisper(Backend.str(a, "namePart"));
            case "locationGpsCity":
                return gps(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble());
            case "phoneValidation":
            case "emailValidation":
                return result(valid(name, Backend.str(a.getAsJsonObject("data"), name.startsWith("phone") ? "phone" : "email")));
            case "phoneCode":
            case "emailCode":
                return code(me, name.startsWith("phone") ? "phone" : "email", method, a.getAsJsonObject("data"));
            default:
                JsonElement general = General.MODULES.containsKey(name) ? General.MODULES.get(name).answer(method, a, me) : null;
                if (general == null) {
                    throw new Backend.Err(100, "UnknownMethod", "unknown module " + name);
                }
                return general;
        }
    }

    /** The general/ modules of verification: userAge (PUT), agreement (POST), userAccount (DELETE). */
    static void registerGeneral() {
        General.MODULES.putIfAbsent("userAge", (method, a, me) -> {
            JsonObject d = a.getAsJsonObject();
            boolean adult = adult(d.get("day").getAsInt(), d.get("month").getAsInt(), d.get("year").getAsInt());
            if (!adult) {
                throw new Backend.Err(140, "BirthDateInvalid", "under 18");
            }
            of(me).age = true;
            return result(true);
        });
        General.MODULES.putIfAbsent("agreement", (method, a, me) -> {
            of(me).agreement = true;
            return result(true);
        });
        General.MODULES.putIfAbsent("userAccount", (method, a, me) -> {
            Backend.state.users.values().remove(me);
            Backend.state.sessions.values().removeIf(s -> s.user == me);
            return result(true);
        });
    }

    private static User user(JsonObject a, User me) {
        if (!a.has("idUser") || a.get("idUser").isJsonNull()) {
            return me;
        }
        User u = Backend.state.byId(a.get("idUser").getAsInt());
        if (u == null) {
            throw new Backend.Err(404, "UserNotFound", "no such user");
        }
        return u;
    }

    private static JsonObject result(boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    // ---- characteristics ----

    private static JsonObject category(String[] item) {
        JsonObject c = new JsonObject();
        c.addProperty("id", item[0]);
        c.addProperty("title", item[3]);
        c.addProperty("type", item[2]);
        c.addProperty("weight", 1);
        if (item[2].equals("numberWithUnits")) {
            String[] range = item[4].split("-");
            c.addProperty("min", Integer.parseInt(range[0]));
            c.addProperty("max", Integer.parseInt(range[1]));
            c.addProperty("units", item[5]);
            c.addProperty("emptyValue", "Nezadané");
        } else if (!item[4].isEmpty()) {
            JsonArray items = new JsonArray();
            for (String choice : item[4].split(",")) {
                JsonObject i = new JsonObject();
                i.addProperty("id", choice.split(":")[0]);
                i.addProperty("title", choice.split(":")[1]);
                items.add(i);
            }
            c.add("items", items);
        } else {
            c.addProperty("textPlaceholder", item[3]);
        }
        return c;
    }

    private static JsonObject itemsList(boolean simple) {
        JsonArray categories = new JsonArray();
        if (simple) {
            for (String[] item : ITEMS) {
                if (SIMPLE.contains(item[0])) {
                    categories.add(category(item));
                }
            }
        } else {
            Map<String, JsonArray> byTitle = new LinkedHashMap<>();
            for (String[] item : ITEMS) {
                byTitle.computeIfAbsent(item[1], t -> new JsonArray()).add(category(item));
            }
            int id = 0;
            for (Map.Entry<String, JsonArray> e : byTitle.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", id++);
                c.addProperty("categoryTitle", e.getKey());
                c.add("categoryItems", e.getValue());
                categories.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        return o;
    }

    private static String[] item(String id) {
        for (String[] item : ITEMS) {
            if (item[0].equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Whether the user has set the characteristic: a key that is neither empty nor the choice not made. */
    static boolean filled(User u, String id) {
        JsonObject value = of(u).values.get(id);
        for (JsonElement key : value == null ? new JsonArray() : value.getAsJsonArray("itemIds")) {
            if (!unset(key.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean unset(String key) {
        return key.isEmpty() || key.equals("default");
    }

    /** Keeps each value whose characteristic exists and whose choices are its own; a wrong one refuses all. */
    static JsonObject saveItems(User me, JsonObject a) {
        Map<String, JsonObject> saved = new LinkedHashMap<>(of(me).values);
        for (JsonElement v : a.getAsJsonArray("values")) {
            JsonObject value = v.getAsJsonObject();
            String id = Backend.str(value, "id");
            String[] item = item(id);
            String error = item == null ? "Neznáma položka" : null;
            for (JsonElement key : value.getAsJsonArray("itemIds")) {
                String k = key.getAsString();
                if (error == null && !k.isEmpty() && !choiceOk(item, k)) {
                    error = "Neplatná hodnota: " + k;
                }
            }
            if (error != null) {
                JsonObject o = result(false);
                JsonArray errors = new JsonArray();
                JsonObject e = new JsonObject();
                e.addProperty("id", id);
                e.addProperty("message", error);
                errors.add(e);
                o.add("errors", errors);
                return o;
            }
            saved.put(id, value);
        }
        of(me).values.clear();
        of(me).values.putAll(saved);
        return result(true);
    }

    private static boolean choiceOk(String[] item, String key) {
        if (item[2].equals("text")) {
            return true;
        }
        if (item[2].equals("numberWithUnits")) {
            String[] range = item[4].split("-");
            try {
                int n = Integer.parseInt(key);
                return n >= Integer.parseInt(range[0]) && n <= Integer.parseInt(range[1]);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return ("," + item[4]).contains("," + key + ":");
    }

    private static String title(String[] item, String key) {
        if (!item[2].equals("radioButtons") && !item[2].equals("checkboxes")) {
            return key;
        }
        for (String choice : item[4].split(",")) {
            if (choice.startsWith(key + ":")) {
                return choice.split(":")[1];
            }
        }
        return key;
    }

    /** The filled characteristics by category, as the profile shows them. */
    private static JsonObject characteristics(User u) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject value : of(u).values.values()) {
            String[] item = item(Backend.str(value, "id"));
            JsonArray items = new JsonArray();
            for (JsonElement key : value.getAsJsonArray("itemIds")) {
                if (!unset(key.getAsString())) {
                    JsonObject i = new JsonObject();
                    i.addProperty("title", title(item, key.getAsString()));
                    i.addProperty("unit", item.length > 5 ? item[5] : null);
                    items.add(i);
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", item[0]);
            section.addProperty("title", item[3]);
            section.addProperty("type", item[2]);
            section.addProperty("customText", Backend.str(value, "customText"));
            section.add("items", items);
            sections.computeIfAbsent(item[1], t -> new JsonArray()).add(section);
        }
        JsonArray categories = new JsonArray();
        int icon = 1;
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("title", e.getKey());
            c.addProperty("icon", icon++);
            c.add("sections", e.getValue());
            categories.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        return o;
    }

    /** The title and value of each filled characteristic, as the meeting detail lists them. */
    private static JsonObject profileDetails(User u) {
        JsonArray details = new JsonArray();
        for (JsonElement c : characteristics(u).getAsJsonArray("categories")) {
            for (JsonElement section : c.getAsJsonObject().getAsJsonArray("sections")) {
                List<String> values = new ArrayList<>();
                for (JsonElement i : section.getAsJsonObject().getAsJsonArray("items")) {
                    String unit = Backend.str(i.getAsJsonObject(), "unit");
                    values.add(Backend.str(i.getAsJsonObject(), "title") + (unit == null ? "" : " " + unit));
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("title", Backend.str(section.getAsJsonObject(), "title"));
                detail.addProperty("value", String.join(", ", values));
                details.add(detail);
            }
        }
        JsonObject o = new JsonObject();
        o.add("profileDetails", details);
        return o;
    }

    /**
     * Proposes one choice of the first onboarding characteristic with choices that the signed user
     * hasn't set: its first choice the user hasn't turned down (the key as the value, its title in
     * the question).
     */
    private static JsonObject demand(User me) {
        JsonObject o = new JsonObject();
        for (String[] item : ITEMS) {
            if (!SIMPLE.contains(item[0]) || filled(me, item[0]) || !item[2].equals("radioButtons") && !item[2].equals("checkboxes")) {
                continue;
            }
            for (String choice : item[4].split(",")) {
                String key = choice.split(":")[0];
                if (!unset(key) && !of(me).declined.contains(item[0] + ":" + key)) {
                    o.addProperty("question", "Doplníš si do profilu: " + item[3] + " – " + title(item, key) + "?");
                    o.addProperty("item", item[0]);
                    o.addProperty("value", key);
                    o.addProperty("result", true);
                    return o;
                }
            }
        }
        o.addProperty("result", false);
        return o;
    }

    /** The answer to a proposed choice (idAnswer 1 yes, 0 no, 2 skip): a yes stores it, a no turns it down, a skip leaves it. */
    private static JsonObject answerDemand(User me, JsonObject a) {
        String id = Backend.str(a, "idItem");
        String value = Backend.str(a, "idValue");
        String[] item = id == null ? null : item(id);
        boolean ok = item != null && value != null && choiceOk(item, value);
        int answer = a.has("idAnswer") ? a.get("idAnswer").getAsInt() : -1;
        if (ok && answer == 1) {
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            JsonArray keys = new JsonArray();
            keys.add(value);
            v.add("itemIds", keys);
            v.addProperty("customText", "");
            of(me).values.put(id, v);
        } else if (ok && answer == 0) {
            of(me).declined.add(id + ":" + value);
        }
        return result(ok);
    }

    // ---- locations ----

    private static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray list(String type, int id) {
        JsonArray list = new JsonArray();
        if ("countries".equals(type)) {
            for (Object[] c : COUNTRIES) {
                list.add(named((Integer) c[0], (String) c[1]));
            }
        } else if ("regions".equals(type)) {
            for (Object[] r : REGIONS) {
                if ((Integer) r[0] == id) {
                    list.add(named((Integer) r[1], (String) r[2]));
                }
            }
        } else if ("cities".equals(type)) {
            for (Object[] c : CITIES) {
                if ((Integer) c[1] == id) {
                    list.add(named(0, (String) c[2]));
                }
            }
        } else {
            throw new Backend.Err(204, "BadParamater", "list type " + type);
        }
        return list;
    }

    private static JsonObject locationList(String type, int id) {
        JsonObject o = new JsonObject();
        o.add(type, list(type, id));
        return o;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject whisper(String namePart) {
        JsonArray cities = new JsonArray();
        int more = 0;
        String part = plain(namePart == null ? "" : namePart.trim());
        for (Object[] c : CITIES) {
            if (!part.isEmpty() && plain((String) c[2]).startsWith(part)) {
                if (cities.size() < WHISPERS) {
                    JsonObject w = new JsonObject();
                    w.addProperty("name", (String) c[2]);
                    cities.add(w);
                } else {
                    more++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", cities.size() > 0);
        o.addProperty("more", more);
        o.add("cities", cities);
        return o;
    }

    /** The nearest known city within 50 km of the position. */
    static JsonObject gps(double latitude, double longitude) {
        Object[] best = null;
        double bestKm = 50;
        for (Object[] c : CITIES) {
            double dLat = Math.toRadians((Double) c[3] - latitude);
            double dLon = Math.toRadians((Double) c[4] - longitude) * Math.cos(Math.toRadians(latitude));
            double km = 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        JsonObject o = result(best != null);
        if (best != null) {
            JsonObject city = new JsonObject();
            city.addProperty("name", (String) best[2]);
            city.addProperty("latitude", String.valueOf(best[3]));
            city.addProperty("longitude", String.valueOf(best[4]));
            o.add("city", city);
        }
        return o;
    }

    // ---- registration and unsigned verification ----

    /**
     * A query value, or a form field of the body, that the app URL-encoded before Retrofit encoded it
     * again is decoded once more.
     */
    private static JsonObject param(RecordedRequest r, String name) {
        okhttp3.HttpUrl url = r.getRequestUrl();
        String v = (form(r) ? url.newBuilder().encodedQuery(r.getBody().readUtf8()).build() : url).queryParameter(name);
        if (v == null) {
            return new JsonObject();
        }
        if (v.startsWith("%")) {
            v = URLDecoder.decode(v, StandardCharsets.UTF_8);
        }
        return JsonParser.parseString(v).getAsJsonObject();
    }

    private static boolean form(RecordedRequest r) {
        return String.valueOf(r.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded");
    }

    static MockResponse registration(RecordedRequest r, String path) {
        boolean get = r.getMethod().equals("GET");
        boolean fields = get || form(r);
        JsonObject body = fields ? new JsonObject() : JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
        JsonObject user = fields ? param(r, "userData") : body.has("userData") ? body.getAsJsonObject("userData") : new JsonObject();
        switch (path.replaceAll("/$", "")) {
            case "rtmUrl": {
                JsonObject o = new JsonObject();
                o.addProperty("rtmUrl", VERSIONED);
                o.addProperty("newestAppVersion", "7.4.2");
                o.addProperty("newesteAppVersion", "7.4.2");
                o.addProperty("updateType", 0);
                return json(o);
            }
            case "validation/username": {
                String nick = checkNick(Backend.str(user, "username"));
                JsonObject o = result(Backend.state.user(nick) == null);
                if (Backend.state.user(nick) != null) {
                    JsonArray nicks = new JsonArray();
                    for (int i = 1; nicks.size() < 3; i++) {
                        if (Backend.state.user(nick + i) == null) {
                            nicks.add(nick + i);
                        }
                    }
                    o.add("nicks", nicks);
                }
                return json(o);
            }
            case "validation/asl":
                checkAsl(user);
                return json(result(true));
            case "validation/password":
                // The password is taken from the body only, never from the URL.
                if (get) {
                    throw new Backend.Err(100, "UnknownMethod", "GET " + path);
                }
                checkPassword(Backend.str(user, "password"), Backend.str(user, "passwordReprise"));
                return json(result(true));
            case "validation/phone":
                checkPhone(Backend.str(user, "phone"));
                return json(result(true));
            case "register": {
                String nick = checkNick(Backend.str(user, "username"));
                if (Backend.state.user(nick) != null) {
                    throw new Backend.Err(104, "NickAlreadyExists");
                }
                checkAsl(user);
                checkPassword(Backend.str(user, "password"), Backend.str(user, "passwordReprise"));
                if (!user.has("tos") || !user.get("tos").getAsBoolean()) {
                    throw new Backend.Err(204, "BadParamater", "terms not accepted");
                }
                LocalDate born = born(Backend.str(user, "birthDate"));
                User u = Backend.state.add(nick, Backend.str(user, "password"), user.get("sex").getAsInt(),
                        java.time.Period.between(born, LocalDate.now()).getYears(), Backend.str(user, "city"));
                of(u).phone = Backend.str(user, "phone");
                return json(result(true));
            }
            case "list/countries":
                return json(locationList("countries", 0));
            case "list/regions":
                return json(locationList("regions", user.get("id").getAsInt()));
            case "list/cities":
                return json(locationList("cities", user.get("id").getAsInt()));
            case "location/cityWhisper":
                return json(whisper(Backend.str(user, "namePart")));
            case "location/gps":
                return json(gps(user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble()));
            case "verification/canVerify": {
                User u = signIn(user);
                JsonObject o = result(true);
                o.addProperty("phone", of(u).phone);
                o.addProperty("age", !of(u).age);
                return json(o);
            }
            case "verification/verifyBySms":
                if (get) {
                    User u = signIn(user);
                    String phone = Backend.str(user, "phone");
                    if (!Backend.str(user, "code").equals(CODES.get(phone))) {
                        throw new Backend.Err(170, "InvalidCode", "wrong code");
                    }
                    CODES.remove(phone);
                    of(u).phone = phone;
                    of(u).blocked = false;
                    return json(result(true));
                }
                signIn(user);
                checkPhone(Backend.str(user, "phone"));
                // As with the signed phoneCode module, this stub only stores the four-digit code
                // in CODES and sends no SMS, unlike the real registration service, which texts it
                // to the phone.
                CODES.put(Backend.str(user, "phone"), newCode(4));
                return json(result(true));
            case "settings/age": {
                User u = signIn(user);
                if (!adult(user.get("day").getAsInt(), user.get("month").getAsInt(), user.get("year").getAsInt())) {
                    throw new Backend.Err(140, "BirthDateInvalid", "under 18");
                }
                of(u).age = true;
                return json(result(true));
            }
            case "settings/deleteUser": {
                User u = signIn(user);
                Backend.state.users.values().remove(u);
                return json(result(true));
            }
            default:
                throw new Backend.Err(100, "UnknownMethod", r.getMethod() + " registration/" + path);
        }
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Backend.GSON.toJson(o));
    }

    private static User signIn(JsonObject user) {
        User u = Backend.state.user(Backend.str(user, "username"));
        if (u == null || !u.password.equals(Backend.str(user, "password"))) {
            throw new Backend.Err(230, "IncorrectLoginOrPassword");
        }
        return u;
    }

    private static String checkNick(String nick) {
        if (nick == null || nick.isEmpty()) {
            throw new Backend.Err(103, "NickEmpty");
        }
        if (nick.length() < 3) {
            throw new Backend.Err(102, "NickTooShort");
        }
        if (nick.length() > 20) {
            throw new Backend.Err(101, "NickTooLong");
        }
        if (!Character.isLetter(nick.charAt(0))) {
            throw new Backend.Err(107, "NickInvalidStartChar");
        }
        if (!nick.matches("[\\p{L}0-9._-]+")) {
            throw new Backend.Err(100, "NickUnexpectedChar");
        }
        return nick;
    }

    private static void checkPassword(String password, String reprise) {
        if (password == null || password.isEmpty()) {
            throw new Backend.Err(114, "PassEmpty");
        }
        if (password.length() < 6) {
            throw new Backend.Err(112, "PassTooShort");
        }
        if (password.length() > 30) {
            throw new Backend.Err(111, "PassTooLong");
        }
        if (reprise != null && !reprise.equals(password)) {
            throw new Backend.Err(113, "PassMismatch");
        }
    }

    private static void checkPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Backend.Err(4, "PHONEISEMPTY");
        }
        String digits = phone.replaceAll("[ +]", "");
        if (!digits.matches("[0-9]{9,15}")) {
            throw new Backend.Err(digits.length() > 15 ? 161 : 160, digits.length() > 15 ? "PhoneTooLong" : "InvalidPhone");
        }
    }

    /** sex 1 or 2, a past birth date of an adult, a known city. */
    private static void checkAsl(JsonObject user) {
        int sex = user.has("sex") ? user.get("sex").getAsInt() : 0;
        if (sex != 1 && sex != 2) {
            throw new Backend.Err(130, "SexInvalid");
        }
        String birth = Backend.str(user, "birthDate");
        if (birth == null || birth.isEmpty()) {
            throw new Backend.Err(141, "BirthDateEmpty");
        }
        LocalDate born = born(birth);
        if (born.isAfter(LocalDate.now())) {
            throw new Backend.Err(142, "BirthDateFuture");
        }
        if (!adult(born.getDayOfMonth(), born.getMonthValue(), born.getYear())) {
            throw new Backend.Err(140, "BirthDateInvalid");
        }
        String city = Backend.str(user, "city");
        boolean known = false;
        for (Object[] c : CITIES) {
            known |= c[2].equals(city);
        }
        if (!known) {
            throw new Backend.Err(150, "InvalidCity");
        }
    }

    /** The birth date as the date picker writes it, d.M.yyyy. */
    private static LocalDate born(String birth) {
        try {
            return LocalDate.parse(birth, java.time.format.DateTimeFormatter.ofPattern("d.M.yyyy"));
        } catch (RuntimeException e) {
            throw new Backend.Err(140, "BirthDateInvalid");
        }
    }

    private static boolean adult(int day, int month, int year) {
        try {
            return !LocalDate.of(year, month, day).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            throw new Backend.Err(140, "BirthDateInvalid");
        }
    }

    // ---- signed verification ----

    private static boolean valid(String name, String value) {
        return value != null && (name.startsWith("phone") ? value.replaceAll("[ +]", "").matches("[0-9]{9,15}")
                : value.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}"));
    }

    /** GET sends a new code to the phone or e-mail; POST confirms it and keeps it verified, or refuses a wrong one. */
    private static JsonObject code(User me, String kind, String method, JsonObject d) {
        String target = Backend.str(d, kind);
        if (!valid(kind, target)) {
            throw new Backend.Err(kind.equals("phone") ? 160 : 120, kind.equals("phone") ? "InvalidPhone" : "InvalidEmail");
        }
        if (method.equals("GET")) {
            // In this stub the code is only kept in CODES and nothing is sent, unlike the real
            // verification service, which sends it to the phone by SMS or to the e-mail address; a
            // caller must read the code from CODES to confirm it.
            CODES.put(target, newCode(kind.equals("phone") ? 4 : 7));
            return result(true);
        }
        if (Backend.str(d, "code") == null || !Backend.str(d, "code").equals(CODES.get(target))) {
            throw new Backend.Err(170, "InvalidCode", "wrong code");
        }
        CODES.remove(target);
        if (kind.equals("phone")) {
            of(me).phone = target;
        } else {
            of(me).email = target;
        }
        return result(true);
    }

    /** A code as long as the app's code screen waits for: 4 digits by SMS, 7 by e-mail. */
    private static String newCode(int digits) {
        int least = (int) Math.pow(10, digits - 1);
        return String.valueOf(least + new java.security.SecureRandom().nextInt(9 * least));
    }
}
