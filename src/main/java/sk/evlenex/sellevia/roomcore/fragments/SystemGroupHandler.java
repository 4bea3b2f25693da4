/*
 * Callback for switching to the moderator group.
 */
package sk.evlenex.sellevia.roomcore.fragments;

public interface SystemGroupHandler {
    void setModeratorGroup();
}
