/*
 * Backs the personal welcome module. It reads welcome data from the repository and exposes a
 * new-email count taken from the pinger's badge notifications. Looking-for choices and photo
 * clicks go to the mediator as events. Module clicks run the base handling and then log a birthday
 * or welcome action.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import sk.evlenex.sellevia.homepage.module.events.LookingForChanged
import sk.evlenex.sellevia.homepage.module.events.OpenProfile
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.WelcomeData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.model.welcome.LookingForItem
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class WelcomeItemViewModel(
    mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel
) : BaseItemViewModel<WelcomeData>(mediatorHomePageViewModel) {

    /**
     * Each read of this property builds a fresh mapped LiveData over the pinger content, so two
     * reads return two separate objects.
     */
    val newEmailsCount: LiveData<Int>
        get() = homePageViewModel.pingerOwner.pinger.content.map { it.badgeNotifications.newEmails }

    fun onLookingForSelected(data: LookingForItem) {
        homePageViewModel.onSendItemEvent(LookingForChanged(data))
    }

    fun onUserPhotoClicked(user: HomePageUser) {
        homePageViewModel.onSendItemEvent(OpenProfile(user, true))
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<WelcomeData>> {
        return repository.welcomeData
    }

    override fun onModuleClicked(target: ClickTarget) {
        // The base handling always receives DEFAULT, whatever target was clicked. The analytics
        // action is skipped while no welcome data is loaded, and the birthday flag picks which
        // action is sent.
        super.onModuleClicked(ClickTarget.DEFAULT)
        val welcomeData = data.value?.data?.data
        if (welcomeData != null) {
            sendGaAction("osobny-modul", if (welcomeData.isBirthday) "click-narodeniny" else "click-vitaj")
        }
    }

    /**
     * Asks the mediator to emit the welcome module again, then logs the retry under the same
     * osobny-modul category as clicks.
     */
    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Welcome())
        sendGaAction("osobny-modul", "click-skusit-znova")
    }

}
