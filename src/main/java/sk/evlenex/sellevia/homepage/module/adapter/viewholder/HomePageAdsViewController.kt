/*
 * Drives one home-page ad row through an AdsController created and configured when this object is
 * constructed. A listener resizes the row to wrap content once the ad loads or fails and records
 * the outcome in public flags. Callers run the steps in turn: create the ad view, load, pause or
 * resume, then destroy. The paused and loaded flags mirror which of those calls happened last.
 */
package sk.evlenex.sellevia.homepage.module.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.homepage.module.viewmodel.items.AdsBigItemViewModel
import sk.evlenex.sellevia.view.ads.AdsController

class HomePageAdsViewController(
        val itemView: View,
        viewModelHandler: AdsBigItemViewModel,
        navigatorActivity: NavigatorActivity
) {
    /**
     * The flags are public state for outside readers; failed is cleared on a successful load,
     * while noNetwork is only ever set, never reset here.
     */
    var failed = false
    var noNetwork = false
    var loaded = false
    /**
     * Starts true, so the row counts as paused until resume is called.
     */
    var paused = true

    private val gmsAdListener = object : AdListener() {
        override fun onAdLoaded() {
            changeSize(ViewGroup.LayoutParams.WRAP_CONTENT)
            failed = false
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            handleAdLoadError(loadAdError.code)
        }

        // Takes a raw error code and shares the same handling as the LoadAdError override.
        fun onAdFailedToLoad(errorCode: Int) {
            handleAdLoadError(errorCode)
        }

        // The params must be assigned back for the view to lay out again at the new height.
        private fun changeSize(height: Int) {
            val lp = itemView.layoutParams
            lp.height = height
            itemView.layoutParams = lp
        }

        // A network-error code sets both noNetwork and failed, while any other code sets only
        // failed.
        private fun handleAdLoadError(errorCode: Int) {
            if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                noNetwork = true
            }
            failed = true
            changeSize(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The visibility lambda lets the controller check at any moment whether the row is currently
     * VISIBLE.
     */
    private val controller: AdsController = AdsController.create(itemView).apply {
        init(
                navigatorActivity,
                viewModelHandler.componentProvider,
                { itemView.visibility == View.VISIBLE },
                viewModelHandler.gaTracker
        )
        setGoogleAnalyticsCategory("HomePage")
        setExternalAdListener(gmsAdListener)
    }

    fun createPublisherAdView() {
        controller.createPublisherAdView()
    }

    fun loadAds() {
        controller.loadAds(SelleviaAdSize.DYNAMIC_SIZE, "/NETWORK_CODE/sellevia/app/android/hp-login-adaptive")
        // Set as soon as the load request is issued; the listener reports whether it succeeded.
        loaded = true
    }

    fun pause() {
        // The controller is non-null, so the block always runs and paused is always updated.
        controller?.let {
            it.pause()
            paused = true
        }
    }

    fun resume() {
        controller?.let {
            it.resume()
            paused = false
        }
    }

    fun destroy() {
        controller.destroy()
    }
}
