/*
 * Backs the magazine module. magazine exposes only the first item of the repository's magazine
 * data, or null when the data, list or item is missing. A click logs analytics and then sends
 * OpenMagazine with the tapped item through the mediator. Refresh logs a retry and emits the
 * magazine module again.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.map
import sk.evlenex.sellevia.homepage.module.events.OpenMagazine
import sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData
import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class SelleviaMagazineItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
        BaseItemViewModel<SelleviaMagazineData>(mediatorHomePageViewModel) {

    /**
     * Any later items in the list are dropped. An empty list maps to null the same way missing
     * data does.
     */
    val magazine = data.map {
        it.data?.data?.items?.firstOrNull()
    }


    fun onMagazineClicked(magazine: Magazine) {
        sendGaAction("sellevia-info", "click-sellevia-magazin")
        homePageViewModel.onSendItemEvent(OpenMagazine(data = magazine))
    }

    override fun getSourceData(repository: HomePageRepository) = repository.selleviaData
    override fun refresh() {
        sendGaAction("sellevia-info", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.SelleviaMagazine())
    }
}
