/*
 * Immutable coordinate pair; longitude comes before latitude in the constructor.
 */
package sk.evlenex.sellevia.android.core.location

data class SelleviaLastLocation(val longitude: Double, val latitude: Double)
