/*
 * Declares one callback, handleLogin, for implementers to run login.
 */
package sk.evlenex.sellevia.roomcore.api;

public interface Reconnecting {
    void handleLogin();
}
