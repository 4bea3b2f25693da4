/*
 * Builds a signed request that submits an email address with its received code, nested as modules,
 * then emailCode, then data, then email and code.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PostEmailCodeData extends RequestData {

    public PostEmailCodeData(AuthData authData, String email, String code) {
        super(authData);
        this.modules = new EmailCodeModules(email, code);
    }

    static class EmailCodeModules {
        EmailCodeData emailCode;

        public EmailCodeModules(String email, String code) {
            this.emailCode = new EmailCodeData(email, code);
        }

        static class EmailCodeData {
            PhoneCode data;

            public EmailCodeData(String email, String code) {
                this.data = new PhoneCode(email, code);
            }

            /**
             * Despite the name PhoneCode, this inner class holds an email and a code; it is the
             * data level of the email code request.
             */
            static class PhoneCode {
                String email;
                String code;

                public PhoneCode(String email, String code) {
                    this.email = email;
                    this.code = code;
                }
            }
        }
    }
}
