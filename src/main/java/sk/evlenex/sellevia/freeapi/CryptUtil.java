/*
 * Computes an HMAC-SHA256 of an input string under a key and returns it as hex text.
 */
package sk.evlenex.sellevia.freeapi;

import android.util.Log;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptUtil {
    private static final String MAC_ALGORITHM = "HmacSHA256";

    /**
     * Both strings become bytes in the platform default charset, and the 32-byte MAC becomes 64
     * lowercase hex characters. Any failure, including a null argument, is logged and yields null.
     */
    public static String encodeHmacSHA256(String key, String input) {
        String cryptInput = null;
        try {
            Mac sha256_HMAC = Mac.getInstance(MAC_ALGORITHM);
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), MAC_ALGORITHM);
            sha256_HMAC.init(secret_key);
            sha256_HMAC.update(input.getBytes());
            cryptInput = String.valueOf(Hex.encodeHex(sha256_HMAC.doFinal()));
        } catch (Exception e) {
            Log.e("Error encoding request data", e.toString());
        }
        return cryptInput;
    }
}
