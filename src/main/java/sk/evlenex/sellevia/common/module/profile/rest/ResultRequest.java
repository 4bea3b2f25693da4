/*
 * Callbacks for an error title and message, or a success flag tied to a key.
 */
package sk.evlenex.sellevia.common.module.profile.rest;

public interface ResultRequest {
    void error(String title, String message);
    void result(String key, boolean success);
}
