/*
 * Supplies HomePageViewModel with the ComponentProvider, PingerOwner, GATracker and WebViewClient
 * it needs.
 */
package sk.evlenex.sellevia.homepage.module

import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.ping.PingerOwner
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel

class HomePageViewModelFactory(
    private val provider: ComponentProvider, private val pingerOwner: PingerOwner,
    private val gaTracker: GATracker, private val webViewClient: WebViewClient
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Only HomePageViewModel is built here; any other class goes to NewInstanceFactory, which
     * needs a no-argument constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == HomePageViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return HomePageViewModel(provider, pingerOwner, gaTracker, webViewClient) as T
        }
        return super.create(modelClass)
    }
}
