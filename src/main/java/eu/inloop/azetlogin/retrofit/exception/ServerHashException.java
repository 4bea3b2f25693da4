/*
 * A RequestException subtype that carries only a message and no cause.
 */
package eu.inloop.azetlogin.retrofit.exception;

public class ServerHashException extends RequestException {

    public ServerHashException(String message) {
        super(message);
    }
}
