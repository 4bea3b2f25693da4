/*
 * Looks up a repository by its class, returning it typed as that class.
 */
package sk.evlenex.sellevia.android.core.repository;

public interface RepositoryProvider {
    <T> T getRepository(Class<T> rep);
}
