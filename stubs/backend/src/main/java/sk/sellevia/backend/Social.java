// The backend stand-in's messages (rp/), friends list, visitors and Plus pricing (plus/), and the long poll that tells of new messages, typing and reading.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Messages between users, each user's contact list (conversations), suspended conversations
 * and visits, all kept in memory. The archive, its search and the visitors' details are
 * for Plus users only; the others get a noPlusText. Long-poll events wait per user until a poll
 * asks for the ones after its ims.
 */
final class Social {

    static final String POLL_HOST = "lp.service.example";
    static final String IMAGE_HOST = "img.service.example";
    /** A poll is held at most this long, then answers "timeout". */
    static final long POLL_HOLD_MS = 4000;
    static final String NO_PLUS = "Táto funkcia je dostupná len s Plus.";

    static final class Msg {
        final long id;
        final int from;
        final int to;
        final String text;
        final long time = System.currentTimeMillis() / 1000;
        final List<String> photos = new ArrayList<>();
        final Set<Integer> hiddenFor = new LinkedHashSet<>();
        boolean read;

        Msg(long id, int from, int to, String text) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
        }

        boolean between(int a, int b) {
            return from == a && to == b || from == b && to == a;
        }
    }

    static final class Visit {
        final int visitor;
        final long time = System.currentTimeMillis() / 1000;

        Visit(int visitor) {
            this.visitor = visitor;
        }
    }

    static final class Event {
        final long seq;
        final String key;
        final JsonElement value;

        Event(long seq, String key, JsonElement value) {
            this.seq = seq;
            this.key = key;
            this.value = value;
        }
    }

    static final List<Msg> messages = new ArrayList<>();
    static final Map<Integer, Set<Integer>> contacts = new HashMap<>();
    static final Map<Integer, Set<Integer>> suspended = new HashMap<>();
    static final Map<Integer, List<Visit>> visits = new HashMap<>();
    static final Map<Integer, List<Event>> events = new HashMap<>();
    static final Map<String, Integer> channels = new HashMap<>();
    static final Map<String, byte[]> images = new HashMap<>();
    static long lastId;
    static long lastSeq;

    interface Module {
        JsonElement answer(String method, JsonObject args, User me);
    }

    private static void put(String name, Module m) {
        General.MODULES.put(name, (method, args, me) ->
                m.answer(method, args != null && args.isJsonObject() ? args.getAsJsonObject() : new JsonObject(), me));
    }

    static void register() {
        put("contactList", Social::contactList);
        put("rpFromUnknownList", (m, a, me) -> {
            JsonObject o = new JsonObject();
            o.add("user", users(me, fromUnknown(me)));
            return o;
        });
        put("suspendList", (m, a, me) -> {
            if (m.equals("DELETE")) {
                JsonObject o = new JsonObject();
                o.addProperty("suspendList", set(suspended, me.id).remove(a.get("idOponent").getAsInt()));
                return o;
            }
            return users(me, set(suspended, me.id));
        });
        put("archivRpList", Social::archivRpList);
        put("archivSearch", Social::archivSearch);
        put("archivDialog", Social::archivDialog);
        put("context", Social::context);
        put("newRp", (m, a, me) -> newRp(me, user(a, "idOponent")));
        put("rpFromNewUser", (m, a, me) -> {
            User opponent = user(a, "idOponent");
            JsonObject o = new JsonObject();
            o.add("user", userFor(opponent, me));
            o.add("messages", dialog(me, opponent, false));
            return o;
        });
        put("rpSearchNick", (m, a, me) -> {
            String nick = Backend.str(a, "nick").toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (User u : Backend.state.users.values()) {
                if (u != me && u.nick.toLowerCase(Locale.ROOT).startsWith(nick)) {
                    list.add(u.simple());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("emptyText", list.size() == 0 ? "Nikoho takého sme nenašli." : null);
            o.add("users", list);
            return o;
        });
        put("rpTyping", (m, a, me) -> {
            JsonObject notify = new JsonObject();
            notify.addProperty("idSender", me.id);
            event(user(a, "idOponent").id, "notify", notify);
            return new JsonPrimitive(true);
        });
        put("secureChannel", (m, a, me) -> {
            String token = State.random();
            channels.put(token, me.id);
            JsonObject o = new JsonObject();
            o.addProperty("channelUrl", "https://" + POLL_HOST + "/lp/" + token);
            o.addProperty("serverTime", lastSeq);
            return o;
        });
        put("smileySkin", (m, a, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", me.plus ? 2 : 1);
            return o;
        });
        put("myInfo", (m, a, me) -> {
            JsonObject o = new JsonObject();
            o.addProperty("isPlus", me.plus);
            o.add("plusExpiration", null);
            return o;
        });
        put("sendRp", Social::sendRp);
        put("interested", Social::interested);
        put("pricing", (m, a, me) -> pricing());
    }

    private Social() {
    }

    static void reset() {
        messages.clear();
        contacts.clear();
        suspended.clear();
        visits.clear();
        events.clear();
        channels.clear();
        images.clear();
        lastId = 5000;
        lastSeq = 1;
    }

    /** The photos of messages, and a message with photos (a multipart POST to rp/). */
    static boolean handles(String host, RecordedRequest r) {
        String type = r.getHeader("Content-Type");
        return host.equals(IMAGE_HOST) && images.containsKey(r.getRequestUrl().encodedPath()) || type != null && type.startsWith("multipart/") && r.getRequestUrl().encodedPath().endsWith("/rp/");
    }

    static MockResponse answer(RecordedRequest r, String host, String path) {
        if (host.equals(IMAGE_HOST)) {
            byte[] image = images.get(path);
            if (image == null) {
                throw new Backend.Err(404, "NotFound");
            }
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(image));
        }
        return General.answer(r.getMethod(), multipart(r, r.getHeader("Content-Type")));
    }

    /**
     * A poll: the events after ims, or "timeout" once POLL_HOLD_MS passed without one, or
     * "nochannel" for a channel the stand-in never handed out.
     */
    static MockResponse poll(RecordedRequest r) throws InterruptedException {
        String token = r.getRequestUrl().pathSegments().get(r.getRequestUrl().pathSize() - 1);
        String imsParam = r.getRequestUrl().queryParameter("ims");
        long ims = imsParam == null || imsParam.isEmpty() ? 0 : Long.parseLong(imsParam);
        JsonArray answer = new JsonArray();
        synchronized (Backend.state) {
            Integer user = channels.get(token);
            long end = System.currentTimeMillis() + POLL_HOLD_MS;
            JsonObject payload = new JsonObject();
            long seq = ims;
            while (user != null) {
                for (Event e : events.getOrDefault(user, new ArrayList<>())) {
                    if (e.seq > ims) {
                        payload.add(e.key, e.value);
                        seq = Math.max(seq, e.seq);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (payload.size() > 0 || left <= 0) {
                    break;
                }
                Backend.state.wait(left);
                user = channels.get(token);
            }
            if (user == null) {
                answer.add("nochannel");
            } else if (payload.size() == 0) {
                answer.add("timeout");
            } else {
                answer.add(payload);
            }
            answer.add(seq);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(Backend.GSON.toJson(answer));
    }

    private static void event(int user, String key, JsonElement value) {
        events.computeIfAbsent(user, k -> new ArrayList<>()).add(new Event(++lastSeq, key, value));
        Backend.state.notifyAll();
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> map, int user) {
        return map.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private static User user(JsonObject args, String name) {
        User u = Backend.state.byId(args.get(name).getAsInt());
        if (u == null) {
            throw new Backend.Err(404, "UserNotFound", "no user " + args.get(name));
        }
        return u;
    }


    /** The user as me sees them: friendship, my unread messages from them, and that photos may go to them (as rpAttachment says). */
    static JsonObject userFor(User u, User me) {
        JsonObject o = u.full();
        o.addProperty("isFriend", Profiles.of(me).friends.contains(u.id));
        o.addProperty("rpCount", unread(u.id, me.id).size());
        o.addProperty("canSendPhotos", true);
        return o;
    }

    private static JsonArray users(User me, Iterable<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) {
            User u = Backend.state.byId(id);
            if (u != null) {
                list.add(userFor(u, me));
            }
        }
        return list;
    }

    private static List<Msg> unread(int from, int to) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.from == from && m.to == to && !m.read) {
                list.add(m);
            }
        }
        return list;
    }

    /** Senders of unread messages to me who are not among my conversations, nor blocked. */
    private static Set<Integer> fromUnknown(User me) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Msg m : messages) {
            if (m.to == me.id && !m.read && !set(contacts, me.id).contains(m.from) && !set(suspended, me.id).contains(m.from)
                    && !me.enemies.contains(m.from)) {
                ids.add(m.from);
            }
        }
        return ids;
    }

    /** Opponents by their last message, newest first. */
    private static List<Integer> opponents(User me, boolean archive) {
        List<Integer> ids = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            int other = m.from == me.id ? m.to : m.from;
            if ((m.from == me.id || m.to == me.id) && !ids.contains(other) && !(archive && m.hiddenFor.contains(me.id))) {
                ids.add(other);
            }
        }
        return ids;
    }

    private static JsonElement contactList(String method, JsonObject args, User me) {
        if (method.equals("DELETE")) {
            // A conversation taken off the list is suspended.
            int id = args.get("idOponent").getAsInt();
            boolean had = set(contacts, me.id).remove(id);
            set(suspended, me.id).add(id);
            JsonObject o = new JsonObject();
            o.addProperty("contactList", had);
            return o;
        }
        if (method.equals("POST")) {
            int id = user(args, "idOponent").id;
            set(suspended, me.id).remove(id);
            JsonObject o = new JsonObject();
            o.addProperty("addToContactlist", set(contacts, me.id).add(id));
            return o;
        }
        List<Integer> ids = opponents(me, false);
        ids.retainAll(set(contacts, me.id));
        return users(me, ids);
    }

    private static JsonObject message(Msg m, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("idMessage", m.id);
        o.addProperty("text", m.text);
        o.addProperty("sendTime", m.time);
        o.addProperty("smileySkin", 1);
        o.addProperty("received", m.from == me.id ? 0 : 1);
        o.addProperty("messageKey", "rp-" + m.id);
        JsonArray photos = new JsonArray();
        for (String url : m.photos) {
            JsonObject p = new JsonObject();
            p.addProperty("tiny", url);
            p.addProperty("small", url);
            p.addProperty("full", url);
            photos.add(p);
        }
        o.add("photos", m.photos.isEmpty() ? JsonNull.INSTANCE : photos);
        return o;
    }

    private static JsonArray dialog(User me, User opponent, boolean archive) {
        JsonArray list = new JsonArray();
        for (Msg m : messages) {
            if (m.between(me.id, opponent.id) && !(archive && m.hiddenFor.contains(me.id))) {
                list.add(message(m, me));
            }
        }
        return list;
    }

    /** My unread messages from the opponent, read from now on; the opponent learns it by long poll. */
    private static JsonObject newRp(User me, User opponent) {
        JsonArray list = new JsonArray();
        JsonArray ids = new JsonArray();
        for (Msg m : unread(opponent.id, me.id)) {
            m.read = true;
            list.add(message(m, me));
            ids.add(m.id);
        }
        if (ids.size() > 0) {
            JsonObject read = new JsonObject();
            read.add(String.valueOf(me.id), ids);
            event(opponent.id, "read", read);
            countNews(me);
        }
        JsonObject o = new JsonObject();
        o.add("user", userFor(opponent, me));
        o.add("messages", list);
        return o;
    }

    /** Unread messages to the user, less those from senders the user blocked (as fromUnknown leaves them off the list). */
    static void countNews(User u) {
        int unread = 0;
        for (Msg m : messages) {
            unread += m.to == u.id && !m.read && !u.enemies.contains(m.from) ? 1 : 0;
        }
        u.news.put("newMessages", unread);
        event(u.id, "rpCount", new JsonPrimitive(unread));
    }

    private static JsonElement context(String method, JsonObject args, User me) {
        User opponent = user(args, "idOponent");
        Long lastRead = null;
        int count = 0;
        int photos = 0;
        for (Msg m : messages) {
            if (m.between(me.id, opponent.id)) {
                count++;
                photos += m.photos.size();
                if (m.from == me.id && m.read) {
                    lastRead = m.id;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("messages", dialog(me, opponent, false));
        o.addProperty("lastReadMessageId", lastRead);
        o.addProperty("archiveMessagesCounts", count);
        o.addProperty("archiveAttachmentsCount", photos);
        o.addProperty("isVerifiedConversation", false);
        o.addProperty("rpTyping", false);
        o.addProperty("rpAttachment", true);
        return o;
    }

    private static JsonElement archivRpList(String method, JsonObject args, User me) {
        JsonObject o = new JsonObject();
        int page = args.has("page") ? args.get("page").getAsInt() : 1;
        o.addProperty("page", page);
        if (!me.plus) {
            o.addProperty("noPlusText", NO_PLUS);
            o.addProperty("count", 0);
            return o;
        }
        String nick = Backend.str(args, "nick");
        List<Integer> ids = new ArrayList<>();
        for (int id : opponents(me, true)) {
            User u = Backend.state.byId(id);
            if (u != null && (nick == null || u.nick.toLowerCase(Locale.ROOT).contains(nick.toLowerCase(Locale.ROOT)))) {
                ids.add(id);
            }
        }
        int perPage = args.has("perPage") ? args.get("perPage").getAsInt() : 15;
        o.addProperty("count", ids.size());
        o.addProperty("emptyText", ids.isEmpty() ? "Archív je prázdny." : null);
        if (!ids.isEmpty()) {
            o.add("archives", users(me, ids.subList(Math.min(ids.size(), (page - 1) * perPage), Math.min(ids.size(), page * perPage))));
        }
        return o;
    }

    private static JsonElement archivSearch(String method, JsonObject args, User me) {
        JsonObject o = new JsonObject();
        int page = args.has("page") ? args.get("page").getAsInt() : 1;
        int perPage = args.has("perPage") ? args.get("perPage").getAsInt() : 15;
        o.addProperty("page", page);
        JsonArray found = new JsonArray();
        if (me.plus) {
            String text = Backend.str(args, "text").toLowerCase(Locale.ROOT);
            String nick = Backend.str(args, "nick");
            for (int i = messages.size() - 1; i >= 0; i--) {
                Msg m = messages.get(i);
                User other = Backend.state.byId(m.from == me.id ? m.to : m.from);
                if ((m.from == me.id || m.to == me.id) && !m.hiddenFor.contains(me.id) && other != null
                        && words(m.text).toLowerCase(Locale.ROOT).contains(text)
                        && (nick == null || other.nick.toLowerCase(Locale.ROOT).contains(nick.toLowerCase(Locale.ROOT)))) {
                    JsonObject hit = new JsonObject();
                    JsonObject user = userFor(other, me);
                    user.addProperty("highlightStatusWord", text);
                    user.addProperty("statusMessage", m.text);
                    hit.add("user", user);
                    hit.add("message", message(m, me));
                    found.add(hit);
                }
            }
        }
        o.addProperty("totalPages", (found.size() + perPage - 1) / perPage);
        o.addProperty("emptyText", !me.plus ? NO_PLUS : found.size() == 0 ? "Nič sme nenašli." : null);
        JsonArray pageOf = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            pageOf.add(found.get(i));
        }
        if (!found.isEmpty()) {
            o.add("messages", pageOf);
        }
        return o;
    }

    private static JsonElement archivDialog(String method, JsonObject args, User me) {
        User opponent = user(args, "idOponent");
        JsonObject o = new JsonObject();
        if (method.equals("DELETE")) {
            int removed = 0;
            for (Msg m : messages) {
                if (m.between(me.id, opponent.id) && m.hiddenFor.add(me.id)) {
                    removed++;
                }
            }
            o.addProperty("remove", removed);
            return o;
        }
        o.add("user", userFor(opponent, me));
        o.addProperty("page", 1);
        o.addProperty("totalPages", 1);
        if (!me.plus) {
            o.addProperty("noPlusText", NO_PLUS);
            return o;
        }
        JsonArray list = dialog(me, opponent, true);
        o.addProperty("emptyText", list.size() == 0 ? "Archív je prázdny." : null);
        o.add("messages", list);
        return o;
    }

    /**
     * The multipart body of a message with photos: its "data" part is the signed request, each
     * "images[]" part a photo, kept for the sendRp module.
     */
    private static JsonObject multipart(RecordedRequest r, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = r.getBody().readString(StandardCharsets.ISO_8859_1);
        JsonObject request = null;
        pendingPhotos.clear();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            if (headers.contains("name=\"data\"")) {
                request = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (headers.contains("name=\"images[]\"")) {
                pendingPhotos.add(content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        if (request == null) {
            throw new Backend.Err(103, "BadParametersSyntax", "no data part");
        }
        return request;
    }

    /** The photos of the message being sent, from its multipart body. */
    private static final List<byte[]> pendingPhotos = new ArrayList<>();

    private static JsonElement sendRp(String method, JsonObject a, User me) {
        User to = user(a, "idOponent");
        String text = a.has("text") && !a.get("text").isJsonNull() ? a.get("text").getAsString().trim() : "";
        List<byte[]> photos = new ArrayList<>(pendingPhotos);
        pendingPhotos.clear();
        if (text.isEmpty() && photos.isEmpty()) {
            JsonObject errors = new JsonObject();
            errors.addProperty("text", "Správa je prázdna.");
            JsonObject o = new JsonObject();
            o.add("errors", errors);
            return o;
        }
        text = links(words(text));
        text = smileys(text, me.plus);
        JsonObject sent = message(send(me, to, text, photos), me);
        sent.add("errors", null);
        return sent;
    }

    /** The app's smiley symbols, longest first, each with its picture's name. */
    private static final String[][] SMILEYS = {{":{)", "mudry"}, {":'(", "uplakany"}, {":-x", "nemy"},
            {">:(", "nahnevany"}, {"3:)", "cert"}, {"O:)", "anjel"}, {"@->", "kvet"}, {" :/", "coUz"}, {":)", "usmev"},
            {";)", "zmurk"}, {":P", "vyplazeny"}, {":D", "rehot"}, {":(", "smutny"}, {"B)", "slnecne"}, {":O", "prekvapeny"},
            {":[", "hanblivy"}, {":*", "pusa"}, {"<3", "srdce"}, {":|", "bez"}, {":S", "nieJeDobre"}};

    /**
     * The text as the server hands it on: each smiley symbol, read once from left to right, in the
     * span that the app shows as its picture, from the Plus set ("farebny") when the sender has Plus;
     * a symbol's leading space stays before its span, whose symbol the app reads without spaces.
     */
    private static String smileys(String text, boolean plus) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        next:
        while (i < text.length()) {
            for (String[] smiley : SMILEYS) {
                if (text.startsWith(smiley[0], i)) {
                    String symbol = smiley[0].trim();
                    out.append(smiley[0], 0, smiley[0].indexOf(symbol)).append("<span class=\"smile ")
                            .append(plus ? "farebny " : "default ").append(smiley[1]).append("\">").append(symbol).append("</span>");
                    i += smiley[0].length();
                    continue next;
                }
            }
            out.append(text.charAt(i++));
        }
        return out.toString();
    }

    /** Stores the message; the sender keeps the conversation, the recipient hears of it by long poll. */
    static Msg send(User me, User to, String text, List<byte[]> photos) {
        Msg msg = new Msg(++lastId, me.id, to.id, text);
        for (byte[] photo : photos) {
            String path = "/rp/" + msg.id + "/" + msg.photos.size() + ".jpg";
            images.put(path, photo);
            msg.photos.add("https://" + IMAGE_HOST + path);
        }
        messages.add(msg);
        set(contacts, me.id).add(to.id);
        set(suspended, me.id).remove(to.id);
        JsonObject rp = new JsonObject();
        rp.addProperty("idSender", me.id);
        rp.addProperty("idMessage", msg.id);
        rp.addProperty("time", msg.time);
        rp.addProperty("text", text);
        event(to.id, "rp", rp);
        countNews(to);
        return msg;
    }

    /** The text without its tags ("<" or "</" and a letter, up to the next ">"), their words kept: what the conversation shows. */
    private static String words(String text) {
        return text.replaceAll("</?[A-Za-z][^>]*>", "");
    }

    /** The text as the server hands it on: each http:// or https:// address, up to the next space, an anchor on itself. */
    private static String links(String text) {
        return text.replaceAll("(https?://\\S+)", "<a href=\"$1\">$1</a>");
    }

    /** The share (%) of the conversations others began with the user that the user answered, with its text. */
    static JsonObject communicationRank(User u) {
        Set<Integer> seen = new LinkedHashSet<>();
        Set<Integer> begun = new LinkedHashSet<>();
        Set<Integer> answered = new LinkedHashSet<>();
        for (Msg m : messages) {
            int other = m.from == u.id ? m.to : m.from;
            if (m.from != u.id && m.to != u.id) {
                continue;
            }
            if (seen.add(other) && m.to == u.id) {
                begun.add(other);
            } else if (m.from == u.id && begun.contains(other)) {
                answered.add(other);
            }
        }
        int rank = begun.isEmpty() ? 0 : Math.round(answered.size() * 100f / begun.size());
        JsonObject o = new JsonObject();
        o.addProperty("rank", rank);
        o.addProperty("rankText", begun.isEmpty() ? "Zatiaľ nemá na čo odpovedať" : "Odpovedá v " + rank + " % rozhovorov");
        return o;
    }

    /** The friends list (friends/ GET); adding and removing are the profiles' (Profiles). */
    static JsonElement friendList(JsonObject args, User me) {
        JsonObject o = new JsonObject();
        String nick = args.has("nick") && args.get("nick").isJsonPrimitive() ? Backend.str(args, "nick").toLowerCase(Locale.ROOT) : null;
        List<Integer> ids = new ArrayList<>();
        for (int id : Profiles.of(me).friends) {
            User u = Backend.state.byId(id);
            if (u != null && (nick == null || u.nick.toLowerCase(Locale.ROOT).contains(nick))) {
                ids.add(id);
            }
        }
        o.addProperty("count", ids.size());
        o.add("users", users(me, ids));
        o.addProperty("emptyText", ids.isEmpty() ? "Zatiaľ nemáš žiadnych priateľov." : null);
        return o;
    }

    /** Someone opened a profile: its owner sees the visit among the visitors. */
    static void visit(User visitor, User visited) {
        if (visitor != visited) {
            visits.computeIfAbsent(visited.id, k -> new ArrayList<>()).add(new Visit(visitor.id));
            visited.news.merge("newVisitors", 1, Integer::sum);
            event(visited.id, "itemsSeenCount", new JsonPrimitive(visited.news.get("newVisitors")));
        }
    }

    private static JsonElement interested(String method, JsonObject args, User me) {
        List<Visit> mine = visits.computeIfAbsent(me.id, k -> new ArrayList<>());
        if (method.equals("DELETE")) {
            int id = args.get("idUser").getAsInt();
            return new JsonPrimitive(mine.removeIf(v -> v.visitor == id));
        }
        Map<Integer, List<Visit>> byVisitor = byLastVisit(mine);
        List<Integer> order = new ArrayList<>(byVisitor.keySet());
        JsonObject o = new JsonObject();
        int page = args.has("page") ? args.get("page").getAsInt() : 1;
        int perPage = args.has("perPage") ? args.get("perPage").getAsInt() : 15;
        o.addProperty("page", page);
        o.addProperty("perPage", perPage);
        o.addProperty("count", order.size());
        o.addProperty("emptyText", order.isEmpty() ? "O teba sa zatiaľ nikto nezaujímal." : null);
        if (!me.plus) {
            o.addProperty("noPlusText", NO_PLUS);
            return o;
        }
        me.news.put("newVisitors", 0);
        JsonArray groups = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(order.size(), page * perPage); i++) {
            User u = Backend.state.byId(order.get(i));
            if (u == null) {
                continue;
            }
            List<Visit> list = byVisitor.get(u.id);
            JsonObject visit = new JsonObject();
            visit.addProperty("type", 1);
            visit.addProperty("id", u.id);
            visit.addProperty("lastVisit", list.get(0).time);
            visit.addProperty("title", "Profil");
            visit.addProperty("count", list.size());
            JsonArray visitList = new JsonArray();
            visitList.add(visit);
            JsonObject group = new JsonObject();
            group.addProperty("groupText", day(list.get(0).time));
            group.add("user", userFor(u, me));
            group.addProperty("visitsCount", list.size());
            group.add("visits", visitList);
            groups.add(group);
        }
        o.add("users", groups);
        return o;
    }

    /** Each visitor's visits, newest first, the visitors by their last visit, newest first. */
    static Map<Integer, List<Visit>> byLastVisit(List<Visit> visits) {
        Map<Integer, List<Visit>> byVisitor = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            Visit v = visits.get(i);
            byVisitor.computeIfAbsent(v.visitor, k -> new ArrayList<>()).add(v);
        }
        return byVisitor;
    }

    /** Visitors are grouped by the day of their last visit: today, yesterday, or the date. */
    private static String day(long time) {
        java.time.LocalDate date = java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        java.time.LocalDate today = java.time.LocalDate.now();
        return date.equals(today) ? "Dnes" : date.equals(today.minusDays(1)) ? "Včera"
                : date.format(java.time.format.DateTimeFormatter.ofPattern("d. M. yyyy"));
    }

    private static JsonObject pricing() {
        JsonObject o = new JsonObject();
        o.addProperty("title", "Aktivuj si Plus");
        JsonArray pricings = new JsonArray();
        for (int days : new int[]{13, 30}) {
            JsonObject sms = new JsonObject();
            sms.addProperty("code", "PLUS" + days);
            sms.addProperty("number", "8866");
            JsonObject p = new JsonObject();
            p.addProperty("text", "Plus na **" + days + " dní** cez SMS");
            p.addProperty("color", "#73A0D2");
            p.add("sms", sms);
            pricings.add(p);
        }
        o.add("pricings", pricings);
        JsonObject button = new JsonObject();
        button.addProperty("text", "Podmienky");
        button.addProperty("link", "https://www.service.example/plus/podmienky");
        JsonArray text = new JsonArray();
        text.add("Plus sa aktivuje po doručení **SMS** správy.");
        JsonObject conditions = new JsonObject();
        conditions.addProperty("title", "Podmienky aktivácie");
        conditions.add("text", text);
        conditions.add("button", button);
        o.add("conditions", conditions);
        return o;
    }
}
