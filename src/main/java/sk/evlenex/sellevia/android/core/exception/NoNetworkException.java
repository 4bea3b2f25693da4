package sk.evlenex.sellevia.android.core.exception;

/**
 * Marker interface for no-network exception.
 */
public interface NoNetworkException {
}
