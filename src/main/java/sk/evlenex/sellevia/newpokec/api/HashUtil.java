package sk.evlenex.sellevia.newpokec.api;

import eu.inloop.azetlogin.AuthUtil;

/**
 * Signs request and response strings as the login protocol does.
 */
public class HashUtil {

    /**
     * Hex-encoded HMAC-SHA256 of msg under key.
     */
    public static String encodeHmacSHA256(String key, String msg) {
        return AuthUtil.encodeHmacSHA256(key, msg);
    }
}
