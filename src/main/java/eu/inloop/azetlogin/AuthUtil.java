/*
 * Process-wide singleton that builds the HTTP service and login service and initialises the cache,
 * auth, log and ID singletons. It then runs requests as Rx observables. init must be called first
 * and initLimiterAndLock second, or getInstance throws. execute runs each request under a shared
 * read lock and the rate limiter on a background scheduler. When a response reports an expired
 * token, execute takes the write lock, asks for a fresh access token no more than once per ten
 * seconds unless the previous refresh attempt is over ten seconds old, and repeats the request.
 * Static helpers sign strings with HMAC-SHA256 and encrypt passwords with AES in CBC mode.
 */
package eu.inloop.azetlogin;

import android.content.Context;
import android.util.Base64;

import com.squareup.okhttp.OkHttpClient;

import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.common.LogManager;
import eu.inloop.azetlogin.common.RateLimiter;
import eu.inloop.azetlogin.retrofit.OkHttpService;
import eu.inloop.azetlogin.retrofit.RequestScheduler;
import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.service.SelleviaLoginService;

import java.net.SocketTimeoutException;
import java.util.concurrent.locks.ReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLException;

import org.apache.commons.codec.binary.Hex;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Static methods used by library and AzetAuth
 */
public class AuthUtil {
    /**
     * Time of the last refresh attempt in milliseconds; it starts at zero, so the first check
     * always passes.
     */
    private static volatile long lastAccessTokenRefresh = 0;
    /**
     * Response code that makes execute refresh the access token.
     */
    private static final int AZET_CODE_EXPIRED_TOKEN = 301;
    private static AuthUtil INSTANCE;
    private static final String MAC_ALGORITHM = "HmacSHA256";
    private RateLimiter rateLimiter;
    /**
     * Ordinary requests take the read side and token refresh takes the write side, so no request
     * runs while the token is being replaced.
     */
    private ReadWriteLock lock;
    private OkHttpService mOkHttpService;
    private SelleviaLoginService mSelleviaLoginService;
    private String mBaseUrl;
    private Context mApplicationContext;

    private AuthUtil(Context context, String baseUrl, boolean isDebug, OkHttpClient okHttpClient, String appId, String apiKey, String userAgent) {
        mApplicationContext = context;
        mBaseUrl = baseUrl;

        // A null client is replaced by a default OkHttpClient.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }

        mOkHttpService = new OkHttpService(context, okHttpClient, userAgent);
        mSelleviaLoginService = new SelleviaLoginService(mOkHttpService, baseUrl);
        // Initialises the other singletons this library reads through their getInstance methods.
        CacheService.init(context, mOkHttpService);
        AzetAuth.init(context);
        LogManager.init(context, isDebug);
        Ids.init(context, appId, apiKey);
    }

    /**
     * Only the first call has any effect; later calls with different arguments are ignored. The
     * application context is stored, never the caller's own context.
     */
    public static synchronized void init(Context context, String appId, String apiKey, String baseUrl, boolean isDebug, OkHttpClient okHttpClient, String userAgent) {
        if (INSTANCE == null) {
            INSTANCE = new AuthUtil(context.getApplicationContext(), baseUrl, isDebug, okHttpClient, appId, apiKey, userAgent);
        }
    }

    /**
     * Must follow init; each call replaces any limiter and lock set before.
     */
    public static synchronized void initLimiterAndLock(RateLimiter rateLimit, ReadWriteLock lock) {
        if (INSTANCE != null) {
            INSTANCE.rateLimiter = rateLimit;
            INSTANCE.lock = lock;
        } else {
            throw new RuntimeException("AzetAuth library not initialized. Call initLimiterAndLock after init in your app class");
        }
    }

    /**
     * Throws until both init and initLimiterAndLock have run.
     */
    public static AuthUtil getInstance() {
        if (INSTANCE != null) {
            if (INSTANCE.rateLimiter != null && INSTANCE.lock != null) {
                return INSTANCE;
            } else {
                throw new RuntimeException("AzetAuth library not initialized. Call initLimiterAndLock in your app class");
            }
        } else {
            throw new RuntimeException("AzetAuth library not initialized. Call init in your app class");
        }
    }

