/*
 * Grouped payload holding phone, photo, profile-percentage and free Plus period values. Here
 * profilPercentage is a Boolean, while profilePercentMinimum is an Int.
 */
package sk.evlenex.sellevia.homepage.module.model

data class PlusTrialData(
    val phoneVerification: Int,
    val photoState: Int,
    val profilPercentage: Boolean,
    val freePlusPeriod: Int,
    val profilePercentMinimum: Int
) : SelleviaGroupItemData()
