/*
 * Models a response that nests the phone-code BaseResult under modules, which both signed
 * phone-code calls read.
 */
package sk.evlenex.sellevia.verification.model.response;

import sk.evlenex.sellevia.verification.model.BaseResult;

public class PhoneCodeData {
    public PhoneCodeModules modules;

    public static class PhoneCodeModules {
        public BaseResult phoneCode;
    }
}
