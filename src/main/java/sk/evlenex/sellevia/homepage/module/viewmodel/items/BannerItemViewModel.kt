/*
 * Backs the banner item. Its data comes from the repository's bannerData LiveData, and refresh
 * asks the mediator to emit a Banner module request. A click reads the loaded banner's
 * campaignUrl. When the URL's scheme is "miestnosti", the click becomes an EnterRoom event; for
 * any other scheme, the raw URL is forwarded as BannerClicked.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import android.net.Uri
import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.homepage.module.events.BannerClicked
import sk.evlenex.sellevia.homepage.module.events.EnterRoom
import sk.evlenex.sellevia.homepage.module.model.BannerData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class BannerItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<BannerData>(mediatorHomePageViewModel) {

    override fun refresh() = homePageViewModel.emitModule(
        EmitModule.Banner()
    )

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<BannerData>> =
        repository.bannerData

    override fun onModuleClicked(target: ClickTarget) {
        super.onModuleClicked(target)
        // After the base handling, nothing more happens while no banner has loaded.
        val banner = data.value?.data?.data ?: return
        val uri = Uri.parse(banner.campaignUrl)
        when (uri.scheme) {
            "miestnosti" -> {
                val roomName = uri.getQueryParameter("roomName")
                val roomId = uri.getQueryParameter("roomId")
                val topicId = uri.getQueryParameter("topicId")?.toInt() ?: 1
                // For this scheme, no event is sent unless both roomName and roomId are present.
                if (roomName != null && roomId != null) {
                    homePageViewModel.onSendItemEvent(
                        EnterRoom(
                            idChat = roomId.toInt(),
                            idTopic = topicId,
                            roomName = roomName
                        )
                    )
                }
            }
            else -> homePageViewModel.onSendItemEvent(BannerClicked(banner.campaignUrl))
        }
    }
}
