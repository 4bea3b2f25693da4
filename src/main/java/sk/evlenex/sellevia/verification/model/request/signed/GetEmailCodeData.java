/*
 * Builds a signed request asking for an email code, nesting the address as modules, then
 * emailCode, then data, then email.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class GetEmailCodeData extends RequestData {

    public GetEmailCodeData(AuthData authData, String email) {
        super(authData);
        // Each wrapper level only forwards the string, so the nesting depth gives the request its
        // shape without adding logic.
        this.modules = new EmailModules(email);
    }

    static class EmailModules {
        EmailData emailCode;

        public EmailModules(String email) {
            this.emailCode = new EmailData(email);
        }

        static class EmailData {
            Email data;

            public EmailData(String email) {
                this.data = new Email(email);
            }

            static class Email {
                String email;
                public Email(String email) {
                    this.email = email;
                }
            }
        }
    }
}
