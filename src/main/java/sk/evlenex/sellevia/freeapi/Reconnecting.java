/*
 * Declares a single no-argument handleLogin callback.
 */
package sk.evlenex.sellevia.freeapi;

public interface Reconnecting {
    void handleLogin();
}
