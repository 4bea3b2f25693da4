/*
 * Contract for objects that report the x and y coordinates of the last touch.
 */
package sk.evlenex.sellevia.roomcore.common;

public interface Tracker {
    int getTouchX();

    int getTouchY();
}
