/*
 * Serves small key/value answers through a ContentProvider under one authority with three paths.
 * The pin path lists every entry of one SharedPreferences file. The time path reads a stored long
 * from a second file. The login path builds rows from the signed-in user. insert and delete always
 * edit the pin file whatever the URI, and update changes nothing. Each cursor has the same two
 * columns, key and values.
 */
package sk.evlenex.sellevia.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.model.Photo;

public class AuthProvider extends ContentProvider {

    private static final String PROVIDER_NAME_MIESTNOSTI = "azet.sellevia.auth";
    private static final int PIN_TYPE = 1;
    private static final int TIME_TYPE = 2;
    private static final int LOGIN_TYPE = 3;
    private static final String PREFS = "authPin";
    private static final String PREFSOWNER = "authPinOwner";

    /**
     * Builds a new matcher on every call. query calls it once per path check, so up to three times
     * per query. A URI that matches no path gives an empty cursor.
     */
    private static final UriMatcher getUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "pin", PIN_TYPE);
        matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "time", TIME_TYPE);
        matcher.addURI(PROVIDER_NAME_MIESTNOSTI, "login", LOGIN_TYPE);
        return matcher;
    }

    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME_MIESTNOSTI + "/pin");
    private static String debugTag = AuthProvider.class.getName();
    private String lastTimePrefs = "LastTime";
    private String loginPrefs = "login";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String columns[] = new String[]{
                "key",
                "values",
        };

        MatrixCursor matrixCursor = new MatrixCursor(columns);

        // Each value is returned as its toString text, so numbers and booleans stored in the file
        // come back as strings.
        if (AuthProvider.getUriMatcher().match(uri) == PIN_TYPE) {
            SharedPreferences prefs = getContext().getSharedPreferences(PREFSOWNER, Context.MODE_PRIVATE);
            Map<String, ?> data = prefs.getAll();
            for (Map.Entry<String, ?> e : data.entrySet()) {
                Object rows[] = new Object[]{
                        e.getKey(), e.getValue().toString()
                };
                matrixCursor.addRow(rows);
            }
        }

        if (AuthProvider.getUriMatcher().match(uri) == TIME_TYPE) {
            Object rows[] = new Object[2];
            // The looked-up key is LastTime followed by the trimmed sortOrder, so sortOrder must
            // not be null. Example: a sortOrder of " 42 " reads LastTime42, and the date is 0 if
            // nothing is stored. The row's key column holds the plain LastTime, not the suffixed
            // key.
            SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // sortOrder carries the key suffix of the stored time
            long date = prefs.getLong(lastTimePrefs + sortOrder.trim(), 0L);
            rows = new Object[]{
                    lastTimePrefs, date
            };
            matrixCursor.addRow(rows);
        }

        if (AuthProvider.getUriMatcher().match(uri) == LOGIN_TYPE) {

            // Exactly three rows are returned, all with the key login, so readers must go by
            // order: login text, sex as an int, then the avatar URL. With no signed-in user the
            // rows are empty text, 0 and empty text.
            SignedSelleviaUser signedUser = SignedSelleviaUser.get(getContext());

            if (signedUser != null) {
                String login = signedUser.getAzetLogin();
                Log.d(debugTag, "auth querry " + login);
                int sex = signedUser.getUserSex();
                String avatarUrl = "";
                // The avatar stays empty unless a Large profile photo exists. When one does, the
                // URL comes from the photo's L link.
                if (signedUser.hasProfilePhoto(Photo.Size.Large)) {
                    avatarUrl = signedUser
                            .getUserPhoto()
                            .getLinks()
                            .getL();
                }

                Log.d(debugTag, login + "");
                // login is set to empty only after both log calls, so the log can still show null.
                if (login == null) login = "";

                matrixCursor.addRow(new Object[]{loginPrefs, login});
                matrixCursor.addRow(new Object[]{loginPrefs, sex});
                matrixCursor.addRow(new Object[]{loginPrefs, avatarUrl});

            } else {
                matrixCursor.addRow(new Object[]{loginPrefs, ""});
                matrixCursor.addRow(new Object[]{loginPrefs, 0});
                matrixCursor.addRow(new Object[]{loginPrefs, ""});
            }
        }

        return matrixCursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the pin URI string for every input URI.
        return CONTENT_URI.toString();
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Stores the values column under the key column, casting both to String. commit writes
        // synchronously before the given uri is returned unchanged.
        SharedPreferences prefs = getContext().getSharedPreferences(PREFSOWNER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString((String) values.get("key"), (String) values.get("values"));
        editor.commit();
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFSOWNER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The count is 1 if the trimmed key existed and 0 otherwise. It is checked before removal
        // because commit's result does not say whether the key was present.
        int count = prefs.contains(selection.trim()) ? 1 : 0;
        editor.remove(selection.trim());
        editor.commit();
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is updated, and zero rows are reported for every call.
        return 0;
    }
}
