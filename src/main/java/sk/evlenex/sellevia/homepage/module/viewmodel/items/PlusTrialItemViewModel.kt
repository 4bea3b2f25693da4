/*
 * Backs the Plus trial module: its item data comes from the repository's trial data, while trial
 * activation runs separately through postActivateTrial, whose result the repository publishes in
 * activateTrialData. trialData forwards each activation result and, on success, also sends
 * TrialActivated to the home page. Clicks on the trial steps, on the module and on retry are
 * reported as analytics actions. Except for retry and activation, they are also forwarded as item
 * events.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.events.TrialActivated
import sk.evlenex.sellevia.homepage.module.events.TrialClicked
import sk.evlenex.sellevia.homepage.module.events.TrialCloseClicked
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.PlusTrialData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class PlusTrialItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) : BaseItemViewModel<PlusTrialData>(mediatorHomePageViewModel) {

    /**
     * MediatorLiveData only receives from its source while it has an active observer, so
     * TrialActivated is sent only while the UI observes trialData.
     */
    val trialData: LiveData<StatefulData<ActivateTrial>> = MediatorLiveData<StatefulData<ActivateTrial>>().also { mediator ->
        homePageViewModel.repository.activateTrialData.let {
            mediator.addSource(it) { data ->
                if (data.state == StatefulData.DataState.SUCCESS)
                    homePageViewModel.onSendItemEvent(TrialActivated)
                mediator.value = data
            }
        }
    }

    enum class TrialActivation {
        INIT, LOADING, SUCCESS, ERROR
    }

    enum class TrialType {
        PHONE, PHOTO, PROFILE
    }

    override fun onSuccessReceived(data: HomePageItem<PlusTrialData>?) {
        data?.data?.also {
            // All three conditions must hold; if any one is unmet, nothing is sent.
            if (it.photoState == 1 && it.profilPercentage && it.phoneVerification == 1) {
                sendGaAction("free-trial", "click-skusit-znova", analyticsData.sexString())
            }
        }
    }

    /**
     * Steps already completed are ignored, with no analytics and no event.
     */
    fun onTrialItemClicked(trialType: TrialType, isAcomplished: Boolean) {
        if (isAcomplished)
            return

        when (trialType) {
            TrialType.PHONE -> sendGaAction("free-trial", "click-over-si-cislo", analyticsData.sexString())
            TrialType.PHOTO -> sendGaAction("free-trial", "nahraj-profilovku", analyticsData.sexString())
            TrialType.PROFILE -> sendGaAction("free-trial", "vypln-si-profil", analyticsData.sexString())
        }

        homePageViewModel.onSendItemEvent(TrialClicked(trialType))
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<PlusTrialData>> {
        return repository.plusTrailData
    }

    override fun onModuleClicked(target: ClickTarget) {
        sendGaAction("free-trial", "click-aktivuj-si-plus", analyticsData.sexString())
        homePageViewModel.onSendItemEvent(TrialCloseClicked)
    }

    override fun refresh() {
        sendGaAction("free-trial", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.Trial())
    }

    /**
     * The outcome arrives later through trialData rather than as a return value.
     */
    fun onActivatePlusTrialClicked() {
        homePageViewModel.repository.postActivateTrial()
    }
}
