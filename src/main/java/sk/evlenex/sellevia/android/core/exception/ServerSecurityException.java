package sk.evlenex.sellevia.android.core.exception;

/**
 * Marker interface for server security exceptions.
 */
public interface ServerSecurityException {
}
