/*
 * Backs the magazines item. Its data comes from repository.magazinesData. Tapping one magazine
 * logs its projectName and sends OpenMagazine. A module click logs according to its click target
 * and then always sends OpenMagazines. refresh logs a retry action first and then emits a
 * Magazines module request.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.homepage.module.events.OpenMagazine
import sk.evlenex.sellevia.homepage.module.events.OpenMagazines
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.MagazinesData
import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class MagazinesItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<MagazinesData>(mediatorHomePageViewModel) {


    /**
     * Called for a single magazine rather than through onModuleClicked, so the per-target logging
     * there does not apply.
     */
    fun onMagazineClicked(data: Magazine) {
        sendGaAction("spravy", "click-magazin", data.projectName)
        homePageViewModel.onSendItemEvent(
            OpenMagazine(data)
        )
    }

    override fun onModuleClicked(target: ClickTarget) {
        // DEFAULT logs nothing, while TITLE and SHOW_MORE each log their own action with the sex
        // string. Every target then opens the magazine list.
        when (target) {
            ClickTarget.DEFAULT -> Unit // nothing
            ClickTarget.TITLE -> sendGaAction("spravy", "click-title", analyticsData.sexString())
            ClickTarget.SHOW_MORE -> sendGaAction("spravy", "click-zobrazit-viac", analyticsData.sexString())
        }
        homePageViewModel.onSendItemEvent(OpenMagazines)
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<MagazinesData>> =
        repository.magazinesData

    override fun refresh() {
        sendGaAction("spravy", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.Magazines())
    }


}
