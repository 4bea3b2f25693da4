/*
 * Checked error raised when cached data cannot be read, whose messageForUser returns a fixed
 * localized message for display.
 */
package sellevia.azet.sk.plusinfo.module.cache;

import sk.evlenex.sellevia.android.core.exception.UserVisibleException;

public class DataNotFoundEception extends Throwable implements UserVisibleException {

    @Override
    public String messageForUser() {
        return "Nepodarilo sa na\u010d\u00edta\u0165 \u00fadaje";
    }
}
