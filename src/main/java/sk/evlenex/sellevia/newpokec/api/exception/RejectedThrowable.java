/*
 * Wraps a cause plus a message, marked as both a network and a user-visible error, and returns
 * that message unchanged from messageForUser.
 */
package sk.evlenex.sellevia.newpokec.api.exception;

import sk.evlenex.sellevia.android.core.exception.NetworkException;
import sk.evlenex.sellevia.android.core.exception.UserVisibleException;

public class RejectedThrowable extends BaseException implements NetworkException, UserVisibleException {

    public RejectedThrowable(Throwable throwable, String errorMessage) {
        super(throwable, errorMessage);
    }

    @Override
    public String messageForUser() {
        return errorMessage;
    }
}
