/*
 * Models a response that nests the email validation BaseResult under modules, which verifyMail
 * reads out.
 */
package sk.evlenex.sellevia.verification.model.response;

import sk.evlenex.sellevia.verification.model.BaseResult;

public class MailValidationData {

    public MailValidationModules modules;

    public static class MailValidationModules {
        public BaseResult emailValidation;
    }
}
