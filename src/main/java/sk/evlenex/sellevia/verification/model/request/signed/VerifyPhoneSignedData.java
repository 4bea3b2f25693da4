/*
 * Builds a signed phone validation request, nesting the number as modules, then phoneValidation,
 * then data, then phone.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class VerifyPhoneSignedData extends RequestData {

    public VerifyPhoneSignedData(AuthData authData, String phone) {
        super(authData);
        this.modules = new PhoneModules(phone);
    }

    static class PhoneModules {
        PhoneData phoneValidation;

        public PhoneModules(String phone) {
            this.phoneValidation = new PhoneData(phone);
        }

        static class PhoneData {
            Phone data;

            public PhoneData(String phone) {
                this.data = new Phone(phone);
            }

            static class Phone {
                /**
                 * Unlike GetPhoneCodeData, this carries no source or device id; only the phone
                 * string is set, stored as given.
                 */
                String phone;
                public Phone(String phone) {
                    this.phone = phone;
                }
            }
        }
    }
}
