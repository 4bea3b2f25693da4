/*
 * Declares a single back-press hook whose boolean result each implementer defines.
 */
package sk.evlenex.sellevia.android.core.mvp;

public interface BackPressConsumer {

    boolean onBackPressed();
}
