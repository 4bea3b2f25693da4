package eu.inloop.azetlogin.retrofit.exception;

/**
 * Checked base of all request failures; each SelleviaLoginService method declares only this type.
 */
public class RequestException extends Exception { 	

    private static final long serialVersionUID = 4494147890739338461L;

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
