/*
 * Exposes a TrialComponent so other parts can reach trial state.
 */
package sk.evlenex.sellevia.android.core.trial

interface TrialProvider {
	val trialComponent: TrialComponent
}
