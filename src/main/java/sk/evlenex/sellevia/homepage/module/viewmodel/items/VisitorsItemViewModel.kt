/*
 * Drives the visitors module. Each successful load works out an analytics action name from the
 * plus flag and the visitor counts, and stores it. A later click logs that stored name together
 * with the signed user's sex, then opens the visitors screen with the plus flag. Refresh re-emits
 * the module and logs a retry.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.evlenex.sellevia.homepage.module.events.OpenVisitors
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.VisitorsData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class VisitorsItemViewModel(
    mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel
) : BaseItemViewModel<VisitorsData>(mediatorHomePageViewModel) {

    /**
     * Holds an empty string until the first success arrives. A null value means the loaded item
     * had no data, and a click then sends no analytics action.
     */
    private val gaAction = MutableLiveData<String?>("")

    /**
     * Plus users are split first by new visitors and then by any visitors. For example, plus with
     * newCount 0 and allCount 3 gives click-plusak-bez-novych-navstev. Non-plus users are only
     * checked for a newCount of zero.
     */
    override fun onSuccessReceived(data: HomePageItem<VisitorsData>?) {
        val visitorsData = data?.data
        gaAction.value = when {
            visitorsData == null -> null
            visitorsData.plus -> when {
                visitorsData.newCount > 0 -> "click-plusak-navstevy"
                visitorsData.allCount > 0 -> "click-plusak-bez-novych-navstev"
                else -> "click-plusak-bez-navstev"
            }
            visitorsData.newCount == 0 -> "click-neplusak-bez-navstev"
            else -> "click-neplusak-navstevy"
        }
    }

    override fun onModuleClicked(target: ClickTarget) {
        gaAction.value?.let {
            // A sex code of 1 maps to muž, and any other value, including an unset one, maps to
            // žena.
            val sex = if (homePageViewModel.componentProvider.signedUserApi.signedUser.getmUserSex() == 1) "muž" else "žena"
            sendGaAction("kto-sa-zaujimal", it, sex)
        }

        // Without loaded data the visitors screen opens as non-plus.
        val isPlus = data.value?.data?.data?.plus ?: false
        homePageViewModel.onSendItemEvent(OpenVisitors(isPlus))
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<VisitorsData>> {
        return repository.visitorsData
    }

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Visitors())
        sendGaAction("kto-sa-zaujimal", "click-skusit-znova")
    }
}
