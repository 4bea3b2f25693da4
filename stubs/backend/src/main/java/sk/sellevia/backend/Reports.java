// The backend stand-in's reports and support: the report form (report/ reportModalData), sending a report (reportUser) and a message to support (system/ contactSupport).
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The form asks what is wrong with the reported thing, shows it, and offers the reasons; the reason
 * "Spam" leads to a second step whose "send for review" choice asks for confirmation first. Sent
 * reports and support messages are kept on the sender.
 */
final class Reports {

    /** The reasons of the first step; profile reasons are 1-6, conversation (rp) reasons 101-106. */
    private static final String[] REASONS = {"Falošný profil", "Nahota, sexuálne obťažovanie", "Nenávistné prejavy",
            "Vulgarizmy", "Reklama, spam", "Iné"};
    private static final int CONFIRM_ID = 11;

    private Reports() {
    }

    static void register() {
        General.MODULES.put("reportModalData", (method, args, me) -> form(args.getAsJsonObject()));
        General.MODULES.put("reportUser", (method, args, me) -> report(args.getAsJsonObject(), me));
        General.MODULES.put("contactSupport", (method, args, me) -> support(args.getAsJsonObject(), me));
    }

    private static JsonObject form(JsonObject args) {
        String type = Backend.str(args, "type");
        User opponent = Backend.state.byId(args.get("idOpponent").getAsInt());
        if (opponent == null) {
            throw new Backend.Err(404, "NotFound", "používateľ neexistuje");
        }
        int base = "rp".equals(type) ? 100 : 0;
        JsonArray choices = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            JsonObject c = choice(base + i + 1, REASONS[i], null);
            if (i == 4) {
                JsonArray next = new JsonArray();
                next.add(choice(base + 7, "Zablokovať používateľa", "Nebude ťa môcť kontaktovať."));
                JsonObject review = choice(base + 9, "Odoslať na prešetrenie", "Posledné správy preskúmajú naši pracovníci.");
                review.addProperty("confirmMessageId", CONFIRM_ID);
                next.add(review);
                c.addProperty("submit", "Pokračovať");
                c.add("subForm", form(type, opponent, next, "Späť"));
            }
            choices.add(c);
        }
        JsonObject confirm = new JsonObject();
        confirm.addProperty("messageId", CONFIRM_ID);
        confirm.addProperty("title", "Naozaj chceš správy prešetriť?");
        confirm.addProperty("infoMessage", "Nahlásením súhlasíš so sprístupnením posledných správ na preskúmanie.");
        confirm.addProperty("submit", "Nahlásiť");
        confirm.addProperty("cancel", "Späť");
        JsonArray confirms = new JsonArray();
        confirms.add(confirm);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("form", form(type, opponent, choices, "Zrušiť"));
        o.add("confirmationMessages", confirms);
        return o;
    }

    private static JsonObject choice(int id, String title, String subTitle) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("isSelected", false);
        c.addProperty("title", title);
        c.addProperty("subTitle", subTitle);
        return c;
    }

    /** One step: title, the reported thing, a note, the choices and the footer. */
    private static JsonObject form(String type, User opponent, JsonArray choices, String cancel) {
        JsonArray items = new JsonArray();
        JsonObject title = new JsonObject();
        title.addProperty("itemType", "title");
        title.addProperty("title", "photo".equals(type) ? "Čo je zlé na tejto fotke?" : "album".equals(type)
                ? "Čo je zlé na tomto albume?" : "profile".equals(type) ? "Čo je zlé na tomto profile?" : "Čo je zlé na tejto správe?");
        items.add(title);
        JsonObject subject = new JsonObject();
        subject.addProperty("itemType", "photo".equals(type) || "album".equals(type) ? type : "rp".equals(type) ? "rp" : "profile");
        subject.add("photoUrl", null);
        subject.addProperty("title", opponent.nick);
        subject.addProperty("subTitle", (opponent.sex == 1 ? "Muž" : "Žena") + " / " + opponent.age + " / " + opponent.city);
        subject.addProperty("sex", opponent.sex);
        items.add(subject);
        JsonObject info = new JsonObject();
        info.addProperty("itemType", "userInfo");
        info.addProperty("data", "Používateľ sa o nahlásení nedozvie.");
        items.add(info);
        JsonObject group = new JsonObject();
        group.addProperty("itemType", "choices");
        group.add("items", choices);
        items.add(group);
        JsonObject footer = new JsonObject();
        footer.addProperty("submit", "Nahlásiť");
        footer.addProperty("cancel", cancel);
        footer.addProperty("infoMessage", "Ak je niekto v ohrození života, volaj 112.");
        JsonObject form = new JsonObject();
        form.add("footer", footer);
        form.add("items", items);
        return form;
    }

    private static JsonObject report(JsonObject args, User me) {
        if (Backend.state.byId(args.get("idOpponent").getAsInt()) == null) {
            throw new Backend.Err(404, "NotFound", "používateľ neexistuje");
        }
        JsonObject kept = args.deepCopy();
        kept.addProperty("module", "reportUser");
        me.toStaff.add(kept);
        JsonObject o = new JsonObject();
        o.addProperty("report", true);
        return o;
    }

    /** A message needs its text and a type; the reply carries nothing else. */
    private static JsonElement support(JsonObject args, User me) {
        String message = Backend.str(args, "message");
        if (message == null || message.trim().isEmpty()) {
            throw new Backend.Err(400, "BadParameters", "prázdna správa");
        }
        JsonObject kept = args.deepCopy();
        kept.addProperty("module", "contactSupport");
        me.toStaff.add(kept);
        return new JsonObject();
    }
}
