/*
 * Wraps a failed call's cause with a message, marks it as a network and user-visible error, and
 * returns that message unchanged from messageForUser.
 */
package sk.evlenex.sellevia.newpokec.api.exception;

import sk.evlenex.sellevia.android.core.exception.NetworkException;
import sk.evlenex.sellevia.android.core.exception.UserVisibleException;

public class NetworkThrowable extends BaseException implements NetworkException, UserVisibleException {

    public NetworkThrowable(Throwable throwable, String errorMessage) {
        super(throwable, errorMessage);
    }

    @Override
    public String messageForUser() {
        return errorMessage;
    }
}
