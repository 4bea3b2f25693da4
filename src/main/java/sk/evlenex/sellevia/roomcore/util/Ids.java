/*
 * Holds the device and instance identifiers, instance key, access token and password code for the
 * app's authenticated calls. Each value is cached in a volatile field backed by PrefsHandler
 * storage. The single instance comes from init, or from getInstance with built-in credentials if
 * init never ran. Context, app id and API key are static, so each init replaces them for every
 * caller. Getters load from storage on first use. Store methods write both the field and storage,
 * while plain setters change only memory.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import sk.evlenex.sellevia.common_api.Idsable;

public class Ids implements Idsable {

    /**
     * Name of the shared-preferences file that the remove methods edit directly.
     */
    private final static String PREFS = "authMiestnosti";
    private final static String PREF_INSTANCE_KEY = "ins_key";
    private final static String PREF_INSTANCE_ID = "id";
    private final static String PREF_ACCESS_TOKEN = "access_token";
    private final static String PREF_PSW_CODE = "psw_code";
    private volatile String deviceId;
    private volatile String instanceId;
    private volatile String instanceKey = null;
    private volatile String accessToken;
    private volatile String freeAccessToken;
    private volatile String pswCode;
    private volatile String nonce;
    /**
     * Static, so every instance shares these values and each init overwrites them.
     */
    private static String appId;
    private static String apiKey;

    private String debugTag = Ids.class.getName();

    private static Context context;
    private PrefsHandler prefsHandler;
    private static Ids instance;
    private int REQUEST_PHONE = 1;

    private Ids(Context context, String appId, String apiKey) {
        Ids.appId = appId;
        Ids.apiKey = apiKey;
        // Only the application context is kept, so the static field does not hold on to a
        // short-lived context.
        Ids.context = context.getApplicationContext();
        prefsHandler = new PrefsHandler(context);
        // Reads the stored key eagerly. It runs after prefsHandler is assigned because the lookup
        // needs it.
        instanceKey = getInstanceKey();
    }

    public static synchronized void init(Context context, String appId, String apiKey) {
        instance = new Ids(context, appId, apiKey);
    }

    /**
     * When init never ran, the instance is built with credentials decoded by convertHexToString. A
     * later init call still replaces this instance.
     */
    public synchronized static Ids getInstance(Context context) {
        if (instance == null) {
            init(context, CryptUtil.convertHexToString("5246504370347758493668764d38416e6665414d"),
                    CryptUtil.convertHexToString(
                            "6f4c67675167314d7671364139797065346c56704739795a324c547564435a75"));
        }
        return instance;
    }

    @Override
    @SuppressLint("HardwareIds")
    public String getDeviceID() {
        // Computed once and cached. It depends only on build properties and ANDROID_ID, so it
        // stays the same on a given device unless setDeviceId overrides it.
        if (deviceId == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String tmDevice, androidId;
            context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

            // Builds "35" followed by 13 digits, each the length of one Build field modulo 10. A
            // field 12 characters long adds the digit 2.
            tmDevice = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                    Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;

            androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String preHash = tmDevice + androidId ;
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            messageDigest.update(preHash.getBytes(), 0, preHash.length());
            byte[] md5hash = messageDigest.digest();

            String temp = "";
            // Turns each of the 16 digest bytes into two hex digits, padding 0 to 15 with a
            // leading zero so the id is always 32 characters. Byte 0x0A becomes "0a", then "0A"
            // after uppercasing.
            for (int i = 0; i < md5hash.length; i++) {
                int b = (0xFF & md5hash[i]);
                // if it is a single digit, make sure it have 0 in front
                // (proper padding)
                if (b <= 0xF) {
                    temp += "0";
                }
                temp += Integer.toHexString(b);
            }


            deviceId = temp.toUpperCase();
        }
        return deviceId;
    }

    @Override
    public synchronized String getInstanceID() {

        if (instanceId == null) {

            // A random 32-character hex id is created and saved only when none is stored. Later
            // calls and restarts reuse it.
            if (!prefsHandler.contains(PREF_INSTANCE_ID)) {
                String id = UUID.randomUUID().toString().replace("-", "");
                prefsHandler.savePersistanceString(PREF_INSTANCE_ID, id);
            }

            // The cached value is read back from storage, not taken from the local id.
            instanceId = prefsHandler.loadString(PREF_INSTANCE_ID, null);

        }
        return instanceId;
    }

    /**
     * Replaces the stored id in every case, so anything bound to the old id no longer matches.
     */
    public synchronized String regenerateInstanceID() {

        String id = UUID.randomUUID().toString().replace("-", "");
        prefsHandler.savePersistanceString(PREF_INSTANCE_ID, id);
        instanceId = prefsHandler.loadString(PREF_INSTANCE_ID, null);
        return instanceId;
    }

    @Override
    public synchronized void storeInstanceKey(String key) {
        instanceKey = key;
        // The field is set before saving, so getInstanceKey returns the new key even while the
        // write is pending.
        prefsHandler.savePersistanceString(PREF_INSTANCE_KEY, key);

    }

    @Override
    public synchronized String getInstanceKey() {
        if (instanceKey == null) {
            instanceKey = prefsHandler.loadString(PREF_INSTANCE_KEY, null);
        }
        return instanceKey;
    }

    @Override
    public synchronized void storePswCode(String pwd) {
        prefsHandler.savePersistanceString(PREF_PSW_CODE, pwd);
        pswCode = pwd;

    }

    public synchronized void deletePswCode() {
        // Removes the stored code and clears the cache, so getPswCode returns null until a new
        // code is stored.
        prefsHandler.remove(PREF_PSW_CODE);
        pswCode = null;

    }

    @Override
    public synchronized String getPswCode() {
        if (pswCode == null) {
            pswCode = prefsHandler.loadString(PREF_PSW_CODE, null);
        }
        return pswCode;
    }

    /**
     * Clearing both fields makes the next getters read storage again. Once the stored id is gone,
     * getInstanceID creates a fresh one.
     */
    public synchronized void removeInstanceIdAndKey() {
        instanceId = null;
        instanceKey = null;
        // apply writes in the background and returns at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_INSTANCE_KEY).remove(PREF_INSTANCE_ID).apply();
    }

    @Override
    public synchronized void removeInstanceKey() {
        instanceKey = null;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_INSTANCE_KEY).apply();
    }


    public synchronized void storeAccessToken(String access_token) {
        accessToken = access_token;
        prefsHandler.savePersistanceString(PREF_ACCESS_TOKEN, access_token);
    }

    @Override
    public synchronized String getAccessToken() {
        if (accessToken == null) {
            accessToken = prefsHandler.loadString(PREF_ACCESS_TOKEN, null);
        }
        return accessToken;
    }

    public synchronized void removeAccessToken() {
        accessToken = null;
        // commit writes synchronously, so the token is gone from storage when this method returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_ACCESS_TOKEN).commit();
    }

    /**
     * Throws IllegalStateException while no init has set the static appId.
     */
    @Override
    public String getAppId() {
        if (appId == null) {
            throw new IllegalStateException("CryptUtil was not initialized. Call init method in onCreate");
        }
        return appId;
    }

    @Override
    public String getApiKey() {
        if (apiKey == null) {
            throw new IllegalStateException("CryptUtil was not initialized. Call init method in onCreate");
        }
        return apiKey;
    }

    /**
     * The nonce lives only in memory and is never saved, so it is null after a restart until
     * setNonce runs.
     */
    @Override
    public synchronized String getNonce() {
        return nonce;
    }

    @Override
    public synchronized void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Changes only the cached token, unlike storeAccessToken. After a restart, getAccessToken
     * returns the stored value instead.
     */
    @Override
    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public synchronized void setPrefInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public synchronized void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The free token is kept only in memory and is not synchronized. Its volatile field still
     * makes writes visible across threads.
     */
    @Override
    public String getFreeAccessToken() {
        return freeAccessToken;
    }

    @Override
    public void setFreeAccessToken(String s) {
        freeAccessToken=s;
    }

    /**
     * Clears the free token whatever value is passed in.
     */
    @Override
    public void removeFreeAccessToken(String accessToken) {
        freeAccessToken=null;
    }
}
