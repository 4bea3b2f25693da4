package sk.evlenex.sellevia.homepage.module.repository.data

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

/**
 * GET general/ asking for the home page socket: modules {"tokenModule": null}.
 */
class HomePageRequestData(authData: AuthData) : RequestData(authData) {
    init {
        this.modules = Modules()
    }

    class Modules {
        var tokenModule: Any? = null
    }
}
