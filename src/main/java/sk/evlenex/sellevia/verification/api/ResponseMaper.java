/*
 * Maps a BaseResult's boolean result flag to a status: true gives OK and false gives FALSE.
 */
package sk.evlenex.sellevia.verification.api;

import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.Statusable;

public class ResponseMaper {

    public static Statusable toStatus(BaseResult baseResult) {
        if (baseResult.isResult()) {
            return RestStatusVerification.OK;
        } else {
            return RestStatusVerification.FALSE;
        }
    }
}
