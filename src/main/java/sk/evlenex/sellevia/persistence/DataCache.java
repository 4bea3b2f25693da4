/*
 * Keeps named LruCache instances, so callers that use the same name share one cache. The Class
 * arguments only fix the generic types.
 */
package sk.evlenex.sellevia.persistence;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

public final class DataCache {

    private final static int SIZE = 100;

    private final Map<String, LruCache> cachesMap = new HashMap<String, LruCache>();

    public <K, V> LruCache<K, V> lruCache(String cachedValueClass, Class<K> type, Class<V> value) {
        return lruCache(cachedValueClass, type, value, SIZE);
    }

    public <K, V> LruCache<K, V> lruCache(String cachedValueClass, Class<K> type, Class<V> value, int size) {
        // An existing cache is returned as it is, and the requested size and types are ignored.
        if (cachesMap.containsKey(cachedValueClass)) {
            return cachesMap.get(cachedValueClass);
        }
        // size counts entries because LruCache's default sizeOf is 1, so the default holds 100
        // entries.
        LruCache<K, V> lruCache = new LruCache<K, V>(size);
        cachesMap.put(cachedValueClass, lruCache);
        return lruCache;
    }

    public void clearAll() {
        cachesMap.clear();
    }

    public void clearByKey(String key) {
        cachesMap.remove(key);
    }

}
