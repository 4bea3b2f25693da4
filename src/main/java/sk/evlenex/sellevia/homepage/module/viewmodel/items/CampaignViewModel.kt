/*
 * Backs the campaign item. Its data comes from repository.campaignData, and refresh emits a
 * Campaign module request through the mediator. A click sends CampaignClicked with the loaded
 * campaign's url. The mediator's webClient is passed on for the view's WebView.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.homepage.module.events.CampaignClicked
import sk.evlenex.sellevia.homepage.module.model.CampaignData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class CampaignViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<CampaignData>(mediatorHomePageViewModel) {


    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<CampaignData>> =
        repository.campaignData

    /**
     * Does not call the base handler, and sends nothing while the data or its url is null.
     */
    override fun onModuleClicked(target: ClickTarget) {
        data.value?.data?.data?.url?.let {
            homePageViewModel.onSendItemEvent(CampaignClicked(it))
        }
    }

    val webViewClient: WebViewClient = mediatorHomePageViewModel.webClient

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Campaign())
    }
}