    /**
     * Runs the request on its own scheduler, or the REST thread pool when it has none, and
     * delivers the result or error to observer on the main thread. loginBase64 and pswdCode are
     * used only if a token refresh is needed.
     */
    public <T extends BaseResult> Subscription execute(final Request<T> request, RestObserver<T> observer,
                                                       final WrappedSubcription wrappedSubcription, final String loginBase64, final String pswdCode) {
        return (Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T result;

                    // The read lock lets ordinary requests run side by side but waits while a
                    // refresh holds the write lock.
                    lock.readLock().lock();
                    try {
                        //make sure we still haven't hit rate limit, waiting stays on IO thread
                        rateLimiter.acquire();
                        result = request.execute();
                    } finally {
                        lock.readLock().unlock();
                    }

                    // Only code 301 triggers a refresh; every other code, error codes included,
                    // goes straight to onNext.
                    if (result != null && result.code == AZET_CODE_EXPIRED_TOKEN) {
                        T tokenExpiredForm = result;
                        T tokenRefreshResult;

                        lock.writeLock().lock();
                        try {
                            // Null when another refresh started within the last ten seconds.
                            tokenRefreshResult = (T) getNewAccessToken(loginBase64, pswdCode);
                        } finally {
                            lock.writeLock().unlock();
                        }
                        // A refresh with a non-zero code overwrites the code and status of the
                        // expired response, so the caller sees why the refresh failed. A null or
                        // zero-code refresh re-runs the request once, outside the read lock and
                        // rate limiter.
                        if (tokenRefreshResult != null && tokenRefreshResult.code != 0) {
                            tokenExpiredForm.code = tokenRefreshResult.code;
                            tokenExpiredForm.status = tokenRefreshResult.status;
                            result = tokenExpiredForm;
                        } else {
                            result = request.execute();
                        }
                    }

                    subscriber.onNext(result);
                } catch (Exception e) {
                    // When the subscription was interrupted, the exception is only logged and
                    // onError is not called.
                    if (wrappedSubcription != null && wrappedSubcription.isInterrerupted()) {
                        LogManager.d("Request interrupted");
                    } else {
                        LogManager.e("Exception during request", e);
                        subscriber.onError(e);
                    }
                }
                subscriber.onCompleted();
            }
        })).subscribeOn(request.getScheduler() != null ? request.getScheduler() : RequestScheduler.threadPoolForRest()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public AccessTokenRequest getAccessTokenRequest(String loginBase64, String pswdCode, String plainPassword) {
        AccessTokenRequest request = new AccessTokenRequest(mApplicationContext, mBaseUrl,
                loginBase64, pswdCode, plainPassword, mSelleviaLoginService);
        return request;
    }

    /**
     * Retries socket timeouts and SSL errors by recursion. It keeps no counter of its own, so
     * stopping depends on getRetryPolicy().retry throwing.
     */
    private <T extends BaseResult> T performRequest(Request<T> request) throws RequestException {
        T result;
        try {
            result = request.execute();
        } catch (RequestException e) {
            if (e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof SSLException) {
                // retry
                request.getRetryPolicy().retry(e);
                LogManager.d("Retrying request ");
                return performRequest(request);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Throttles refreshes. Example: a refresh at 100000 ms and another expired response at 105000
     * ms gives a difference of 5000, which is not above 10000, so null is returned.
     */
    private BaseResult getNewAccessToken(String loginBase64, String pswdCode) throws RequestException {
        final long nowCheck = System.currentTimeMillis();
        BaseResult newAccessTokenResult = null;

        if (nowCheck - lastAccessTokenRefresh > 10000) {
            LogManager.d("Going to renew expired access_token");
            // Set before the network call, so a failed refresh still blocks another attempt for
            // ten seconds.
            lastAccessTokenRefresh = nowCheck;

            // A null plain password means the refresh login sends no pswd field.
            AccessTokenRequest request = getAccessTokenRequest(loginBase64, pswdCode, null);
            newAccessTokenResult = request.loadDataFromNetwork();
        }

        return newAccessTokenResult;
    }

    public OkHttpService getOkHttpService() {
        return mOkHttpService;
    }

    public static void removeInstanceIdAndKey(Context context) {
        Ids.getInstance().removeInstanceIdAndKey();
    }

    /**
     * Password encryption with AES, keyed by the instance key; the result is Base64 encoded
     *
     * @param plainPassword
     * @param instanceKey
     * @return encrypted password or null if it could not be encrypted
     */
    public static String encyptPassword(String plainPassword, String instanceKey) {

        byte[] encrypted = null;

        // The IV is the first 16 characters of the API key, which must be at least that long. The
        // instance key bytes are the AES key; a length AES rejects makes encrypt return null.
        if (plainPassword != null) {
            final byte[] ivBytes = Ids.getInstance().getApiKey().substring(0, 16).getBytes();
            final byte[] instanceKeyBytes = instanceKey.getBytes();
            encrypted = AuthUtil.encrypt(ivBytes, instanceKeyBytes, plainPassword.getBytes());
        }

        String password = null;
        if (encrypted != null) {
            // NO_WRAP keeps the Base64 text on one line.
            password = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }

        return password;
    }

    /**
     * Returns the MAC as lowercase hex, 64 characters for SHA-256's 32 bytes. Any failure,
     * including a null key or null data, is logged and returns null.
     */
    public static String encodeHmacSHA256(String key, String data) {
        try {
            Mac sha256_HMAC = Mac.getInstance(MAC_ALGORITHM);
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), MAC_ALGORITHM);
            sha256_HMAC.init(secret_key);

            sha256_HMAC.update(data.getBytes());
            byte[] result = sha256_HMAC.doFinal();

            return String.valueOf(Hex.encodeHex(result));
        } catch (Exception e) {
            LogManager.e("Error encoding request data", e);
            return null;
        }
    }

    /**
     * AES/CBC encryption algorithm
     *
     * @param iv              - initialization vector
     * @param encryptionBytes - encryption key
     * @param payload         - payload
     * @return
     */
    public static byte[] encrypt(byte[] iv, byte[] encryptionBytes, byte[] payload) {
        byte[] encryptedPayload = null;

        try {
            // NoPadding leaves padding to the code below.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            final int blockSize = cipher.getBlockSize();
            byte[] clear = payload;

            // Zero-pads to a whole number of blocks. Example: a 5-byte password with block size 16
            // gives newSize 5 + (16 - 5) = 16, the last 11 bytes zero; a 16-byte payload is left
            // as it is.
            if (clear.length % blockSize != 0) {
                final int newSize = clear.length + (blockSize - clear.length % blockSize);
                final byte[] padded = new byte[newSize];
                System.arraycopy(clear, 0, padded, 0, clear.length);
                clear = padded;
            }

            SecretKeySpec skeySpec = new SecretKeySpec(encryptionBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            encryptedPayload = cipher.doFinal(clear);
        } catch (Exception e) {
            LogManager.e("Error encrypting data", e);
        }

        return encryptedPayload;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public SelleviaLoginService getSelleviaLoginService() {
        return mSelleviaLoginService;
    }
}
