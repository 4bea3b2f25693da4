// The backend stand-in's photo albums (photoalbums/), profile photos (profiles/ profilePhoto) and the photo files themselves.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Each user's albums live on the user; the first is the profile album (type 1), whose photos are
 * the profile photos. Album permissions: 1 public, 2 friends, 3 only me, 5 password. Another user
 * sees a friends album locked unless the owner has added them as a friend, and a password album
 * locked until galleryUnlock hands out a session id that opens it. Uploaded
 * photos are kept in memory and served from {@link #PHOTO_HOST}.
 */
final class Albums {

    static final Pattern ALBUMS = Pattern.compile("(?:rest\\.service|api\\.service)\\.example/(?:app|sellevia)/v2\\.4\\.2/photoalbums/?");
    static final Pattern PROFILES = Pattern.compile("api\\.social\\.example/v2\\.4\\.2/profiles/?");
    static final String PHOTO_HOST = "img.service.example";
    private static final String[] CATEGORIES = {"Zábava", "Príroda", "Cestovanie", "Rodina", "Šport", "Iné"};

    /** photo id to photo, for serving the files. */
    private static final Map<Long, Photo> PHOTOS = new HashMap<>();
    /** gallery session id to the albums it has unlocked. */
    private static final Map<Long, Set<Long>> UNLOCKED = new HashMap<>();
    private static long lastId = 5000;

    static final class Album {
        final long id = ++lastId;
        final User owner;
        final int type;
        String title;
        int idCategory;
        int permission = 1;
        String password;
        int order;
        final List<Photo> photos = new ArrayList<>();

        Album(User owner, int type, String title) {
            this.owner = owner;
            this.type = type;
            this.title = title;
        }
    }

    static final class Photo {
        final long id = ++lastId;
        final User owner;
        final byte[] bytes;
        final String contentType;

        Photo(User owner, byte[] bytes, String contentType) {
            this.owner = owner;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private Albums() {
    }

    /** Whether this request is one for the albums, the photo files or the profile photos. */
    static boolean handles(String hostPath, RecordedRequest r) {
        if (ALBUMS.matcher(hostPath).matches() || hostPath.startsWith(PHOTO_HOST + "/photos/")) {
            return true;
        }
        return PROFILES.matcher(hostPath).matches() && data(r.getBody().clone(), r).contains("\"profilePhoto\"");
    }

    static MockResponse answer(String hostPath, RecordedRequest r) {
        if (hostPath.startsWith(PHOTO_HOST + "/photos/")) {
            Photo p = PHOTOS.get(Long.parseLong(hostPath.split("/")[2]));
            if (p == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", p.contentType).setBody(new Buffer().write(p.bytes));
        }
        String method = r.getMethod();
        Buffer body = r.getBody();
        List<byte[]> files = new ArrayList<>();
        List<String> types = new ArrayList<>();
        String data = multipart(body.clone(), r, files, types);
        if (data == null) {
            data = data(body, r);
        }
        JsonObject request = JsonParser.parseString(data).getAsJsonObject();
        State.Session session = Backend.state.sessions.get(Backend.str(request, "access_token"));
        if (session == null) {
            throw new Backend.Err(301, "ExpiredToken", "access token expired");
        }
        if (session.user == null) {
            throw new Backend.Err(406, "UnauthorizedUserAccess", "not signed in");
        }
        User me = session.user;
        JsonObject modules = new JsonObject();
        for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("modules").entrySet()) {
            JsonObject a = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
            // Deleting or moving photos answers under "gallery", as the app's result classes read it.
            String key = e.getKey().equals("galleryPhoto") && !method.equals("POST") ? "gallery" : e.getKey();
            modules.add(key, module(e.getKey(), method, a, me, files, types));
        }
        JsonObject out = new JsonObject();
        out.add("modules", modules);
        return Backend.ok(out);
    }

    private static JsonElement module(String name, String method, JsonObject a, User me, List<byte[]> files, List<String> types) {
        switch (name) {
            case "galleries":
                return galleries(me, a);
            case "gallery":
            case "profileGallery":
                if (method.equals("GET")) {
                    return gallery(me, a, name.equals("profileGallery"));
                }
                return editGallery(me, method, a);
            case "galleryCategories": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < CATEGORIES.length; i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", i + 1);
                    c.addProperty("name", CATEGORIES[i]);
                    c.addProperty("level", 0);
                    c.addProperty("idOrder", i);
                    list.add(c);
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            case "galleryUnlock":
                return unlock(a);
            case "galleryPhoto":
                return galleryPhoto(me, method, a, files, types);
            case "profilePhoto":
                return profilePhoto(me, method, a, files, types);
            default:
                throw new Backend.Err(100, "UnknownMethod", "unknown module " + name);
        }
    }

    /** Seeded albums: zuzka's public "Výlety" with one photo and her password album "Dovolenka" (password "more"). */
    static void seed(State state) {
        PHOTOS.clear();
        UNLOCKED.clear();
        User zuzka = state.user("zuzka");
        Album trips = new Album(zuzka, 0, "Výlety");
        trips.photos.add(store(zuzka, picture(0xFF2E7D32), "image/png"));
        Album holiday = new Album(zuzka, 0, "Dovolenka");
        holiday.permission = 5;
        holiday.password = "more";
        holiday.photos.add(store(zuzka, picture(0xFF1565C0), "image/png"));
        albums(zuzka).add(trips);
        albums(zuzka).add(holiday);
    }

    /** A small solid-colour PNG. */
    static byte[] picture(int argb) {
        return picture(argb, 64, 64);
    }

    /** A solid-colour PNG of this size. */
    static byte[] picture(int argb, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The user's albums, the profile album first. */
    static List<Album> albums(User u) {
        if (u.albums.isEmpty()) {
            u.albums.add(new Album(u, 1, "Profilové fotky"));
        }
        return u.albums;
    }

    static Album profileAlbum(User u) {
        return albums(u).get(0);
    }

    /** The user's active profile photo as the app's Photo model, or null. */
    static JsonElement profilePhotoJson(User u) {
        for (Photo p : profileAlbum(u).photos) {
            if (p.id == u.profilePhotoId) {
                return photo(p);
            }
        }
        return null;
    }

    /** The link to the user's profile photo in size m, or null without one. */
    static String profilePhotoUrl(User u) {
        JsonElement photo = profilePhotoJson(u);
        return photo == null ? null : photo.getAsJsonObject().getAsJsonObject("links").get("m").getAsString();
    }

    private static User owner(User me, JsonObject a) {
        if (!a.has("idUser")) {
            return me;
        }
        User u = Backend.state.byId(a.get("idUser").getAsInt());
        if (u == null) {
            throw new Backend.Err(404, "NotFound", "no such user");
        }
        return u;
    }

    private static boolean locked(Album album, User viewer, long session) {
        if (album.owner == viewer) {
            return false;
        }
        if (album.permission == 5) {
            return !UNLOCKED.getOrDefault(session, new HashSet<>()).contains(album.id);
        }
        return album.permission == 2 && !Profiles.of(album.owner).friends.contains(viewer.id);
    }

    private static JsonObject galleries(User me, JsonObject a) {
        User owner = owner(me, a);
        long session = a.has("idSession") ? a.get("idSession").getAsLong() : -1;
        List<Album> visible = new ArrayList<>();
        for (Album album : albums(owner)) {
            if (owner == me || album.permission != 3 || album.type == 1) {
                visible.add(album);
            }
        }
        JsonArray list = new JsonArray();
        for (Album album : page(visible, a)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", album.id);
            o.addProperty("idUser", owner.id);
            o.addProperty("idCategory", album.idCategory);
            o.addProperty("title", album.title);
            JsonObject meta = new JsonObject();
            meta.addProperty("photosCount", album.photos.size());
            meta.addProperty("visitCount", 0);
            o.add("meta", meta);
            o.addProperty("type", album.type);
            o.addProperty("permission", album.permission);
            o.addProperty("order", album.order);
            boolean locked = locked(album, me, session);
            o.addProperty("locked", locked);
            Photo cover = album.type == 1 ? null : album.photos.isEmpty() ? null : album.photos.get(0);
            o.add("cover", locked ? null : album.type == 1 ? profilePhotoJson(owner) : cover == null ? null : photo(cover));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("albums", list);
        o.addProperty("count", visible.size());
        o.addProperty("emptyText", owner == me ? "Zatiaľ nemáš žiadne albumy." : "Používateľ nemá žiadne albumy.");
        return o;
    }

    private static <T> List<T> page(List<T> all, JsonObject a) {
        int page = a.has("page") ? Math.max(1, a.get("page").getAsInt()) : 1;
        int perPage = a.has("perPage") && a.get("perPage").getAsInt() > 0 ? a.get("perPage").getAsInt() : all.size();
        int from = Math.min(all.size(), (page - 1) * perPage);
        return all.subList(from, Math.min(all.size(), from + perPage));
    }

    private static Album album(User owner, long id) {
        for (Album album : albums(owner)) {
            if (album.id == id) {
                return album;
            }
        }
        throw new Backend.Err(404, "NotFound", "no such album");
    }

    private static JsonObject gallery(User me, JsonObject a, boolean profile) {
        User owner = owner(me, a);
        Album album = profile ? profileAlbum(owner) : album(owner, a.get("idGallery").getAsLong());
        if (owner != me && album.permission == 3 && album.type != 1) {
            throw new Backend.Err(403, "Forbidden", "album for its owner only");
        }
        boolean locked = locked(album, me, a.has("idSession") ? a.get("idSession").getAsLong() : -1);
        JsonArray photos = new JsonArray();
        if (!locked) {
            for (Photo p : page(album.photos, a)) {
                JsonObject o = photo(p).getAsJsonObject();
                o.addProperty("ownerID", owner.id);
                o.addProperty("title", "");
                o.addProperty("internalFile", false);
                photos.add(o);
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("visitsCount", 0);
        meta.addProperty("photosCount", album.photos.size());
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.addProperty("title", album.title);
        o.addProperty("emptyText", "Album je prázdny.");
        o.addProperty("permission", album.permission);
        o.addProperty("locked", locked);
        o.add("photos", photos);
        return o;
    }

    /** POST creates an album, PUT changes one, DELETE removes one; DELETE answers with info or errors. */
    private static JsonObject editGallery(User me, String method, JsonObject a) {
        JsonObject o = new JsonObject();
        if (method.equals("DELETE")) {
            Album album = album(me, a.get("idGallery").getAsLong());
            if (album.type == 1) {
                o.add("errors", id("Album s profilovými fotkami nemožno zmazať."));
            } else {
                me.albums.remove(album);
                album.photos.forEach(p -> PHOTOS.remove(p.id));
                o.add("info", id("Album bol zmazaný."));
            }
            return o;
        }
        String title = Backend.str(a, "title");
        if (title == null || title.trim().isEmpty()) {
            throw new Backend.Err(400, "BadParameters", "title missing");
        }
        Album album = method.equals("POST") ? new Album(me, 0, title) : album(me, a.get("idGallery").getAsLong());
        if (method.equals("POST")) {
            albums(me).add(album);
        }
        album.title = title;
        album.idCategory = a.has("idCategory") ? a.get("idCategory").getAsInt() : 0;
        album.order = a.has("order") ? a.get("order").getAsInt() : 0;
        if (a.has("permission") && !a.get("permission").isJsonNull()) {
            album.permission = a.get("permission").getAsInt();
        }
        String password = Backend.str(a, "password");
        if (password != null) {
            album.password = password;
        }
        if (album.permission == 5 && album.password == null) {
            throw new Backend.Err(400, "BadParameters", "password missing");
        }
        o.addProperty("idGallery", album.id);
        return o;
    }

    private static JsonObject unlock(JsonObject a) {
        long idGallery = a.get("idGallery").getAsLong();
        JsonObject o = new JsonObject();
        for (User u : Backend.state.users.values()) {
            for (Album album : albums(u)) {
                if (album.id == idGallery && album.password != null && album.password.equals(Backend.str(a, "password"))) {
                    long session = a.has("idSession") && a.get("idSession").getAsLong() > 0 ? a.get("idSession").getAsLong() : ++lastId;
                    UNLOCKED.computeIfAbsent(session, s -> new HashSet<>()).add(idGallery);
                    o.addProperty("idSession", session);
                    return o;
                }
            }
        }
        o.add("idSession", null);
        JsonObject errors = new JsonObject();
        errors.addProperty("password", "Nesprávne heslo.");
        o.add("errors", errors);
        return o;
    }

    /** POST uploads photos into an album; DELETE removes photos; PUT moves them to another album. */
    private static JsonObject galleryPhoto(User me, String method, JsonObject a, List<byte[]> files, List<String> types) {
        Album album = album(me, a.get("idGallery").getAsLong());
        JsonObject o = new JsonObject();
        if (method.equals("POST")) {
            if (files.isEmpty()) {
                JsonObject errors = new JsonObject();
                errors.addProperty("images", "Nevybral si žiadne fotky.");
                o.add("errors", errors);
                return o;
            }
            for (int i = 0; i < files.size(); i++) {
                album.photos.add(store(me, files.get(i), types.get(i)));
            }
            o.add("userFull", me.full());
            return o;
        }
        Set<Long> ids = new HashSet<>();
        for (JsonElement id : a.getAsJsonArray("photosIds")) {
            ids.add(id.getAsLong());
        }
        List<Photo> chosen = new ArrayList<>();
        for (Photo p : album.photos) {
            if (ids.contains(p.id)) {
                chosen.add(p);
            }
        }
        if (chosen.isEmpty()) {
            o.add("errors", id("Fotky sa nenašli."));
            return o;
        }
        album.photos.removeAll(chosen);
        if (method.equals("PUT")) {
            album(me, a.get("idTargetGallery").getAsLong()).photos.addAll(chosen);
            o.add("info", id("Fotky boli presunuté."));
        } else {
            chosen.forEach(p -> PHOTOS.remove(p.id));
            if (album.type == 1 && ids.contains(me.profilePhotoId)) {
                me.profilePhotoId = 0;
            }
            o.add("info", id("Fotky boli zmazané."));
        }
        return o;
    }

    /** POST uploads a profile photo and makes it the main one; PUT sets (or with null clears) the main photo; DELETE removes. */
    private static JsonObject profilePhoto(User me, String method, JsonObject a, List<byte[]> files, List<String> types) {
        Album album = profileAlbum(me);
        JsonObject o = new JsonObject();
        if (method.equals("POST")) {
            if (files.isEmpty()) {
                JsonObject errors = new JsonObject();
                errors.addProperty("image", "Nevybral si fotku.");
                o.add("errors", errors);
                return o;
            }
            Photo p = store(me, files.get(0), types.get(0));
            album.photos.add(0, p);
            me.profilePhotoId = p.id;
        } else if (method.equals("PUT")) {
            long id = a.has("id") ? a.get("id").getAsLong() : 0;
            if (id != 0 && album.photos.stream().noneMatch(p -> p.id == id)) {
                throw new Backend.Err(404, "NotFound", "no such photo");
            }
            me.profilePhotoId = id;
        } else {
            for (JsonElement id : a.getAsJsonArray("photoIds")) {
                album.photos.removeIf(p -> p.id == id.getAsLong());
                PHOTOS.remove(id.getAsLong());
                if (id.getAsLong() == me.profilePhotoId) {
                    me.profilePhotoId = 0;
                }
            }
        }
        o.add("userFull", me.full());
        return o;
    }

    static Photo store(User me, byte[] bytes, String type) {
        Photo p = new Photo(me, bytes, type);
        PHOTOS.put(p.id, p);
        return p;
    }

    /** A photo as the app's Photo model reads it; status 1 is approved. */
    private static JsonElement photo(Photo p) {
        JsonObject links = new JsonObject();
        for (String size : new String[]{"s", "m", "l", "xl", "o"}) {
            links.addProperty(size, "https://" + PHOTO_HOST + "/photos/" + p.id + "/" + size);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.add("description", null);
        o.addProperty("status", 1);
        o.addProperty("originalHeight", 0);
        o.addProperty("originalWidth", 0);
        o.add("links", links);
        return o;
    }

    private static JsonObject id(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text);
        return o;
    }

    /** The signed JSON: the ?data= query of a GET or DELETE, otherwise the body. */
    private static String data(Buffer body, RecordedRequest r) {
        String data = r.getRequestUrl().queryParameter("data");
        return data != null ? data : body.readUtf8();
    }

    /**
     * For a multipart/form-data body: returns the "data" part and collects the file parts' bytes
     * and content types. Returns null for any other body.
     */
    private static String multipart(Buffer body, RecordedRequest r, List<byte[]> files, List<String> types) {
        String contentType = r.getHeader("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return null;
        }
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] all = body.readByteArray();
        String text = new String(all, StandardCharsets.ISO_8859_1);
        String data = null;
        int at = text.indexOf("--" + boundary);
        while (at >= 0) {
            int start = at + boundary.length() + 2;
            int next = text.indexOf("\r\n--" + boundary, start);
            if (next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            String headers = text.substring(start, headersEnd).toLowerCase();
            byte[] content = java.util.Arrays.copyOfRange(all, headersEnd + 4, next);
            if (headers.contains("name=\"data\"")) {
                data = new String(content, StandardCharsets.UTF_8);
            } else if (headers.contains("filename=")) {
                files.add(content);
                types.add(headers.contains("content-type: ") ? headers.replaceAll("(?s).*content-type: ([^\r\n]+).*", "$1").trim() : "image/jpeg");
            }
            at = next + 2;
        }
        return data;
    }
}
