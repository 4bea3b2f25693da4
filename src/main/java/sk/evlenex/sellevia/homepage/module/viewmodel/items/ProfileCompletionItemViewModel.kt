/*
 * Backs the profile-completion home page module: a click turns the completion percent into a
 * bucketed analytics label, sends it with the raw percent as the value, and then asks the mediator
 * to open profile editing. Refresh logs a retry and asks the mediator to emit the module again.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import sk.evlenex.sellevia.homepage.module.events.OpenProfileEdit
import sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class ProfileCompletionItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
        BaseItemViewModel<ProfileCompletionData>(mediatorHomePageViewModel) {

    override fun onModuleClicked(target: ClickTarget) {
        // Missing data or a percentage above 60 yields an empty label
        val label = when (data.value?.data?.data?.percent) {
            in 0..20 -> "0-20%"
            in 21..41 -> "21-41%"
            in 42..60 -> "42-60%"
            else -> ""
        }

        // Example: percent 35 gives the label "21-41%" and the value 35. A null percent sends the
        // value 0, and a negative percent gets the empty label.
        sendGaAction("sellevia-info", "click-doplnenie-profilu", label,
                (data.value?.data?.data?.percent ?: 0).toLong())
        homePageViewModel.onSendItemEvent(OpenProfileEdit)
    }

    override fun getSourceData(repository: HomePageRepository) = repository.profileCompletionData
    override fun refresh() {
        sendGaAction("sellevia-info", "click-skusit-znova")
        homePageViewModel.emitModule(EmitModule.ProfileCompletion())
    }
}
