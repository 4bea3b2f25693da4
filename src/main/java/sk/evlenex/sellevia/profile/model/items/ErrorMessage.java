package sk.evlenex.sellevia.profile.model.items;

/**
 * A refused save: the id of the characteristic at fault, if one is, and the message to show.
 */
public class ErrorMessage {
    private String id;
    private String message;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
