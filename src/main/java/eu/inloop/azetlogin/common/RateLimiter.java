package eu.inloop.azetlogin.common;

/**
 * Caps how many requests start per second; hands on to Guava's RateLimiter.
 */
public final class RateLimiter {

    private final com.google.common.util.concurrent.RateLimiter mLimiter;

    private RateLimiter(double permitsPerSecond) {
        mLimiter = com.google.common.util.concurrent.RateLimiter.create(permitsPerSecond);
    }

    public static RateLimiter create(double permitsPerSecond) {
        return new RateLimiter(permitsPerSecond);
    }

    /**
     * Blocks until a permit is free; returns the seconds spent waiting.
     */
    public double acquire() {
        return mLimiter.acquire();
    }
}
