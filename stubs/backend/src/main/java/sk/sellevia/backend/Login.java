// The backend stand-in's sign-in service: instance key, nonce, access token (user or free) and logout.
package sk.sellevia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

/**
 * Requests are signed with HMAC-SHA256 keyed by the app's API key (plus the instance key after the
 * first step) over their fields in key order, http_method and the URL; answers are signed the same
 * way. The service answers under several names and a client may sign any of them, so the URL is
 * the one whose signature matches, and the answer is signed over that URL too.
 */
final class Login {

    private static final String[] NAMES = {"api.service.example", "api.login-service.example", "api.portal.example",
            "api.roomchat.example", "auth-service.example"};

    private Login() {
    }

    static MockResponse answer(String op, String host, String path, JsonObject body) {
        State state = Backend.state;
        if (op.equals("logout")) {
            State.Session s = state.sessions.remove(Backend.str(body, "access_token"));
            if (s == null) {
                throw new Backend.Err(301, "ExpiredToken");
            }
            state.pswdCodes.values().removeIf(c -> c.user == s.user && c.insId.equals(s.insId));
            JsonObject data = new JsonObject();
            data.addProperty("result", "OK");
            return Backend.ok(data);
        }
        String appId = Backend.str(body, "app_id");
        String insId = Backend.str(body, "ins_id");
        String apiKey = appId == null ? null : state.apps.get(appId);
        if (apiKey == null) {
            throw new Backend.Err(201, "UnauthorizedApp");
        }
        if (op.equals("instance-key")) {
            String url = signedUrl(apiKey, host, path, body);
            State.Instance instance = new State.Instance(appId, Backend.str(body, "dev_id"), State.random());
            state.instances.put(insId, instance);
            return signed(apiKey, url, "ins_key=" + instance.key, "ins_key", instance.key);
        }
        State.Instance instance = insId == null ? null : state.instances.get(insId);
        if (instance == null || !instance.appId.equals(appId) || !instance.devId.equals(Backend.str(body, "dev_id"))) {
            throw new Backend.Err(202, "UnauthorizedAppInstance");
        }
        String key = apiKey + instance.key;
        String url = signedUrl(key, host, path, body);
        if (op.equals("nonce")) {
            String nonce = State.random();
            instance.nonces.add(nonce);
            return signed(key, url, "nonce=" + nonce, "nonce", nonce);
        }
        if (!instance.nonces.remove(Backend.str(body, "nonce"))) {
            throw new Backend.Err(304, "InvalidNonce");
        }
        String login = Backend.str(body, "login");
        String pswd = Backend.str(body, "pswd");
        String pswdCode = Backend.str(body, "pswd_code");
        User user = null;
        if (login != null || pswd != null || pswdCode != null) {
            user = state.user(login == null ? null
                    : new String(Base64.getMimeDecoder().decode(login), StandardCharsets.UTF_8));
            if (pswd != null) {
                if (user == null || !user.password.equals(decrypt(pswd, instance.key, apiKey))) {
                    throw new Backend.Err(401, "IncorrectLoginOrPassword");
                }
                if (Profiles.of(user).blocked) {
                    throw new Backend.Err(402, "UserBlocked");
                }
                pswdCode = State.random();
                state.pswdCodes.put(pswdCode, new State.Session(user, insId));
            } else if (pswdCode != null) {
                State.Session c = state.pswdCodes.get(pswdCode);
                if (c == null || c.user != user || !c.insId.equals(insId)) {
                    throw new Backend.Err(305, "ExpiredPasswordCode");
                }
            } else {
                throw new Backend.Err(401, "IncorrectLoginOrPassword");
            }
        }
        User u = user;
        state.sessions.values().removeIf(s -> s.user == u && s.insId.equals(insId));
        String token = State.random();
        state.sessions.put(token, new State.Session(user, insId));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("pswd_code", pswdCode);
        String signedData = "access_token=" + token + (pswdCode != null ? "&pswd_code=" + pswdCode : "");
        data.addProperty("hash", hmac(key, "code=0&data=[" + signedData + "]&http_method=POST&status=OK&url=" + url));
        return Backend.ok(data);
    }

    /** The URL, under one of the service's names, over which the request's hash was made. */
    private static String signedUrl(String key, String host, String path, JsonObject body) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("hash") && !e.getValue().isJsonNull()) {
                fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        fields.put("http_method", "POST");
        String hash = Backend.str(body, "hash");
        String[] names = new String[NAMES.length + 1];
        names[0] = host;
        System.arraycopy(NAMES, 0, names, 1, NAMES.length);
        for (String name : names) {
            String url = "https://" + name + path;
            fields.put("url", url);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(f.getValue());
            }
            if (hmac(key, sb.toString()).equals(hash)) {
                return url;
            }
        }
        throw new Backend.Err(106, "BadHash");
    }

    private static MockResponse signed(String key, String url, String signedData, String name, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        data.addProperty("hash", hmac(key, "code=0&data=[" + signedData + "]&http_method=POST&status=OK&url=" + url));
        return Backend.ok(data);
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-CBC with the instance key, the IV the first 16 characters of the API key, zero padding. */
    private static String decrypt(String pswd, String instanceKey, String apiKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(instanceKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(apiKey.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            byte[] clear = cipher.doFinal(Base64.getDecoder().decode(pswd));
            int n = clear.length;
            while (n > 0 && clear[n - 1] == 0) {
                n--;
            }
            return new String(clear, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
