/*
 * A RequestException subtype whose message is always the fixed text below.
 */
package eu.inloop.azetlogin.retrofit.exception;

public class NoNetworkException extends RequestException {

    private static final long serialVersionUID = 5365883691014039322L;

    public NoNetworkException() {
		super("Network is not available");
	}
}
