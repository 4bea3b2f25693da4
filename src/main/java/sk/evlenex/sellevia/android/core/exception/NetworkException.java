package sk.evlenex.sellevia.android.core.exception;

/**
 * Marker interface for network layer exceptions.
 */
public interface NetworkException {
}
