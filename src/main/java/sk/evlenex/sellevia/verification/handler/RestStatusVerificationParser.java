/*
 * Finds the first RestStatusVerification constant whose code equals the given one, falling back to
 * Undefined, the same lookup that VerificationStatusUtil.getStatusByCode performs.
 */
package sk.evlenex.sellevia.verification.handler;

import sk.evlenex.sellevia.verification.api.RestStatusVerification;

public class RestStatusVerificationParser {

    public static RestStatusVerification findStatus(int code) {

        for (RestStatusVerification statusVerification : RestStatusVerification.values()) {
            if (statusVerification.getCode() == code) {
                return statusVerification;
            }
        }

        return RestStatusVerification.Undefined;
    }

}
