/*
 * Converts a value of type From into a value of type To through mapFrom.
 */
package sk.evlenex.sellevia.android.core.mapper;

public interface Mapper<From, To> {
    To mapFrom(From data);
}
