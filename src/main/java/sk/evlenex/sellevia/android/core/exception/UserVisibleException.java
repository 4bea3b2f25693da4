package sk.evlenex.sellevia.android.core.exception;

/**
 * Exception whose message should be directly shown to the user.
 */

public interface UserVisibleException {
    /**
     * Text meant to be shown to the user as is.
     */
    String messageForUser();
}
