package sk.evlenex.sellevia.roomcore.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

import sk.evlenex.sellevia.roomcore.model.SignedUser;

public class AuthProvider extends ContentProvider {

	private static final String PROVIDER_NAME_MIESTNOSTI = "azet.sellevia.miestnost.auth";

	private static final int PIN_TYPE = 1;
	private static final int TIME_TYPE = 2;
	private static final int LOGIN_TYPE = 3;
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ PROVIDER_NAME_MIESTNOSTI + "/pin");

	private static String debugTag = AuthProvider.class.getName();

	@Override
	public boolean onCreate() {
		return true;
	}

	static private final String PREFS = "authPin";
	static private final String PREFSOWNER = "authPinOwner";

	private String lastTimePrefs = "LastTime";
	private String loginPrefs = "login";

	private static UriMatcher getUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "pin", PIN_TYPE);
		matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "time", TIME_TYPE);
		matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "login", LOGIN_TYPE);

		return matcher;
	}

	/**
	 * Queries the stored authorization data.
	 * 
	 * @param uri
	 *            the URI to query
	 * @param sortOrder
	 *            the appended key to the saved time in the sharedPreferences
	 * @return a cursor containing the result of the query
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String timeKey = sortOrder; // contains the fragment of the key to the
									// saved time
		String[] columns = { "key", "values" };
		MatrixCursor matrixCursor = new MatrixCursor(columns);
		matrixCursor = this.handleUriType(uri, matrixCursor, timeKey);

		return matrixCursor;
	}

	private MatrixCursor handleUriType(Uri uri, MatrixCursor matrixCursor,
			String timeKey) {
		switch (getUriMatcher().match(uri)) {
		case PIN_TYPE:
			return this.handlePinType(matrixCursor);
		case TIME_TYPE:
			return this.handleTimeType(matrixCursor, timeKey);
		case LOGIN_TYPE:
			return this.handleLoginType(matrixCursor);
		}
		return matrixCursor;
	}

	/**
	 * Retrieves login, sex and photo of the signed user.
	 * 
	 * @param matrixCursor
	 *            the cursor to be returned
	 * @return the MatrixCursor after filling all three rows with login, sex
	 *         and photo
	 */
	private MatrixCursor handleLoginType(MatrixCursor matrixCursor) {
		SignedUser signedUser = SignedUser
				.getInstanceSignedUser(getContext());
		if (signedUser != null) {
			String login = signedUser.getLoginData().getLogin();
			int sex = signedUser.getUserSex();
			String photo = signedUser.getUserPhoto();
			if (login == null) {
				login = "";
			}
			matrixCursor.addRow(new Object[] { this.loginPrefs, login });
			matrixCursor.addRow(new Object[] { this.loginPrefs, sex });
			matrixCursor.addRow(new Object[] { this.loginPrefs, photo });
		} else {
			matrixCursor.addRow(new Object[] { this.loginPrefs, "" });
			matrixCursor.addRow(new Object[] { this.loginPrefs, 0 });
			matrixCursor.addRow(new Object[] { this.loginPrefs, "" });
		}
		return matrixCursor;
	}

	/**
	 * Retrieves from SharedPreferences all the stored pins.
	 * 
	 * @param matrixCursor
	 *            the cursor to be returned
	 * @return the MatrixCursor after filling all rows with the stored keys
	 *         and pins as the values
	 */
	private MatrixCursor handlePinType(MatrixCursor matrixCursor) {
		Context context = getContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFSOWNER, Context.MODE_PRIVATE);
		Map<String, ?> allPins = sharedPreferences.getAll();
		for (Map.Entry<String, ?> pin : allPins.entrySet()) {
			matrixCursor.addRow(new Object[] { pin.getKey(),
					pin.getValue().toString() });
		}
		return matrixCursor;
	}

	/**
	 * Retrieves from SharedPreferences time of last authorization for the
	 * given key.
	 * 
	 * @param matrixCursor
	 *            the cursor to be returned
	 * @param key
	 *            key fragment appended to the time of last authorization key
	 * @return the MatrixCursor with the time row added
	 */
	private MatrixCursor handleTimeType(MatrixCursor matrixCursor, String key) {
		Context context = getContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS, Context.MODE_PRIVATE);
		long lastTime = sharedPreferences.getLong(this.lastTimePrefs
				+ key.trim(), 0l);
		matrixCursor.addRow(new Object[] { this.lastTimePrefs, lastTime });
		return matrixCursor;
	}

	@Override
	public String getType(Uri uri) {
		return CONTENT_URI.toString();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Context context = getContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFSOWNER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString((String) values.get("key"), (String) values.get("values"));
		editor.commit();
		return uri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		Context context = getContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFSOWNER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		int count = sharedPreferences.contains(where.trim()) ? 1 : 0;
		editor.remove(where.trim());
		editor.commit();
		return count;
	}
}
