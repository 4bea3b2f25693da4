/*
 * A RequestException subtype that callers can catch apart from other request failures; it takes a
 * message, a cause, or both.
 */
package eu.inloop.azetlogin.retrofit.exception;

public class NetworkException extends RequestException {

    private static final long serialVersionUID = 5751706264835400721L;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * With only a cause, the message is the cause's toString, or null when the cause is null.
     */
    public NetworkException(Throwable cause) {
        super(cause);		
    }
    
}
