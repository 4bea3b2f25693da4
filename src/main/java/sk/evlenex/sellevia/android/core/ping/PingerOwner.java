/*
 * Gives access to a Pinger and the PingerController that configures it.
 */
package sk.evlenex.sellevia.android.core.ping;

public interface PingerOwner {
    Pinger getPinger();
    PingerController getPingerController();
}
