/*
 * Holds a trial reply, with the TrialModel nested under modules and trial.
 */
package sk.evlenex.sellevia.newpokec.trial.model.response

import sk.evlenex.sellevia.android.core.trial.TrialModel

data class TrialData(
        val modules: Trial
) {
    data class Trial(val trial: TrialModel)
}
