/*
 * Nests one Result under the field name activateTrial, which may not be null.
 */
package sk.evlenex.sellevia.homepage.module.model.trial

data class ActivateTrial(
    val activateTrial: Result
)
