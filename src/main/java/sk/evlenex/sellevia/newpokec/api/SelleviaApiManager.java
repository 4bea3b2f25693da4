package sk.evlenex.sellevia.newpokec.api;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import eu.inloop.azetlogin.AccessTokenRequest;
import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.common.RateLimiter;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.locks.ReadWriteLock;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sk.evlenex.sellevia.android.core.api.ApiStatusCode;
import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.android.core.api.parser.ResponseErrorParser;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.BackendSetting;

/**
 * The REST client of the newer modules: their endpoints (general/, plus/, users/, profiles/...)
 * resolve against BASE_URL + URL_API_VERSION. Signed requests share the rate limiter and lock with
 * AuthUtil; an answer with code 301 (expired token) renews the access token once and repeats the
 * request.
 */
public class SelleviaApiManager implements SelleviaApi {

    private final SelleviaAuthData authData;
    private final RateLimiter rateLimiter;
    private final ReadWriteLock lock;
    private final Retrofit retrofit;
    private final Retrofit endpointRetrofit;
    private long lastAccessTokenRefresh;

    public SelleviaApiManager(String userAgent, SelleviaAuthData authData, RateLimiter rateLimiter, ReadWriteLock lock) {
        this.authData = authData;
        this.rateLimiter = rateLimiter;
        this.lock = lock;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build()))
                .addInterceptor(BackendSetting.okHttp3())
                .build();
        retrofit = buildRetrofit(AppConstants.BASE_URL + AppConstants.URL_API_VERSION, client);
        endpointRetrofit = buildRetrofit(AppConstants.BASE_URL, client);
    }

    private static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    @Override
    public <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }

    @Deprecated
    @Override
    public <T> T createEndpointApi(Class<T> api) {
        return endpointRetrofit.create(api);
    }

    @Override
    public ReadWriteLock getLocker() {
        return lock;
    }

    @Override
    public AuthData getAuthData() {
        return authData;
    }

    public RateLimiter getRateLimitter() {
        return rateLimiter;
    }

    @Override
    public <T> Observable<ResponseData<T>> authenticatedApi(ObservableRequestDelegate<T> delegate) {
        Observable<ResponseData<T>> request = Observable.defer(() -> {
            // A token renewal holds the write lock: the request waits for it and is then built
            // with the new token.
            lock.readLock().lock();
            try {
                rateLimiter.acquire();
                return delegate.buildObservableRequest();
            } finally {
                lock.readLock().unlock();
            }
        });
        return request.onErrorResumeNext(catchError(request));
    }

    /**
     * On an expired token, renews it and resubscribes to delegate; any other error passes on.
     */
    @Deprecated
    @Override
    public <T> Function<Throwable, ? extends Observable<ResponseData<T>>> catchError(Observable<ResponseData<T>> delegate) {
        return throwable -> {
            ResponseData response = errorResponse(throwable);
            if (response != null && response.code == ApiStatusCode.EXPIRED_TOKEN && renewAccessToken()) {
                return delegate;
            }
            return Observable.error(throwable);
        };
    }

    /**
     * The envelope of an HTTP error answer, read without consuming the body for later readers.
     */
    private static ResponseData errorResponse(Throwable throwable) throws IOException {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        ResponseBody body = ((HttpException) throwable).response().errorBody();
        return body == null ? null : ResponseErrorParser.getFromString(body.source().peek().readUtf8());
    }

    /**
     * As AuthUtil does: once in ten seconds a new access token is asked for, stored in Ids by
     * AccessTokenRequest; a request failing meanwhile is just repeated with the token just got.
     */
    private boolean renewAccessToken() throws RequestException {
        lock.writeLock().lock();
        try {
            long now = System.currentTimeMillis();
            if (now - lastAccessTokenRefresh <= 10000) {
                return true;
            }
            lastAccessTokenRefresh = now;
            AccessTokenRequest.Result result = AuthUtil.getInstance()
                    .getAccessTokenRequest(authData.getLoginB64(), authData.getPasswordCode(), null)
                    .loadDataFromNetwork();
            return result.code == ApiStatusCode.OK;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
