package sk.evlenex.sellevia.android.core.exception;

/**
 * Marker interface for request exceptions.
 */
public interface RequestException {
}
