// The backend stand-in: one MockWebServer on this machine answering every .example host the app names.
package sk.sellevia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app rewrites each .example URL to {@link #start()}'s base URL and keeps the original host in
 * the Host header, so requests are routed by that host plus the path. Every answer is computed from
 * {@link State} and the request.
 */
public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final State state = new State();

    private static final Pattern LOGIN = Pattern.compile(
            "(?:api\\.service|api\\.login-service|api\\.portal|api\\.roomchat|auth-service)\\.example"
                    + "/login/v1\\.0/(instance-key|nonce|access-token|logout)\\.json");
    /** general/ and the other module endpoints (plus/, settings/, users/...), under the API version or, for a leading slash, the host root. */
    private static final Pattern GENERAL = Pattern.compile("[a-z.-]+\\.example/(?:(?:[a-z]+/)?v2\\.4\\.2/)?[a-z-]+/?");

    private static MockWebServer server;

    static {
        Profiles.registerGeneral();
    }

    private Backend() {
    }

    /** Starts the server if it is not running; returns the base URL for the sellevia.backend setting. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return Backend.dispatch(request);
                }
            });
            s.start(InetAddress.getByName("127.0.0.1"), 0);
            server = s;
        }
        return "http://127.0.0.1:" + server.getPort();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
        Rooms.stop();
        Home.stop();
    }

    /** Makes an app known by its app id; the key is the one the app itself holds at run time. */
    public static void registerApp(String appId, String apiKey) {
        synchronized (state) {
            state.apps.put(appId, apiKey);
        }
    }

    /** Back to the seeded users, with no instances or sessions; registered apps stay. */
    public static void reset() {
        synchronized (state) {
            state.seed();
            Rooms.seed();
            Home.tokens.clear();
        }
    }

    /** A rooms moderator hides a message; the room's users get it as updateMessage. */
    public static void hideRoomMessage(int idRoom, String idMessage) {
        synchronized (state) {
            Rooms.hide(idRoom, idMessage);
        }
    }

    /** Another user's client at work: fromNick writes in the room. */
    public static void sendRoomMessage(String fromNick, int idRoom, String text) {
        synchronized (state) {
            Rooms.post(Rooms.rooms.get(idRoom), state.user(fromNick), text, null);
        }
    }

    /** A rooms moderator bans the user from the room for some minutes; the user gets banInfo. */
    public static void banInRoom(String nick, int idRoom, int minutes) {
        synchronized (state) {
            Rooms.ban(state.user(nick), idRoom, minutes);
        }
    }

    /** A rooms moderator warns the user in the room; the user gets banWarning. */
    public static void warnInRoom(String nick, int idRoom, String text) {
        synchronized (state) {
            Rooms.warn(state.user(nick), idRoom, text);
        }
    }

    /** The user's own room, as the rooms app's addRoom makes it; returns its id. */
    public static int addOwnRoom(String ownerNick, String name, boolean isPrivate) {
        synchronized (state) {
            return Rooms.own(state.user(ownerNick), name, 1, isPrivate).id;
        }
    }

    /** The user's favourite rooms, as another device of the user set them. */
    public static void setFavouriteRooms(String nick, Integer... ids) {
        synchronized (state) {
            Rooms.favourites.put(state.user(nick).id, new java.util.ArrayList<>(java.util.List.of(ids)));
        }
    }

    /** The ids of the user's favourite rooms, in their order. */
    public static java.util.List<Integer> favouriteRooms(String nick) {
        synchronized (state) {
            return new java.util.ArrayList<>(Rooms.favouriteIds(state.user(nick)));
        }
    }

    /** Adds a user who can sign in; returns the user's id. */
    public static int addUser(String nick, String password, int sex, int age, String city) {
        synchronized (state) {
            return state.add(nick, password, sex, age, city).id;
        }
    }

    /** Only a test's own call makes a user Plus; everyone else is refused paid features. */
    public static void setPlus(String nick, boolean plus) {
        synchronized (state) {
            state.user(nick).plus = plus;
        }
    }

    /** Another user's client at work: fromNick writes toNick a message. */
    public static void sendMessage(String fromNick, String toNick, String text) {
        synchronized (state) {
            Social.send(state.user(fromNick), state.user(toNick), text, new java.util.ArrayList<>());
        }
    }

    /** The web mail at work: count new e-mails reach the user's mailbox, unread there. */
    public static void receiveEmails(String nick, int count) {
        synchronized (state) {
            state.user(nick).news.merge("newEmails", count, Integer::sum);
        }
    }

    /** Another user's client at work: visitorNick opens visitedNick's profile. */
    public static void visitProfile(String visitorNick, String visitedNick) {
        synchronized (state) {
            Social.visit(state.user(visitorNick), state.user(visitedNick));
        }
    }

    /** Another user's client at work: the user uploads a profile photo (approved at once). */
    public static void uploadProfilePhoto(String nick, byte[] image, String contentType) {
        synchronized (state) {
            People.uploadProfilePhoto(state.user(nick), image, contentType);
        }
    }

    /** Another user's client at work: the user's app is open now, so she counts as online. */
    public static void comeOnline(String nick) {
        synchronized (state) {
            state.user(nick).lastSeen = System.currentTimeMillis();
        }
    }

    /** Whether the user's app holds a long-poll channel (asked for since the last reset): events from now on reach it. */
    public static boolean polling(String nick) {
        synchronized (state) {
            return Social.channels.containsValue(state.user(nick).id);
        }
    }

    /** A seeded or added user's id. */
    public static int userId(String nick) {
        synchronized (state) {
            return state.user(nick).id;
        }
    }

    /** The titles of the user's albums, the profile album first. */
    public static java.util.List<String> albumTitles(String nick) {
        synchronized (state) {
            java.util.List<String> titles = new java.util.ArrayList<>();
            Albums.albums(state.user(nick)).forEach(a -> titles.add(a.title));
            return titles;
        }
    }

    /** Whether the user has a main profile photo. */
    public static boolean hasProfilePhoto(String nick) {
        synchronized (state) {
            return Albums.profilePhotoJson(state.user(nick)) != null;
        }
    }

    /** How many reports and support messages the user has sent to the staff. */
    public static int sentToStaff(String nick) {
        synchronized (state) {
            return state.user(nick).toStaff.size();
        }
    }

    /** Another user's client at work: voterNick votes on votedNick in the meeting. */
    public static void voteInMeeting(String voterNick, String votedNick, boolean like) {
        synchronized (state) {
            People.vote(state.user(voterNick), state.user(votedNick), like);
        }
    }

    /** Another user's client at work: nick fills in one characteristic of her profile with one choice. */
    public static void fillCharacteristic(String nick, String id, String choice) {
        synchronized (state) {
            Profiles.saveItems(state.user(nick), json("{\"values\":[{\"id\":\"" + id + "\",\"itemIds\":[\"" + choice + "\"]}]}"));
        }
    }

    /** Ends every access token of the user, so the next signed request answers 301 ExpiredToken. */
    public static void expireTokens(String nick) {
        synchronized (state) {
            User u = state.user(nick);
            state.sessions.values().removeIf(s -> s.user == u);
        }
    }

    /** A newer build of the app is in the store: the ping's versions name it. */
    public static void releaseApp(String version) {
        synchronized (state) {
            state.version("androidApp", version, System.currentTimeMillis() / 1000);
        }
    }

    /** Queues a prompt (PROFILE_PHOTO, PROFILE, VERIFICATION, AGREEMENT) for the user's app; it is handed out while its step is still to do. */
    public static void queuePrompt(String nick, String type) {
        synchronized (state) {
            state.user(nick).prompts.add(type);
        }
    }

    /** The user's phone, verified as an SMS code verifies it. */
    public static void verifyPhone(String nick, String phone) {
        synchronized (state) {
            Profiles.of(state.user(nick)).phone = phone;
        }
    }

    /** The staff blocks the account: sign-in refuses it until the owner verifies the age, then the phone by SMS. */
    public static void block(String nick) {
        synchronized (state) {
            Profiles.of(state.user(nick)).blocked = true;
        }
    }

    /** The verification code last sent to a phone or e-mail and not yet confirmed (a test reads the "SMS"). */
    public static String verificationCode(String target) {
        synchronized (state) {
            return Profiles.CODES.get(target);
        }
    }

    static MockResponse dispatch(RecordedRequest r) {
        String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getRequestUrl().host();
        String path = r.getRequestUrl().encodedPath();
        try {
            if (host.equals(Social.POLL_HOST)) {
                return Social.poll(r);
            }
            synchronized (state) {
                if (host.equals(General.WEBMAIL_HOST)) {
                    return General.webmail(r);
                }
                Matcher m = LOGIN.matcher(host + path);
                if (m.matches() && "POST".equals(r.getMethod())) {
                    return Login.answer(m.group(1), host, path, json(r.getBody().readUtf8()));
                }
                if (Rooms.RTM.equals(host + path) && "POST".equals(r.getMethod())) {
                    return Rooms.rtm(json(r.getBody().readUtf8()));
                }
                if (Social.handles(host, r)) {
                    return Social.answer(r, host, path);
                }
                if (Albums.handles(host + path, r)) {
                    return Albums.answer(host + path, r);
                }
                if (host.equals(Plus.GATEWAY_HOST)) {
                    return Plus.gateway(r);
                }
                if (Profiles.SIGNED.matcher(host + path).matches()) {
                    String data = r.getRequestUrl().queryParameter("data");
                    return Profiles.answer(r.getMethod(), json(data != null ? data : r.getBody().readUtf8()));
                }
                Matcher registration = Profiles.REGISTRATION.matcher(host + path);
                if (registration.matches()) {
                    return Profiles.registration(r, registration.group(1));
                }
                if (GENERAL.matcher(host + path).matches()) {
                    String data = r.getRequestUrl().queryParameter("data");
                    return General.answer(r.getMethod(), json(data != null ? data : r.getBody().readUtf8()));
                }
            }
            throw new Err(100, "UnknownMethod", r.getMethod() + " " + host + path);
        } catch (Err e) {
            return e.response();
        } catch (RuntimeException | InterruptedException e) {
            return new Err(103, "BadParametersSyntax", String.valueOf(e)).response();
        }
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** code 0 and status OK around data; HTTP 200. */
    static MockResponse ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("status", "OK");
        o.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(o));
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * An error answer: an HTTP error status whose reason phrase starts with the code, and the same
     * {code, status, data} envelope as the body. err, when given, goes in data as {type, err}.
     */
    static final class Err extends RuntimeException {
        final int code;
        final String status;
        final String err;

        Err(int code, String status) {
            this(code, status, null);
        }

        Err(int code, String status, String err) {
            super(code + " " + status);
            this.code = code;
            this.status = status;
            this.err = err;
        }

        MockResponse response() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("status", status);
            JsonObject data = null;
            if (err != null) {
                data = new JsonObject();
                data.addProperty("type", 0);
                data.addProperty("err", err);
                data.add("payload", null);
            }
            o.add("data", data);
            int http = code >= 400 && code < 600 ? code : 400;
            return new MockResponse().setStatus("HTTP/1.1 " + http + " " + code + " " + status)
                    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(o));
        }
    }
}
