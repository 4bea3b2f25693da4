/*
 * Trial eligibility snapshot with profile, photo and phone checks plus time period.
 */
package sk.evlenex.sellevia.android.core.trial

data class TrialModel(
	val allow            : Boolean,
	val profilePercentage: Int?,
	val photoState       : Int?,
	val phoneVerification: Boolean,
	val loader           : Boolean = false,
	val timePeriod       : Int
)
