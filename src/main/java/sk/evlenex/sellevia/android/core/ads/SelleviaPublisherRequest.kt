/*
 * Wraps an ad request of generic type T that loadAd accepts.
 */
package sk.evlenex.sellevia.android.core.ads

interface SelleviaPublisherRequest<T> {
	fun getPublisherRequest(): T
}
