/*
 * Location request priority; high accuracy is the only defined option.
 */
package sk.evlenex.sellevia.android.core.location

enum class SelleviaLocationAccuracy {
    PRIORITY_HIGH_ACCURACY
}
