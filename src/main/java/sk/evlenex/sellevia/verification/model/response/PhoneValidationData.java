/*
 * Models a response that nests the phone validation BaseResult under modules, which verifyPhone
 * reads out.
 */
package sk.evlenex.sellevia.verification.model.response;

import sk.evlenex.sellevia.verification.model.BaseResult;

public class PhoneValidationData {

    public PhoneValidationModules modules;

    public static class PhoneValidationModules {
        public BaseResult phoneValidation;
    }
}
