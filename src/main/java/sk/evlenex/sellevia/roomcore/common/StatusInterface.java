/*
 * Contract for values that expose a textual status with a numeric code.
 */
package sk.evlenex.sellevia.roomcore.common;

public interface StatusInterface {
    String getStatus();
    int getCode();
}
