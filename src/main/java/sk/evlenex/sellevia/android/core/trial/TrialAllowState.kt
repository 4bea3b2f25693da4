/*
 * Maps trial permission states to the string keys used to store or exchange them.
 */
package sk.evlenex.sellevia.android.core.trial

enum class TrialAllowState(val state: String) {
	Unknown("unknown"),
	Allow("allow"),
	NotAllow("notAllow"),
	TempNotAllow("tempNotAllow"),
	Error("error");

	companion object {

		/**
		 * Exact, case-sensitive lookup: "allow" gives Allow, "Allow" gives null.
		 */
		operator fun invoke(state: String): TrialAllowState? = TrialAllowState.values().firstOrNull { it.state == state }
	}
}
