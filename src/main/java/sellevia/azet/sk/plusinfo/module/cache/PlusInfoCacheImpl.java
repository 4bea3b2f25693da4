/*
 * Stores one PlusInfo per language code as a JSON file through CacheManager, and records the time
 * of the latest write in SharedPreferences. get reads and parses a file lazily on subscription,
 * put replaces a language's file and refreshes the timestamp, and isExpired compares that
 * timestamp with a one-minute window. All languages share the single timestamp, so writing any
 * language makes the whole cache count as fresh, and clear deletes the files without resetting it.
 */
package sellevia.azet.sk.plusinfo.module.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;

import sk.evlenex.sellevia.android.core.cache.CacheManager;

public class PlusInfoCacheImpl implements PlusInfoCache {

    private static final String FILE_CACHE_ROOT = "plusinfo_cache";
    private static final String FILE_NAME = "plusinfo_";

    private static final String PREFS_UPDATE_KEY = "PREFS_UPDATE_KEY";
    private static final String PREFS_LAST_UPDATE_FILE_NAME = "sellevia.azet.sk.plusinfo.module.cache.update";


    /**
     * Default expiration time is 1 minute
     */
    private static final long EXPIRATION_TIME = 60000L;

    private Context appContext;
    private Gson gson;

    private File cacheRootDir;
    private CacheManager cacheManager;

    public PlusInfoCacheImpl(
            Context context,
            CacheManager cacheManager) {

        // The application context is kept so the cache can outlive an Activity it was built from.
        appContext = context.getApplicationContext();

        cacheRootDir = appContext.getCacheDir();

        this.cacheManager = cacheManager;
        gson = new Gson();
    }

    @Override
    public Observable<PlusInfo> get(final String langCode) {

        // Runs on each subscription, not when get is called, so the file is read on the
        // subscriber's scheduler; a Gson parse exception thrown here reaches the subscriber as
        // onError.
        return Observable.create((ObservableEmitter<PlusInfo> emitter) -> {
            File cacheDir = buildCacheFileDir();
            File cacheFile = new File(cacheDir, FILE_NAME + langCode);

            String cachedData = cacheManager.read(cacheFile);

            PlusInfo plusInfo = gson.fromJson(cachedData, PlusInfo.class);

            // Gson returns null for null or empty input, which ends in DataNotFoundEception rather
            // than an emitted item.
            if (plusInfo != null) {
                emitter.onNext(plusInfo);
                emitter.onComplete();

            } else {
                emitter.onError(new DataNotFoundEception());
            }
        });
    }

    @Override
    public void put(String langCode, PlusInfo plusInfo) {

        if ((langCode == null) || (plusInfo == null)) {
            return;
        }

        File cacheDir = buildCacheFileDir();
        String cacheFileName = FILE_NAME + langCode;

        // Removes the old entry first; the write below runs only if no file remains for this
        // language afterwards.
        if (isCached(langCode)) {
            cacheManager.clearDirectory(new File(cacheDir, cacheFileName));
        }

        if (!isCached(langCode)) {
            String jsonString = gson.toJson(plusInfo, PlusInfo.class);

            cacheManager.write(cacheDir, cacheFileName, jsonString);
            setLastUpdateTime();
        }
    }

    @Override
    public boolean isExpired() {

        long lastUpdateTime = getLastUpdateTime();
        long currentTime = System.currentTimeMillis();

        // Strictly greater: written at 1,000,000 ms, a check at 1,060,000 is still fresh and one
        // at 1,060,001 is expired. With no stored time the default 0 makes it expired.
        return (currentTime - lastUpdateTime) > EXPIRATION_TIME;
    }

    @Override
    public boolean isCached(String langCode) {
        File cacheDir = buildCacheFileDir();

        File cacheFile = new File(cacheDir, FILE_NAME + langCode);

        return cacheManager.exist(cacheFile);
    }

    @Override
    public void clear() {
        File cacheDir = buildCacheFileDir();

        cacheManager.clearDirectory(cacheDir);
    }

    private File buildCacheFileDir() {

        // Points to a plusinfo_cache folder beside the app's cache directory, under the parent of
        // getCacheDir, not inside it.
        String cacheDirectory = cacheRootDir.getParent() + File.separator + FILE_CACHE_ROOT + File.separator;

        return new File(cacheDirectory);
    }

    private void setLastUpdateTime() {
        long currentTime = System.currentTimeMillis();

        SharedPreferences sharedPreference = appContext.getSharedPreferences(PREFS_LAST_UPDATE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.putLong(PREFS_UPDATE_KEY, currentTime);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getLastUpdateTime sees the new value immediately.
        editor.apply();
    }

    @Override
    public long getLastUpdateTime() {
        SharedPreferences sharedPreference = appContext.getSharedPreferences(PREFS_LAST_UPDATE_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreference.getLong(PREFS_UPDATE_KEY, 0);
    }
}
