package eu.inloop.azetlogin.cache;

import android.content.Context;

import eu.inloop.azetlogin.retrofit.OkHttpService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Keeps the bodies of answered requests under their cache keys, in memory, so that a request with
 * a cache key and a max age is answered from here while its entry is young enough.
 */
public final class CacheService {

    private static CacheService sInstance;
    private final Map<String, Entry> mEntries = new HashMap<>();

    private CacheService() {
    }

    public static synchronized void init(Context context, OkHttpService okHttpService) {
        if (sInstance == null) {
            sInstance = new CacheService();
        }
    }

    /**
     * Null until init has run.
     */
    public static CacheService getInstance() {
        return sInstance;
    }

    /**
     * The body stored under the key, if it is not older than maxAgeInMillis; else null.
     */
    public synchronized String get(String key, long maxAgeInMillis) {
        Entry entry = mEntries.get(key);
        return entry != null && System.currentTimeMillis() - entry.time <= maxAgeInMillis ? entry.body : null;
    }

    public synchronized void put(String key, String body) {
        mEntries.put(key, new Entry(body, System.currentTimeMillis()));
    }

    /**
     * @return whether an entry was removed
     */
    public synchronized boolean remove(String key) {
        return mEntries.remove(key) != null;
    }

    /**
     * Removes the entry and tells the observer whether there was one.
     */
    public void remove(String key, RestObserver<Boolean> observer) {
        Observable.just(remove(key)).subscribe(observer);
    }

    public synchronized void clearCache() {
        mEntries.clear();
    }

    public void close() {
        clearCache();
    }

    private static final class Entry {
        final String body;
        final long time;

        Entry(String body, long time) {
            this.body = body;
            this.time = time;
        }
    }
}
