/*
 * Declares setting a screen name and tracking screen views, plus action and click reporting. One
 * trackAction overload adds a Long value.
 */
package sk.evlenex.sellevia.common_api;

public interface GATracker {
    public void setScreenName(String name);

    public void trackScreenView(String screenName);

    public void trackAction(String actionType, String clickEvent, String message);

    public void trackAction(String actionType, String clickEvent, String message, Long value);

    public void trackClick(String category, String label, Long value);
}
