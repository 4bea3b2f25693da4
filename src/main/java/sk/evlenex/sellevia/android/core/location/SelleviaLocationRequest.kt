/*
 * Location request settings: priority, number of updates and update interval.
 */
package sk.evlenex.sellevia.android.core.location

data class SelleviaLocationRequest(
    val priority: SelleviaLocationAccuracy,
    val numUpdates: Int,
    val interval: Int
)
