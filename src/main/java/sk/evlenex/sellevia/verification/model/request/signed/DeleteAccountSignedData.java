/*
 * Builds a signed account deletion request whose modules hold a single userAccount entry.
 */
package sk.evlenex.sellevia.verification.model.request.signed;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class DeleteAccountSignedData extends RequestData {
    public DeleteAccountSignedData(AuthData authData) {
        super(authData);
        this.modules = new DeleteModules();
    }

    static class DeleteModules {
        Object userAccount;

        public DeleteModules() {
            // The entry is set to null, so it holds no value of its own.
            userAccount = null;
        }
    }
}
