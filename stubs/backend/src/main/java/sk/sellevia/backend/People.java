// The backend stand-in's people and meeting modules: users/ (lists, filter, banner, last visited), meetings-info/,
// meetings/ (cards, filter, matches, interested; the vote itself is in Profiles) and general/ locations.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Lists are computed from the users and their votes, friends and visits. A filtered list that runs
 * short is widened by the request's level: each level lets in the users one more condition kept
 * out (online and photo first, then place, age and sex). Who likes the signed user is shown to
 * Plus users only; the others get a noPlusText.
 */
final class People {

    private static final int CARDS = 20;
    private static final int LAST_VISITED = 21;

    /** What the stand-in keeps of each user for these modules. */
    static final class Data {
        /** The users filter as the app saved it (FilterModel), null until saved. */
        JsonObject filter;
        /** The meeting filter: sex (0 any), age (the highest, 150 any), location (region id, 0 any). */
        JsonObject meetingFilter;
        /** Users this one voted on, yes or no. */
        final Set<Integer> seen = new HashSet<>();
    }

    private static final Map<User, Data> DATA = new WeakHashMap<>();

    private People() {
    }

    static Data of(User u) {
        return DATA.computeIfAbsent(u, x -> new Data());
    }

    static void register() {
        General.MODULES.put("allUsers", (m, a, me) -> list(me, obj(a), true, others(me, Comparator.comparing((User u) -> !u.online()).thenComparing(u -> -u.id))));
        General.MODULES.put("newUsers", (m, a, me) -> list(me, obj(a), true, others(me, Comparator.comparing((User u) -> -u.registered).thenComparing(u -> -u.id))));
        General.MODULES.put("myFriends", (m, a, me) -> list(me, obj(a), false, others(me, Comparator.comparing((User u) -> !u.online()).thenComparing(u -> u.nick))
                .stream().filter(u -> Profiles.of(me).friends.contains(u.id)).collect(Collectors.toList())));
        General.MODULES.put("filter", People::filter);
        General.MODULES.put("banner", (m, a, me) -> {
            // No campaign runs, so there is never a banner to show.
            JsonObject o = new JsonObject();
            o.addProperty("result", false);
            o.add("banner", null);
            return o;
        });
        General.MODULES.put("lastVisitedProfiles", (m, a, me) -> lastVisited(me));
        General.MODULES.put("locationGpsCity", (m, a, me) -> Profiles.gps(obj(a).get("latitude").getAsDouble(), obj(a).get("longitude").getAsDouble()));
        General.MODULES.put("newMatches", (m, a, me) -> brief(matches(me)));
        General.MODULES.put("newInterested", (m, a, me) -> brief(interested(me)));
        General.MODULES.put("locations", (m, a, me) -> {
            JsonArray list = new JsonArray();
            // The regions, after "any region" (id 0), where a new meeting filter points.
            List<Object[]> regions = new ArrayList<>(List.of(new Object[][]{{0, 0, "Všetky kraje"}}));
            regions.addAll(List.of(Profiles.REGIONS));
            for (Object[] r : regions) {
                JsonObject t = new JsonObject();
                t.addProperty("id", (Integer) r[1]);
                t.addProperty("name", (String) r[2]);
                t.addProperty("level", 1);
                t.addProperty("idOrder", list.size());
                list.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        General.MODULES.put("meetingFilter", People::meetingFilter);
        General.MODULES.put("meetingMatches", People::meetingMatches);
        General.MODULES.put("meetingInterested", People::meetingInterested);
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<User> others(User me, Comparator<User> order) {
        return Backend.state.users.values().stream().filter(u -> u != me).sorted(order).collect(Collectors.toList());
    }

    // ---- users/ ----

    /**
     * One page of the users that pass the request's filter at its level; without one, the saved
     * filter when it applies to the list.
     */
    private static JsonObject list(User me, JsonObject a, boolean savedFilter, List<User> users) {
        JsonObject filter = obj(a.get("filter"));
        if (filter.size() == 0 && savedFilter && of(me).filter != null) {
            filter = of(me).filter;
        }
        int level = filter.has("level") ? filter.get("level").getAsInt() : 0;
        Predicate<User> now = passes(filter, level);
        Predicate<User> before = level > 0 ? passes(filter, level - 1) : u -> false;
        List<User> found = users.stream().filter(now.and(before.negate())).collect(Collectors.toList());
        JsonObject pager = obj(a.get("pager"));
        int start = pager.has("start") ? pager.get("start").getAsInt() : 0;
        int count = pager.has("count") ? pager.get("count").getAsInt() : found.size();
        JsonArray page = new JsonArray();
        for (User u : found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()))) {
            page.add(lite(u));
        }
        JsonObject o = new JsonObject();
        o.add("users", page);
        return o;
    }

    /**
     * The conditions of a filter; level 1 drops online and photo, 2 also the place, 3 the age and 4
     * the sex. The nick always holds.
     */
    static Predicate<User> passes(JsonObject f, int level) {
        String nick = Backend.str(f, "nick");
        String location = Backend.str(f, "location");
        return u -> (nick == null || u.nick.toLowerCase(Locale.ROOT).contains(nick.trim().toLowerCase(Locale.ROOT)))
                && (level >= 1 || !bool(f, "online") || u.online())
                && (level >= 1 || !bool(f, "profilePhoto") || Albums.profilePhotoJson(u) != null)
                && (level >= 2 || location == null || location.isEmpty() || location.equalsIgnoreCase(u.city))
                && (level >= 3 || !f.has("age") || !f.get("age").isJsonArray() || inAge(u, f.getAsJsonArray("age")))
                && (level >= 4 || !f.has("sex") || f.get("sex").isJsonNull() || f.get("sex").getAsInt() == 0 || f.get("sex").getAsInt() == u.sex);
    }

    private static boolean bool(JsonObject f, String name) {
        return f.has(name) && !f.get(name).isJsonNull() && f.get(name).getAsBoolean();
    }

    /** The top of the age range is 65 or more for "65+". */
    private static boolean inAge(User u, JsonArray age) {
        int max = age.get(1).getAsInt();
        return u.age >= age.get(0).getAsInt() && (max >= 65 || u.age <= max);
    }

    /** A user as a row of a users list reads it (UserLite). */
    static JsonObject lite(User u) {
        JsonObject o = Blocking.lite(u);
        o.addProperty("profilePhotoUrl", Albums.profilePhotoUrl(u));
        o.addProperty("photoTest", 0);
        o.addProperty("skin", Profiles.of(u).skin);
        return o;
    }

    /** GET reads the saved filter (none yet: no conditions, sex 0 for either); PUT saves the one sent. */
    private static JsonElement filter(String method, JsonElement a, User me) {
        Data d = of(me);
        if (method.equals("PUT")) {
            d.filter = obj(a).deepCopy();
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            return o;
        }
        if (d.filter != null) {
            return d.filter;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sex", 0);
        o.addProperty("online", false);
        return o;
    }

    /** The users whose profiles the signed user opened, the last first, each once. */
    private static JsonObject lastVisited(User me) {
        List<Object[]> visits = new ArrayList<>();
        Social.visits.forEach((visited, list) -> list.stream().filter(v -> v.visitor == me.id)
                .forEach(v -> visits.add(new Object[]{visited, v.time})));
        visits.sort(Comparator.comparing((Object[] v) -> -(Long) v[1]));
        Set<Integer> ids = new LinkedHashSet<>();
        for (Object[] v : visits) {
            ids.add((Integer) v[0]);
        }
        JsonArray users = new JsonArray();
        for (int id : ids) {
            User u = Backend.state.byId(id);
            if (u != null && users.size() < LAST_VISITED) {
                users.add(lite(u));
            }
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        return o;
    }

    // ---- meetings/ and meetings-info/ ----

    static boolean liked(User who, User whom) {
        return Profiles.of(who).votes.contains(whom.id);
    }

    private static List<User> matches(User me) {
        return others(me, Comparator.comparing((User u) -> -u.id)).stream()
                .filter(u -> liked(me, u) && liked(u, me)).collect(Collectors.toList());
    }

    static List<User> interested(User me) {
        return others(me, Comparator.comparing((User u) -> -u.id)).stream()
                .filter(u -> liked(u, me) && !of(me).seen.contains(u.id)).collect(Collectors.toList());
    }

    private static JsonObject brief(List<User> users) {
        JsonArray list = new JsonArray();
        users.stream().limit(3).forEach(u -> list.add(u.simple()));
        JsonObject o = new JsonObject();
        o.addProperty("count", users.size());
        o.add("users", list);
        return o;
    }

    /** 1: the signed user has a profile photo and may vote; 2: no photo yet. */
    private static int photoState(User me) {
        return Albums.profilePhotoJson(me) != null ? 1 : 2;
    }

    /** A user as the meeting reads it (UserFull). */
    static JsonObject full(User me, User u) {
        JsonObject o = u.full();
        o.addProperty("isFriend", Profiles.of(me).friends.contains(u.id));
        o.addProperty("profileSkin", Profiles.of(u).skin);
        o.addProperty("voteState", liked(me, u) ? 1 : 0);
        return o;
    }

    /** Cards to vote on: users not voted on yet who pass the meeting filter, idOponent first. */
    static JsonObject cards(JsonObject a, User me) {
        JsonObject f = meetingFilterOf(me);
        int sex = f.get("sex").getAsInt();
        int age = f.get("age").getAsInt();
        int region = f.get("location").getAsInt();
        List<User> cards = others(me, Comparator.comparing((User u) -> -u.id)).stream()
                .filter(u -> !of(me).seen.contains(u.id) && (sex == 0 || u.sex == sex) && u.age <= age
                        && (region == 0 || region == regionOf(u.city)))
                .limit(CARDS).collect(Collectors.toList());
        User first = a.has("idOponent") && !a.get("idOponent").isJsonNull() ? Backend.state.byId(a.get("idOponent").getAsInt()) : null;
        if (first != null && first != me) {
            cards.remove(first);
            cards.add(0, first);
        }
        JsonArray users = new JsonArray();
        cards.forEach(u -> users.add(full(me, u)));
        JsonObject o = new JsonObject();
        o.add("users", users);
        o.addProperty("profilePhotoState", photoState(me));
        if (cards.isEmpty()) {
            o.add("contentInfo", contentInfo("Nikto ďalší tu nie je", "Skús zmeniť filter Stretka.",
                    "Zmeniť filter", "sellevia://sellevia/meeting/filter"));
        }
        o.addProperty("match", false);
        return o;
    }

    private static int regionOf(String city) {
        for (Object[] c : Profiles.CITIES) {
            if (((String) c[2]).equalsIgnoreCase(city)) {
                return (Integer) c[1];
            }
        }
        return 0;
    }

    private static JsonObject meetingFilterOf(User me) {
        Data d = of(me);
        if (d.meetingFilter == null) {
            d.meetingFilter = new JsonObject();
            d.meetingFilter.addProperty("sex", me.sex == 1 ? 2 : me.sex == 2 ? 1 : 0);
            d.meetingFilter.addProperty("age", 150);
            d.meetingFilter.addProperty("location", 0);
        }
        return d.meetingFilter;
    }

    /** GET reads the meeting filter; PUT saves filter {sex, age, location}. */
    private static JsonElement meetingFilter(String method, JsonElement a, User me) {
        JsonObject o = new JsonObject();
        if (method.equals("PUT")) {
            JsonObject f = obj(obj(a).get("filter"));
            JsonObject saved = meetingFilterOf(me);
            for (String key : new String[]{"sex", "age", "location"}) {
                if (f.has(key)) {
                    saved.add(key, f.get(key));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("filter", "Filter Stretka bol uložený.");
            o.add("info", info);
        }
        o.add("filter", meetingFilterOf(me).deepCopy());
        return o;
    }

    private static List<User> page(List<User> users, JsonObject pager) {
        int perPage = pager.has("perPage") && pager.get("perPage").getAsInt() > 0 ? pager.get("perPage").getAsInt() : users.size();
        int page = pager.has("page") ? Math.max(pager.get("page").getAsInt(), 1) : 1;
        int start = Math.min((page - 1) * perPage, users.size());
        return users.subList(start, Math.min(start + perPage, users.size()));
    }

    /** GET lists the matches page by page; DELETE takes back the yes vote for idOponent. */
    private static JsonElement meetingMatches(String method, JsonElement a, User me) {
        JsonObject o = new JsonObject();
        if (method.equals("DELETE")) {
            User u = Backend.state.byId(obj(a).get("idOponent").getAsInt());
            JsonObject info = new JsonObject();
            if (u == null || !(liked(me, u) && liked(u, me))) {
                JsonObject errors = new JsonObject();
                errors.addProperty("meetingMatches", "Táto zhoda neexistuje.");
                o.add("errors", errors);
                info.addProperty("meetingMatches", "Zhodu sa nepodarilo odstrániť.");
            } else {
                Profiles.of(me).votes.remove(u.id);
                of(me).seen.remove(u.id);
                info.addProperty("meetingMatches", u.nick + " už nie je medzi tvojimi zhodami.");
            }
            o.add("info", info);
            return o;
        }
        List<User> matches = matches(me);
        JsonArray users = new JsonArray();
        page(matches, obj(a)).forEach(u -> users.add(full(me, u)));
        o.add("users", users);
        o.addProperty("count", matches.size());
        if (matches.isEmpty()) {
            o.add("contentInfo", contentInfo("Zatiaľ žiadne zhody", "Keď sa páčite navzájom, nájdeš ho tu.", null, null));
        }
        return o;
    }

    /**
     * GET lists who likes the signed user, for Plus users only; POST votes back on one of them, as
     * the meeting vote does.
     */
    private static JsonElement meetingInterested(String method, JsonElement a, User me) {
        JsonObject o = new JsonObject();
        if (method.equals("POST")) {
            JsonObject v = obj(a);
            User u = Backend.state.byId(v.get("idOponent").getAsInt());
            if (u == null) {
                throw new Backend.Err(204, "BadParameter", "no such user");
            }
            vote(me, u, v.get("vote").getAsInt() == 1);
            o.addProperty("match", liked(me, u) && liked(u, me));
            JsonObject info = new JsonObject();
            info.addProperty("vote", "Hlas pre " + u.nick + " bol zaznamenaný.");
            o.add("info", info);
            return o;
        }
        List<User> interested = interested(me);
        JsonArray users = new JsonArray();
        if (me.plus) {
            page(interested, obj(a)).forEach(u -> users.add(full(me, u)));
            if (interested.isEmpty()) {
                o.add("contentInfo", contentInfo("Zatiaľ nikto", "Keď sa niekomu v Stretku zapáčiš, uvidíš ho tu.", null, null));
            }
        } else if (!interested.isEmpty()) {
            o.addProperty("noPlusText", "Komu sa páčiš, uvidíš s Plus.");
            o.add("contentInfo", contentInfo("Páčiš sa " + interested.size() + " ľuďom",
                    "Kto ťa v Stretku označil, uvidíš s plus.", null, null));
        }
        o.add("users", users);
        o.addProperty("count", interested.size());
        o.addProperty("profilePhotoState", photoState(me));
        return o;
    }

    private static JsonObject contentInfo(String title, String body, String button, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("body", body);
        o.add("image", JsonNull.INSTANCE);
        JsonArray buttons = new JsonArray();
        if (button != null) {
            JsonObject b = new JsonObject();
            b.addProperty("title", button);
            b.addProperty("action", action);
            buttons.add(b);
        }
        o.add("buttons", buttons);
        return o;
    }

    static void vote(User voter, User voted, boolean like) {
        of(voter).seen.add(voted.id);
        if (like) {
            Profiles.of(voter).votes.add(voted.id);
        }
    }

    /** Another user's client at work: the user uploads a profile photo, which is approved at once. */
    static void uploadProfilePhoto(User u, byte[] image, String contentType) {
        Albums.Photo p = Albums.store(u, image, contentType);
        Albums.profileAlbum(u).photos.add(0, p);
        u.profilePhotoId = p.id;
    }
}
