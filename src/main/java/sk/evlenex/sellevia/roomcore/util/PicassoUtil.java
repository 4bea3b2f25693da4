/*
 * Lazily builds one shared Picasso instance. Its downloader is an OkHttp client with the backend
 * interceptor and a disk response cache, and its memory cache is kept in a field so it can be
 * emptied later. The disk cache directory and size come from Picasso's own non-public helpers,
 * reached by reflection, so both follow Picasso's default choices. with must run once before
 * clearCache has anything to clear.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import sk.evlenex.sellevia.common.BackendSetting;

public class PicassoUtil {

    private final static String debugTag = PicassoUtil.class.getName();

    /**
     * Created on the first with call and returned unchanged afterwards, so the context passed to
     * later calls is not used.
     */
    private static Picasso singleton = null;
    /**
     * Kept so clearCache can reach the memory cache; it is null until with has run.
     */
    private static LruCache mLruCache;

    private PicassoUtil(){}

    public static Picasso with(Context context) {
        if (singleton == null) {
            Cache corruptingCache = null;
            OkHttpClient corruptingClient = null;

            try {
                corruptingCache = createResponseCache(context);
                corruptingClient = new OkHttpClient.Builder()
                        .addInterceptor(BackendSetting.okHttp3())
                        .cache(corruptingCache)
                        .build();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mLruCache = new LruCache(context);

            singleton = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(corruptingClient))
                    .memoryCache(mLruCache)
                    .build();
        }
        return singleton;
    }

    /**
     * Empties only the in-memory bitmap cache; the OkHttp disk cache is left as it is. Does
     * nothing before the first with call.
     */
    public static void clearCache(){
        if(mLruCache != null){
            mLruCache.evictAll();
        }
    }

    /**
     * Calls Picasso's non-public Utils.createDefaultCacheDir by reflection; any reflective
     * failure, including the class or method being absent, is rethrown as an unchecked
     * RuntimeException.
     */
    private static File createDefaultCacheDir(Context context) {
        try {
            Class<?> clazz = Class.forName("com.squareup.picasso.Utils");
            Method method = clazz.getDeclaredMethod("createDefaultCacheDir", Context.class);
            method.setAccessible(true);
            return (File) method.invoke(null, context);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same reflective approach for the disk cache size Picasso would choose for this directory;
     * the cast unboxes the Long that invoke returns.
     */
    private static long calculateDiskCacheSize(File dir) {
        try {
            Class<?> clazz = Class.forName("com.squareup.picasso.Utils");
            Method method = clazz.getDeclaredMethod("calculateDiskCacheSize", File.class);
            method.setAccessible(true);
            return (long) method.invoke(null, dir);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Cache createResponseCache(Context context) throws IOException {
        File cache = createDefaultCacheDir(context);
        long size = calculateDiskCacheSize(cache);

        return new Cache(cache, size);
    }
}
