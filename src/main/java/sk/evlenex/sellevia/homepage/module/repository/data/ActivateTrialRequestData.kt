package sk.evlenex.sellevia.homepage.module.repository.data

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

/**
 * POST plus/ asking for the Plus trial: modules {"activateTrial": true}.
 */
class ActivateTrialRequestData(authData: AuthData) : RequestData(authData) {
    init {
        this.modules = Modules()
    }

    class Modules {
        var activateTrial: Boolean = true
    }
}
