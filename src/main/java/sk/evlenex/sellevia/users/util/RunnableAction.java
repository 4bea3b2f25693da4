/*
 * Callback taking one value; StrictFilterHolder calls it with null on clear-filter clicks.
 */
package sk.evlenex.sellevia.users.util;

public interface RunnableAction<T> {

    void execute(T data);
}
