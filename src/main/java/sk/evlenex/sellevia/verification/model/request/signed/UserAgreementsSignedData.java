/*
 * Builds a signed request whose modules contain only an agreement entry holding an empty object,
 * so the auth data is the only input the caller supplies.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class UserAgreementsSignedData extends RequestData {

    public UserAgreementsSignedData(AuthData authData) {
        super(authData);
        this.modules = new AgreementModules();
    }

    static class AgreementModules {
        AgreementData agreement;

        public AgreementModules() {
            this.agreement = new AgreementData();
        }

        static class AgreementData { }
    }

}
