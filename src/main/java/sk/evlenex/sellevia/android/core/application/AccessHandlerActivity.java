/*
 * Declares an empty marker interface; it has no methods, so implementing it only tags a type.
 */
package sk.evlenex.sellevia.android.core.application;

public interface AccessHandlerActivity {
}
