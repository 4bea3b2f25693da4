/*
 * Keeps the identifiers and credentials that this login code signs requests with, behind one
 * process-wide instance that init must create before getInstance or any getter is used. The device
 * id is derived from telephony, build and settings values and then cached in memory. The instance
 * id, instance key and access token are cached in fields and backed by the private "auth"
 * preferences file. The password code, nonce and free access token live only in memory and are
 * lost with the process. Methods that touch preferences are synchronized on the instance, so a
 * cache check and its load or write happen together.
 */
package eu.inloop.azetlogin;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import eu.inloop.azetlogin.common.LogManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import sk.evlenex.sellevia.common_api.Idsable;

public class Ids implements Idsable {

	private static final String debugTag = Ids.class.getName();

	private final static String PREFS = "auth";
	private final static String PREF_ACCESS_TOKEN = "access_token";
	private final static String PREF_INSTANCE_ID = "id";
	private final static String PREF_INSTANCE_KEY = "ins_key";
	private volatile String mDeviceId;
	private volatile String mAccessToken;
	private volatile String mInstanceId;
	private volatile String mInstanceKey;
	/**
	 * Static, so the context, app id and api key are shared by every instance and are overwritten
	 * by each init call.
	 */
	private static Context mContext;
	private static String mAppId;
	private static String mApiKey;
	private static Ids sInstance;
	/**
	 * Held only in memory; nothing here writes them to preferences.
	 */
	private volatile String pswCode, nonce, freeAccessToken;

	private Ids(Context context, String appId, String apiKey) {
		mAppId = appId;
		mApiKey = apiKey;
		// Only the application context is kept, so an Activity passed in is not retained by the
		// static field.
		mContext = context.getApplicationContext();
	}


	/**
	 * Each call replaces the instance, dropping any ids and tokens the previous one had cached;
	 * values already written to preferences remain.
	 */
	static synchronized void init(Context context, String appId, String apiKey) {
		sInstance = new Ids(context, appId, apiKey);
	}

	public static synchronized Ids getInstance() {
		if (sInstance == null) {
			throw new RuntimeException("Call init first");
		}
		return sInstance;
	}

