/*
 * Declares an empty public class with no fields or methods.
 */
package sk.evlenex.sellevia.verification.api;

public class Mapper {
}
