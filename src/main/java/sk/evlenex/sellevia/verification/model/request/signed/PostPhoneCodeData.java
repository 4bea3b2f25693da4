/*
 * Builds a signed request that submits a phone number, its received code and a device key, nested
 * as modules, then phoneCode, then data, then phone, code and source.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PostPhoneCodeData extends RequestData {

    public PostPhoneCodeData(AuthData authData, String phone, String code, String deviceKey) {
        super(authData);
        this.modules = new PhoneCodeModules(phone, code, deviceKey);
    }

    static class PhoneCodeModules {
        PhoneCodeData phoneCode;

        public PhoneCodeModules(String phone, String code, String deviceKey) {
            this.phoneCode = new PhoneCodeData(phone, code, deviceKey);
        }

        static class PhoneCodeData {
            PhoneCode data;

            public PhoneCodeData(String phone, String code, String deviceKey) {
                this.data = new PhoneCode(phone, code, deviceKey);
            }

            static class PhoneCode {
                String phone;
                String code;
                String source;

                public PhoneCode(String phone, String code, String deviceKey) {
                    this.phone = phone;
                    this.code = code;
                    // The device key goes into the field named source, as GetPhoneCodeData does
                    // with its device id, so both phone requests share that field name.
                    this.source = deviceKey;
                }
            }
        }
    }
}
