package sk.evlenex.sellevia.location.api.model;

/**
 * The body of an error answer. A body that can't be read gives a blank ApiError, whose code 0
 * makes callers map the HTTP status instead.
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
