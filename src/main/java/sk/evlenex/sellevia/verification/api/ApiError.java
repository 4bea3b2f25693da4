package sk.evlenex.sellevia.verification.api;

/**
 * The body of an error answer. A body that can't be read gives a blank ApiError with code 0.
 */
public class ApiError {
    private int code;
    private String status;

    public ApiError() {
    }

    public int getErrorCode() {
        return code;
    }
}
