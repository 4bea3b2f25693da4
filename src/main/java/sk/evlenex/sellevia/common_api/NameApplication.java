/*
 * Declares a single getter that returns a name string.
 */
package sk.evlenex.sellevia.common_api;

public interface NameApplication {
    public String getName();
}
