/*
 * Models a response whose modules object carries the email-code BaseResult that the repository
 * unwraps.
 */
package sk.evlenex.sellevia.verification.model.response;

import sk.evlenex.sellevia.verification.model.BaseResult;

public class EmailCodeData {
    public EmailCodeModules modules;

    public static class EmailCodeModules {
        public BaseResult emailCode;
    }
}
