/*
 * Callback that returns an int, used to create a row and report its index.
 */
package sk.evlenex.sellevia.users.util;

public interface IntSupplier {

    int supplyInt();
}
