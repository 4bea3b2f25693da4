/*
 * Declares the single operation every repository offers, clear().
 */
package sk.evlenex.sellevia.android.core.repository;

public interface Repository {
    void clear();
}
