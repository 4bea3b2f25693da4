/*
 * Backs the email item. Its data comes from repository.emailData, and refresh re-emits an Email
 * module request and logs a retry action. A click first sends OpenEmail. It then logs one
 * analytics action, chosen from the current counts together with the user's sex string.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.homepage.module.events.OpenEmail
import sk.evlenex.sellevia.homepage.module.model.EmailData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class EmailItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<EmailData>(mediatorHomePageViewModel) {

    override fun onModuleClicked(target: ClickTarget) {
        // OpenEmail is sent before any data check, so a click opens email even before data has
        // loaded.
        homePageViewModel.onSendItemEvent(
            OpenEmail
        )


        data.value?.data?.data?.let { data ->
            val sex = analyticsData.sexString()
            // Only the first matching branch runs. A count of 0 logs click-prazdne. Otherwise,
            // unread 0 logs click-vsetky-precitane and any other unread value logs
            // click-neprecitane; for example, count 5 with unread 2 gives click-neprecitane.
            when {
                data.count == 0 -> sendGaAction("e-mail", "click-prazdne", sex)
                data.unread == 0 -> sendGaAction("e-mail", "click-vsetky-precitane", sex)
                data.unread != 0 -> sendGaAction("e-mail", "click-neprecitane", sex)
                data.recent > 0 -> sendGaAction("e-mail", "click-nove", sex)
            }
        }
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<EmailData>> =
        repository.emailData

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Email())
        sendGaAction("e-mail", "click-skusit-znova")
    }
}
