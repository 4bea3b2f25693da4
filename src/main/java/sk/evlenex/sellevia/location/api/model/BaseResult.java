package sk.evlenex.sellevia.location.api.model;

/**
 * The envelope of an answer whose data nobody reads: a success is told by the HTTP status.
 */
public class BaseResult {
    private int code;
    private String status;
}
