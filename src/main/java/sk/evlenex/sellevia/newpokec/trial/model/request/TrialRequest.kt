/*
 * Builds a request whose modules payload names the trial field with JSONObject.NULL, a JSON null,
 * as its value.
 */
package sk.evlenex.sellevia.newpokec.trial.model.request

import org.json.JSONObject

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class TrialRequest(authData: AuthData) : RequestData(authData) {
    init {
        this.modules = Trial()
    }

    class Trial {
        var trial: Any = JSONObject.NULL
    }
}
