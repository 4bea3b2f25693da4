/*
 * Base for typed requests, holding per-request transport settings and an optional observer for
 * upload progress. A subclass supplies execute(); execute(observer) attaches the observer first,
 * so progress reported during that call reaches it. Defaults are a fresh RetryPolicy, no cache
 * key, zero cache age, timeouts from AuthConstants, retries and the rate limiter on, and no
 * scheduler.
 */
package eu.inloop.azetlogin;

import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.RetryPolicy;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.net.HttpURLConnection;

import rx.Scheduler;

public abstract class Request<R> {

	/**
	 * Sets the observer before delegating, so reportUploadedLength calls made inside execute() are
	 * forwarded; the observer stays set afterwards.
	 */
	public R execute(RestObserver<R> observer) throws RequestException {
		mObserver = observer;
		return execute();
	}

	public void setObserver(RestObserver<R> observer) {
		mObserver = observer;
	}

	public abstract R execute() throws RequestException;

	private RestObserver<R> mObserver;

	/**
	 * Does nothing when no observer was set, so subclasses may report progress unconditionally.
	 */
	public void reportUploadedLength(long uploaded, long lenght, long increaseSize) {
		if (mObserver != null) {
			mObserver.onUploadProgress(uploaded, lenght, increaseSize);
		}
	}

	private RetryPolicy mRetryPolicy = new RetryPolicy();
	private long mCacheMaxAgeInMillis = 0;
	private String mCacheKey = null;
	private int mReadTimeout = AuthConstants.READ_TIMEOUT_MILLIS;
	private int mConnectionTimeout = AuthConstants.CONNECT_TIMEOUT_MILLIS;
	private boolean mAllowRetries = true;
	private boolean mUseRateLimiter = true;
	private Scheduler mScheduler;

	/**
	 * override to receive the opened connection,
	 * to optionally disconnect
	 *
	 * @param pHttpURLConnection
	 */
	public void onConnectionOpenned(HttpURLConnection pHttpURLConnection) {

	}

	public RetryPolicy getRetryPolicy() {
		return mRetryPolicy;
	}

	public void setRetryPolicy(RetryPolicy pRetryPolicy) {
		mRetryPolicy = pRetryPolicy;
	}

	public void setCacheKey(String cacheKey) {
		mCacheKey = cacheKey;
	}

	public void setCacheMaxAgeInMillis(long cacheMaxAgeInMillis) {
		mCacheMaxAgeInMillis = cacheMaxAgeInMillis;
	}

	public String getCacheKey() {
		return mCacheKey;
	}

	public long getCacheMaxAgeInMillis() {
		return mCacheMaxAgeInMillis;
	}

	public int getReadTimeout() {
		return mReadTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		mReadTimeout = readTimeout;
	}

	public int getConnectionTimeout() {
		return mConnectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		mConnectionTimeout = connectionTimeout;
	}

	public boolean isAllowRetries() {
		return mAllowRetries;
	}

	public void setAllowRetries(boolean allowRetries) {
		mAllowRetries = allowRetries;
	}

	public boolean isUseRateLimiter() {
		return mUseRateLimiter;
	}

	public void setUseRateLimiter(boolean useRateLimiter) {
		mUseRateLimiter = useRateLimiter;
	}

	public Scheduler getScheduler() {
		return mScheduler;
	}

	public void setScheduler(Scheduler pScheduler) {
		mScheduler = pScheduler;
	}


	/**
	 * The base returns -1 unless a subclass overrides it.
	 */
	public long getRequestSize() {
		return -1;
	}

}
