/*
 * Holds the reply to a trial activation, which is a result flag plus an optional message.
 */
package sk.evlenex.sellevia.newpokec.trial.model.response

class ActivateTrialData(val modules: ActivateTrial) {
    data class ActivateTrial(
            val activateTrial: Result
    ) {
        data class Result(
                val result: Boolean,
                val message: String?
        )
    }
}
