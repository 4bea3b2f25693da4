/*
 * Declares request parameters that can serialize themselves to a JSON string.
 */
package sk.evlenex.sellevia.android.core.repository;

public interface RequestParams {
    public String toJson();
}
