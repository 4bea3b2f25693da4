/*
 * Exposes an ad listener of generic type T to callers.
 */
package sk.evlenex.sellevia.android.core.ads

interface SelleviaAdListener<T> {
	fun getAdListener(): T
}
