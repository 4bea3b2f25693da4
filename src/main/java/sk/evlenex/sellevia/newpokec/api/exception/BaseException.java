/*
 * Checked exception base that keeps the message in errorMessage, which subclasses hand back to the
 * user.
 */
package sk.evlenex.sellevia.newpokec.api.exception;

public class BaseException extends Exception {

    /**
     * Set only by the constructors that take a String; it stays null after the Throwable-only
     * constructor.
     */
    protected String errorMessage;

    BaseException(Throwable throwable) {
        super(throwable);
    }

    BaseException(String errorMessage){
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    BaseException(Throwable throwable, String errorMessage) {
        super(errorMessage, throwable);
        this.errorMessage = errorMessage;
    }


}
