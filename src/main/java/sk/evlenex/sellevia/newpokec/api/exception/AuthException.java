/*
 * An IOException that also carries the LogoutException marker type.
 */
package sk.evlenex.sellevia.newpokec.api.exception;

import java.io.IOException;

import sk.evlenex.sellevia.android.core.usecase.LogoutException;

public class AuthException extends IOException implements LogoutException {

}
