/*
 * Abstracts a publisher ad view: set its unit id and size, attach a listener, load a request, and
 * forward pause, resume and destroy to it.
 */
package sk.evlenex.sellevia.android.core.ads

import android.view.View

interface SelleviaPublisherAdView {
	fun setVisibility(visibility: Int)

	fun getView(): View

	fun requestLayout()

	fun resume()

	fun pause()

	fun destroy()

	fun setAdListener(listener: SelleviaAdListener<*>)

	fun loadAd(publisherRequest: SelleviaPublisherRequest<*>)

	fun setAdUnitId(adUnitId: String)

	fun setAdSizes(selleviaAdSize: SelleviaAdSize)
}
