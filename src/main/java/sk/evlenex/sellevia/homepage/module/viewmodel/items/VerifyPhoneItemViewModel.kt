/*
 * Drives the phone-verification prompt on the home page. It reads its item from the repository's
 * verify-phone stream, and on a click or a retry it logs an analytics action under sellevia-info
 * before asking the mediator to open verification or re-emit the module.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.homepage.module.events.OpenPhoneVerification
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class VerifyPhoneItemViewModel(
    mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel
) : BaseItemViewModel<VerifyPhoneData>(mediatorHomePageViewModel) {

    /**
     * The target is ignored, so a click on any part of the module logs the same action and opens
     * phone verification.
     */
    override fun onModuleClicked(target: ClickTarget) {
        sendGaAction("sellevia-info", "click-verifikacia")
        homePageViewModel.onSendItemEvent(OpenPhoneVerification)
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<VerifyPhoneData>> {
        return repository.verifyPhoneData
    }

    override fun refresh() {
        sendGaAction("sellevia-info", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.VerifyPhone())
    }
}
