/*
 * Static helpers for HMAC-SHA256 signing, AES/CBC encryption with zero padding, Base64 encoding of
 * logins and hex-to-text decoding, plus a lazily created singleton. Failures in signing and
 * encryption are caught and reported as null instead of thrown.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptUtil {

    private static CryptUtil INSTANCE;

    private static final String MAC_ALGORITHM = "HmacSHA256";
    private static volatile long lastAccessTokenRefresh;
    private final static ReadWriteLock lock = new ReentrantReadWriteLock();

    private String mBaseUrl;
    private Context mApplicationContext;

    private CryptUtil() {

    }

    public synchronized static void init() {
        if (INSTANCE == null) {
            INSTANCE = new CryptUtil();
        }
    }

    public static CryptUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CryptUtil();
        }
        return INSTANCE;
    }

    /**
     * Key and data become bytes in the platform default charset. The MAC comes back as lowercase
     * hex, 64 characters for the 32-byte SHA-256 output, or null if any step throws.
     */
    public static String encodeHmacSHA256(String key, String data) {
        try {
            Mac mac = Mac.getInstance(CryptUtil.MAC_ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(), CryptUtil.MAC_ALGORITHM));
            byte[] signBytes = mac.doFinal(data.getBytes());
            return String.valueOf(Hex.encodeHex(signBytes));

        } catch (Exception e) {
        }
        return null;
    }

    public static byte[] encrypt(byte[] iv, byte[] keyBytes, byte[] plainText) {
        try {
            // NoPadding needs an input length that is a multiple of the block size, so padding is
            // added by hand below.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            // create the key
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

            // generate zero padded plain text
            int plainTextSize = plainText.length;
            if (plainTextSize % blockSize != 0) {
                // Rounds up to the next multiple. With 16-byte blocks, 20 bytes of text become 32,
                // ending in 12 zero bytes. A length that is already a multiple, including 0, is
                // unchanged.
                plainTextSize += (blockSize - (plainTextSize % blockSize));
            }

            byte[] plainTextPadded = new byte[plainTextSize];
            // The new array starts as all zeros, so copying the text leaves the padding as zero
            // bytes.
            System.arraycopy(plainText, 0, plainTextPadded, 0, plainText.length);

            // encrypt the text
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            // AES needs a 16, 24 or 32 byte key and a 16-byte IV. Otherwise init throws, the
            // message is printed and null is returned.
            return cipher.doFinal(plainTextPadded);
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
        return null;
    }

    /**
     * The first 16 characters of generatedId become the IV, so generatedId needs at least 16
     * characters or substring throws. The result is Base64 without line breaks, or null when psw
     * is null or encryption fails.
     */
    public static String encryptPassword(String psw, String key, String generatedId) {
        String result = null;
        byte[] encrypt = null;
        if (psw != null) {
            encrypt = CryptUtil.encrypt(generatedId.substring(0, 16).getBytes(), key.getBytes(), psw.getBytes());
        }
        if (encrypt != null) {
            result = android.util.Base64.encodeToString(encrypt, Base64.NO_WRAP);
        }
        return result;
    }

    public static String getBase64Login(String login) {
        // Base64.DEFAULT wraps long output and ends it with a newline, so the returned string ends
        // with a line break.
        byte[] base64 = Base64.encode(login.getBytes(), Base64.DEFAULT);
        return new String(base64, Charset.forName("UTF-8"));
    }

    public static String convertHexToString(String hex){

        StringBuilder sb = new StringBuilder();

        // Reads two hex digits at a time and turns each pair into one char. An odd trailing digit
        // is dropped, so "41424" gives "AB". A pair that is not hex throws NumberFormatException.
        for( int i=0; i<hex.length()-1; i+=2 ){
            String output = hex.substring(i, (i + 2));

            int decimal = Integer.parseInt(output, 16);
            sb.append((char)decimal);
        }

        return sb.toString();
    }
}
