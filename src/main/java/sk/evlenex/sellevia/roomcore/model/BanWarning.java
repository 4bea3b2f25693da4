package sk.evlenex.sellevia.roomcore.model;

/**
 * The banWarning push: the warning text and the room it was given in.
 */
public class BanWarning {
    public String messageText;
    public String roomName;
}
