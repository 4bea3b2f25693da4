/*
 * Wraps a single location delivered through a location callback.
 */
package sk.evlenex.sellevia.android.core.location

data class SelleviaLocationResult(val result: SelleviaLastLocation)
