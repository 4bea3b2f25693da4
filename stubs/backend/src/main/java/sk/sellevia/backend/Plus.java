// The backend stand-in's Plus membership: offer, gift, coupons and card payments. It sells nothing:
// every coupon and every payment is refused; only Backend.setPlus makes a user Plus.
package sk.sellevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Modules plusInfo and plusGift (GET plus/), couponCode (POST plus/) and paymentUrl (POST
 * payment/). A payment gets a gateway page on {@link #GATEWAY_HOST}, which sends the app back to its
 * payment scheme with a failed status.
 */
final class Plus {

    static final String GATEWAY_HOST = "platby.sellevia.example";
    private static final String[] CARD_METHODS = {"ComfortPay", "Sporo", "VUB", "TatraPay"};
    /** period in days, periodId, card price, SMS price, SMS number */
    private static final Object[][] PACKS = {
            {13, 1, 1.99, 2.0, "8866"},
            {60, 2, 6.99, 7.0, "8877"},
            {90, 3, 8.99, 9.0, "8899"},
    };
    private static final String CONDITIONS = "https://www.sellevia.example/plus/podmienky/";

    private Plus() {
    }

    static void register() {
        General.MODULES.put("plusInfo", (method, args, me) -> info(me));
        General.MODULES.put("plusGift", (method, args, me) -> gift(args.getAsJsonObject()));
        General.MODULES.put("couponCode", (method, args, me) -> coupon(args.getAsJsonObject()));
        General.MODULES.put("paymentUrl", (method, args, me) -> payment(args.getAsJsonObject()));
    }

    private static JsonObject info(User me) {
        JsonArray packs = new JsonArray();
        JsonArray sms = new JsonArray();
        for (Object[] p : PACKS) {
            JsonObject pack = new JsonObject();
            pack.addProperty("period", (int) p[0]);
            pack.addProperty("periodId", (int) p[1]);
            pack.addProperty("price", (double) p[2]);
            pack.add("price_prefix", null);
            packs.add(pack);
            sms.add(smsPayment(p));
        }
        JsonArray card = new JsonArray();
        for (String id : CARD_METHODS) {
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            card.add(m);
        }
        JsonArray types = new JsonArray();
        types.add(type("card", card));
        types.add(type("sms", sms));
        JsonObject payments = new JsonObject();
        payments.add("packs", packs);
        payments.add("types", types);
        JsonArray conditions = new JsonArray();
        conditions.add(conditions("card", "Súhlasím s "));
        conditions.add(smsConditions());
        JsonObject o = new JsonObject();
        o.add("conditions", conditions);
        o.add("payments", payments);
        o.addProperty("text", me.plus ? "Sellevia PLUS máš aktivované." : "Sellevia PLUS zatiaľ nemáš.");
        return o;
    }

    private static JsonObject smsPayment(Object[] pack) {
        JsonObject m = new JsonObject();
        m.addProperty("period", (int) pack[0]);
        m.addProperty("price", (double) pack[3]);
        m.addProperty("code", "PLUS " + pack[0]);
        m.addProperty("number", (String) pack[4]);
        return m;
    }

    private static JsonObject type(String type, JsonArray list) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.add("list", list);
        return t;
    }

    private static JsonObject conditions(String type, String template) {
        JsonObject button = new JsonObject();
        button.addProperty("text", "podmienkami");
        button.addProperty("link", CONDITIONS);
        JsonArray text = new JsonArray();
        text.add(template);
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.addProperty("title", "Podmienky");
        c.add("textTemplate", text);
        c.add("button", button);
        return c;
    }

    private static JsonObject smsConditions() {
        return conditions("sms", "Pošli SMS v tvare @plusname na číslo @number. Cena je @price za @day dní,"
                + " zrušíš ju SMS @plusstop. Platí v súlade s ");
    }

    /** The gift of giftType days for nick: one block with that pack's SMS, and the SMS conditions. */
    private static JsonObject gift(JsonObject args) {
        String nick = Backend.str(args, "nick");
        User to = Backend.state.user(nick);
        if (to == null) {
            throw new Backend.Err(404, "NotFound", "Používateľ " + nick + " neexistuje");
        }
        int days = args.get("gift").getAsInt();
        JsonArray buttons = new JsonArray();
        for (Object[] p : PACKS) {
            if ((int) p[0] == days) {
                JsonObject sms = new JsonObject();
                sms.addProperty("number", (String) p[4]);
                sms.addProperty("code", "PLUS DAR " + to.nick);
                JsonObject b = new JsonObject();
                b.addProperty("period", days);
                b.addProperty("price", (double) p[3]);
                b.addProperty("gift", days);
                b.add("sms", sms);
                buttons.add(b);
            }
        }
        if (buttons.size() == 0) {
            throw new Backend.Err(400, "BadParameters", "Neznáma dĺžka darčeka " + days);
        }
        JsonArray text = new JsonArray();
        text.add("Daruj Sellevia PLUS na " + days + " dní.");
        JsonObject block = new JsonObject();
        block.add("buttons", buttons);
        block.addProperty("color", "#2b8de7");
        block.addProperty("plusGift", true);
        block.add("text", text);
        block.addProperty("title", "Darček pre " + to.nick);
        block.add("user", to.full());
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        JsonArray conditions = new JsonArray();
        conditions.add(smsConditions());
        JsonObject o = new JsonObject();
        o.add("blocks", blocks);
        o.add("conditions", conditions);
        return o;
    }

    /** No coupon is valid here. */
    private static JsonObject coupon(JsonObject args) {
        String code = Backend.str(args, "code");
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("result", false);
        o.addProperty("message", code == null || code.trim().isEmpty() ? "Zadaj kód." : "Kód " + code.trim() + " nie je platný.");
        return o;
    }

    /** A known method and pack get a gateway page; that page always fails the payment. */
    private static JsonObject payment(JsonObject args) {
        String payType = Backend.str(args, "payType");
        int periodId = args.has("periodId") ? args.get("periodId").getAsInt() : 0;
        boolean method = false;
        for (String id : CARD_METHODS) {
            method |= id.equals(payType);
        }
        boolean pack = false;
        for (Object[] p : PACKS) {
            pack |= (int) p[1] == periodId;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", method && pack);
        o.addProperty("paymentUrl", method && pack
                ? "https://" + GATEWAY_HOST + "/brana/?payType=" + payType + "&periodId=" + periodId : null);
        o.addProperty("error", method ? (pack ? null : "Neznáme obdobie.") : "Vyber spôsob platby.");
        return o;
    }

    /** The gateway declines every payment and sends the app back to its payment scheme. */
    static MockResponse gateway(RecordedRequest r) {
        String back = "sellevia://sellevia/plus/payment/?status=FAIL&transactionStatus=FAIL&periodId="
                + r.getRequestUrl().queryParameter("periodId");
        return new MockResponse().setResponseCode(302).setHeader("Location", back)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body>Platba bola zamietnutá.</body></html>");
    }
}
