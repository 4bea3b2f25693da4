/*
 * Builds a signed email validation request, nesting the address as modules, then emailValidation,
 * then data, then email.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class VerifyMailSignedData extends RequestData {

    public VerifyMailSignedData(AuthData authData, String email) {
        super(authData);
        // This has the same nesting as GetEmailCodeData, but the outer entry is named
        // emailValidation instead of emailCode, which is what tells the two requests apart in
        // their modules.
        this.modules = new MailModules(email);
    }

    static class MailModules {
        MailData emailValidation;

        public MailModules(String email) {
            this.emailValidation = new MailData(email);
        }

        static class MailData {
            Mail data;

            public MailData(String email) {
                this.data = new Mail(email);
            }

            static class Mail {
                String email;
                public Mail(String email) {
                    this.email = email;
                }
            }
        }
    }
}
