/*
 * Lazily builds one shared Picasso instance whose downloads go through an OkHttp client carrying
 * the backend interceptor and a disk response cache, plus an in-memory LruCache that clearCache
 * can empty. The disk cache directory and size come from Picasso's own helpers; if building that
 * client throws IOException, a client with only the interceptor is used. Both static fields are
 * set only on the first with call.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import sk.evlenex.sellevia.listener.PicassoSelleviaListener;

public class PicassoUtils {

	private static Picasso singleton;
	private static LruCache mLruCache;

	/**
	 * The first call fixes the instance; later calls return it whatever Context they pass.
	 */
	public static Picasso with(Context context) {
		if (singleton == null) {
			OkHttpClient client = null;
			try {
				client = createClient(context);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if(client == null){
				client = new OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).build();
			}

			mLruCache = new LruCache(context);

			singleton = new Picasso.Builder(context)
					.downloader(new OkHttp3Downloader(client))
					.memoryCache(mLruCache)
					.listener(new PicassoSelleviaListener()).build();
		}
		return singleton;
	}

	public static void clearCache(){
		// Before the first with call the cache is null and nothing is evicted.
		if(mLruCache != null) {
			mLruCache.evictAll();
		}
	}

	/**
	 * An IOException from cache creation propagates to with, which then falls back; reflection
	 * failures surface as RuntimeException, which with does not catch.
	 */
	private static OkHttpClient createClient(Context context) throws IOException {
		OkHttpClient baseClient = new OkHttpClient();

		OkHttpClient client = baseClient.newBuilder()
				.addInterceptor(BackendSetting.okHttp3())
				.cache(createResponseCache(context))
				.build();
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			return client;
		} catch (GeneralSecurityException e) {
			throw new AssertionError();
		}
	}

	// Picasso keeps these helpers package-private, so they are reached through reflection
	private static File createDefaultCacheDir(Context context) {
		try {
			Method method = Class.forName("com.squareup.picasso.Utils").getDeclaredMethod("createDefaultCacheDir", new Class[]{Context.class});
			method.setAccessible(true);
			return (File)method.invoke(null, new Object[]{context});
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

	private static long calculateDiskCacheSize(File dir) {
		try {
			Method method = Class.forName("com.squareup.picasso.Utils").getDeclaredMethod("calculateDiskCacheSize", new Class[]{File.class});
			method.setAccessible(true);
			// Unboxes the Long returned by the reflected helper.
			return ((Long)method.invoke(null, new Object[]{dir})).longValue();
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
		File dir = createDefaultCacheDir(context);
		// The size is computed from the directory the first helper returns, so these two calls
		// must run in this order.
		long size = calculateDiskCacheSize(dir);
		return new Cache(dir, size);
	}
}
