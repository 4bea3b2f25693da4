/*
 * Builds a signed request for a phone code, nesting the phone and device id under modules, then
 * phoneCode, then data.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class GetPhoneCodeData extends RequestData {

    /**
     * Both arguments go straight to the innermost Phone without checks; a null phone or device id
     * stays null.
     */
    public GetPhoneCodeData(AuthData authData, String phone, String deviceId) {
        super(authData);
        this.modules = new PhoneModules(phone, deviceId);
    }

    static class PhoneModules {
        PhoneData phoneCode;

        public PhoneModules(String phone, String deviceId) {
            this.phoneCode = new PhoneData(phone, deviceId);
        }

        static class PhoneData {
            Phone data;

            public PhoneData(String phone, String deviceId) {
                this.data = new Phone(phone, deviceId);
            }

            static class Phone {
                String phone;
                String source;
                public Phone(String phone, String deviceId) {
                    this.phone = phone;
                    // The device id is stored under the field name source rather than deviceId, so
                    // anything reading this structure by field name sees source.
                    this.source = deviceId;
                }
            }
        }
    }
}
