/*
 * User-visible error whose messageForUser is the given message, or null when built from a
 * throwable alone, since that constructor never sets errorMessage.
 */
package sk.evlenex.sellevia.newpokec.api.exception;

import sk.evlenex.sellevia.android.core.exception.UserVisibleException;

public class UserBlockedThrowable extends BaseException implements UserVisibleException {

    public UserBlockedThrowable(Throwable throwable) {
        super(throwable);
    }

    public UserBlockedThrowable(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public String messageForUser() {
        return errorMessage;
    }
}
