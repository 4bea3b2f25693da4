/*
 * Declares a single method that accepts an event name to log.
 */
package sk.evlenex.sellevia.common_api;

public interface FBTracker {
    public void logEvent(String event);
}
