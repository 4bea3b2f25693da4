/*
 * Declares two int getters, a type and a required value, with no fixed ranges.
 */
package sk.evlenex.sellevia.common_api;

public interface Prompt {
    public int getType();
    public int getRequired();
}
