// The backend stand-in's blocking: each user's enemies (settings/ enemies, enemy; rp/ blockUser for a reported message's sender); users to block are found by nick through People's allUsers.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * enemies lists the signed user's blocked users; enemy blocks (POST) or unblocks (DELETE) the user
 * named by data.nick and answers {result, error}; doing it twice changes nothing and succeeds again.
 */
final class Blocking {

    private Blocking() {
    }

    static void register() {
        General.MODULES.put("enemies", (method, args, me) -> {
            JsonArray users = new JsonArray();
            for (int id : me.enemies) {
                User u = Backend.state.byId(id);
                if (u != null) {
                    users.add(People.lite(u));
                }
            }
            JsonObject o = new JsonObject();
            o.add("users", users);
            return o;
        });
        General.MODULES.put("enemy", (method, args, me) -> enemy(method, args.getAsJsonObject(), me));
        General.MODULES.put("blockUser", (method, args, me) -> blockUser(args.getAsJsonObject(), me));
    }

    /** rp/ blockUser: a reported message's sender is blocked; with sendToAdmins the report also goes to the staff. */
    private static JsonObject blockUser(JsonObject args, User me) {
        User u = Backend.state.byId(args.get("idOponent").getAsInt());
        if (u == null) {
            throw new Backend.Err(404, "UserNotFound", "no user " + args.get("idOponent"));
        }
        me.enemies.add(u.id);
        Social.countNews(me);
        if (args.has("sendToAdmins") && args.get("sendToAdmins").getAsBoolean()) {
            JsonObject kept = args.deepCopy();
            kept.addProperty("module", "blockUser");
            me.toStaff.add(kept);
        }
        JsonObject o = new JsonObject();
        o.addProperty("block", true);
        return o;
    }

    /** The user as the blocking screens read it (UserSimpleLite). */
    static JsonObject lite(User u) {
        JsonObject location = new JsonObject();
        location.addProperty("cityName", u.city);
        JsonObject o = new JsonObject();
        o.addProperty("nick", u.nick);
        o.addProperty("idUser", u.id);
        o.addProperty("sex", u.sex);
        o.add("profilePhotoUrl", null);
        o.addProperty("age", u.age);
        o.add("location", location);
        o.addProperty("status", u.online() ? 1 : 0);
        o.addProperty("skin", 0);
        return o;
    }

    private static JsonObject enemy(String method, JsonObject args, User me) {
        JsonElement data = args.get("data");
        String nick = data != null && data.isJsonObject() ? Backend.str(data.getAsJsonObject(), "nick") : null;
        User u = Backend.state.user(nick);
        String error = null;
        if (u == null) {
            error = "Používateľ " + nick + " neexistuje.";
        } else if (method.equals("DELETE")) {
            me.enemies.remove(u.id);
        } else if (u == me) {
            error = "Nemôžeš zablokovať sám seba.";
        } else {
            me.enemies.add(u.id);
        }
        Social.countNews(me);
        JsonObject o = new JsonObject();
        o.addProperty("result", error == null);
        o.addProperty("error", error == null ? "" : error);
        return o;
    }
}
