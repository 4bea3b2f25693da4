/*
 * Builds a request whose modules payload is an ActivateTrial object whose activateTrial flag
 * starts as true.
 */
package sk.evlenex.sellevia.newpokec.trial.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class ActiveTrialRequest(authData: AuthData) : RequestData(authData) {
    init {
        this.modules = ActivateTrial()
    }

    class ActivateTrial {
        var activateTrial: Boolean = true
    }
}
