/*
 * Outer layer: modules holds ActivateTrial, which in turn holds the Result.
 */
package sk.evlenex.sellevia.homepage.module.model.trial

data class ActivateTrialData(
    val modules: ActivateTrial
)
