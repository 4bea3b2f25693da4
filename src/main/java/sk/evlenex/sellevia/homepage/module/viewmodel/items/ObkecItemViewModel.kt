/*
 * Shows the first obkec entry from the repository's obkec data and reports clicks as analytics
 * actions. A click opens the chosen entry through a home page item event, and a retry re-emits the
 * obkec module request.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import sk.evlenex.sellevia.homepage.module.events.OpenObkec
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.ObkecData
import sk.evlenex.sellevia.homepage.module.model.obkec.Obkec
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class ObkecItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<ObkecData>(mediatorHomePageViewModel) {

    /**
     * Null when the state carries no data or the list is empty.
     */
    val obkec: LiveData<Obkec?> = Transformations.map(data) {
        it.data?.data?.items?.firstOrNull()
    }

    fun onObkecClicked(obkec: Obkec) {
        sendGaAction("obkec", "click-obkec")
        homePageViewModel.onSendItemEvent(OpenObkec(obkec))
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<ObkecData>> = repository.obkecData

    /**
     * Unlike the meeting module, the analytics action goes out before the request.
     */
    override fun refresh() {
        sendGaAction("obkec", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.Obkec())
    }
}