	/**
	 * Hashes the telephony id (empty when not read), a "35"-prefixed digit string and the
	 * ANDROID_ID, joined in that order, with MD5. The upper-case hex digest is cached, so it is
	 * computed once per instance.
	 */
	public String deviceID(){
		if (mDeviceId == null) {
			final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

			// The telephony device id is only read below API 29 and with READ_PHONE_STATE granted
			String deviceId ="";
			if (Build.VERSION.SDK_INT <29 && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				 deviceId = tm.getDeviceId();
			}

			final String tmDevice, androidId;
			// Each digit is one Build field's length mod 10. For example, a BOARD of "msm8998" has
			// length 7 and adds "7", giving "35" followed by 13 digits.
			tmDevice = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
					+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
					+ (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
					+ (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
					+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
					+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
					+ (Build.USER.length() % 10);
			androidId = Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			String deviceIDTemp = deviceId
					+ tmDevice + androidId;

			MessageDigest m = null;
			try {
				m = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException ex) {
				ex.printStackTrace();
			}
			m.update(deviceIDTemp.getBytes(), 0, deviceIDTemp.length());
			byte p_md5Data[] = m.digest();

			String m_szUniqueID = "";
			// Each of the 16 digest bytes becomes two hex characters, with the check adding a
			// leading zero for values up to 0xF (0x0A gives "0a"), so the id is always 32
			// characters.
			for (int i=0;i<p_md5Data.length;i++) {
				int b =  (0xFF & p_md5Data[i]);
				if (b <= 0xF)
					m_szUniqueID+="0";
				m_szUniqueID+=Integer.toHexString(b);
			}
			mDeviceId = m_szUniqueID;
			mDeviceId = mDeviceId.toUpperCase();
		}
		
		return mDeviceId;
	}
	
	/**
	 * Creates a dash-free random UUID of 32 hex characters the first time and stores it, so the id
	 * stays the same across launches until removeInstanceIdAndKey deletes it.
	 */
	public synchronized String instanceID(){
		if (mInstanceId == null) {
			SharedPreferences preferences = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			if (! preferences.contains(PREF_INSTANCE_ID)) {
				String instance_id = UUID.randomUUID().toString().replace("-", "");
				preferences.edit().putString(PREF_INSTANCE_ID, instance_id).apply();
			}
			// Reading the value back straight after apply works because apply updates the
			// in-memory preferences at once and writes to disk later.
			mInstanceId = preferences.getString(PREF_INSTANCE_ID, null);
		}
		return mInstanceId;
	}

	@Override
	public synchronized void storeInstanceKey(String instanceKey) {
		mInstanceKey = instanceKey;
		mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREF_INSTANCE_KEY, instanceKey).apply();
	}

	@Override
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	@Override
	public void setAccessToken(String accessToken) {
		// Unlike storeAccessToken, this does not persist. Because getAccessToken reloads from
		// preferences whenever the field is null, passing null here brings back the stored token
		// on the next get.
		mAccessToken = accessToken;
	}

	@Override
	public String getPswCode() {
		return pswCode;
	}

	@Override
	public void storePswCode(String code) {
		this.pswCode = code;
	}

	@Override
	public void removeInstanceKey() {
		removeInstanceIdAndKey();
	}

	@Override
	public String getFreeAccessToken() {
		return freeAccessToken;
	}

	@Override
	public void setFreeAccessToken(String token) {
		freeAccessToken = token;
	}

	/**
	 * The argument is ignored; the token is cleared whatever value is passed.
	 */
	@Override
	public void removeFreeAccessToken(String token) {
		freeAccessToken = null;
	}

	/**
	 * Loads from preferences only while the cached field is null, so a key stored earlier survives
	 * a process restart.
	 */
	@Override
	public synchronized String getInstanceKey() {
		if (mInstanceKey == null) {
			mInstanceKey = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_INSTANCE_KEY, null);
		}
		return mInstanceKey;
	}

	/**
	 * After this, instanceID generates a fresh UUID on its next call, since both the cached value
	 * and the stored entry are gone.
	 */
	public synchronized void removeInstanceIdAndKey() {
		mInstanceId = null;
		mInstanceKey = null;
		mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_INSTANCE_KEY).remove(PREF_INSTANCE_ID).apply();
	}

	public synchronized void storeAccessToken(String accesstoken) {
		LogManager.d("Storing access-token");
		mAccessToken = accesstoken;
		mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREF_ACCESS_TOKEN, accesstoken).apply();
	}

	@Override
	public synchronized String getAccessToken() {
		if (mAccessToken == null) {
			mAccessToken = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_ACCESS_TOKEN, null);
		}
		LogManager.d("Getting access-token");
		return mAccessToken;
	}


	public synchronized void removeAccessToken() {
		mAccessToken = null;
		// commit writes synchronously, so the token is already removed from disk when this
		// returns.
		mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_ACCESS_TOKEN).commit();
	}

	@Override
	public String getAppId() {
		// mAppId is static and set only by the constructor, so it is null only before the first
		// init.
		if (mAppId == null) {
			throw new IllegalStateException("AuthUtil was not initialized. Call init method in onCreate");
		}
		return mAppId;
	}

	@Override
	public String getDeviceID(){
		return deviceID();
	}
	
	@Override
	public synchronized String getInstanceID(){
		return instanceID();
	}

	@Override
	public String getApiKey() {
		if (mApiKey == null) {
			throw new IllegalStateException("AuthUtil was not initialized. Call init method in onCreate");
		}
		return mApiKey;
	}

	@Override
	public String getNonce() {
		return nonce;
	}
}
