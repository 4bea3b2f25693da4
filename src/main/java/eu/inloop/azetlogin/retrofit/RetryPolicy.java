package eu.inloop.azetlogin.retrofit;

import eu.inloop.azetlogin.retrofit.exception.RequestException;

/**
 * Lets a failed request run again a limited number of times; once they are used up, retry
 * throws the failure.
 */
public class RetryPolicy {

    private static final int DEFAULT_MAX_RETRIES = 1;
    private final int mMaxRetries;
    private int mRetries;

    public RetryPolicy() {
        this(DEFAULT_MAX_RETRIES);
    }

    public RetryPolicy(int maxRetries) {
        mMaxRetries = maxRetries;
    }

    public void retry(Exception e) throws RequestException {
        if (++mRetries > mMaxRetries) {
            throw e instanceof RequestException ? (RequestException) e : new RequestException(e);
        }
    }
}
