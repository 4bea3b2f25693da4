/*
 * Backs the home-page users carousel. It reads its items from the repository's users stream and
 * marks each result as success or empty, depending on whether the item list has entries. On user
 * actions it logs an analytics action under the carousel category, then sends an open-profile or
 * open-users event through the shared mediator view model. Module click labels end with a bucket
 * taken from the currently loaded item count. Refresh asks the mediator to emit the users module
 * again.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.events.OpenProfile
import sk.evlenex.sellevia.homepage.module.events.OpenUsers
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.UsersData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class UsersItemViewModel(
    viewModel: BaseItemViewModel.MediatorHomePageViewModel
) : BaseItemViewModel<UsersData>(viewModel) {
    override fun mapResultData(data: HomePageItem<UsersData>): StatefulData<HomePageItem<UsersData>> {
        return data.mapUsers()

    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<UsersData>> {
        return repository.usersData
    }

    fun onUserClicked(data: HomePageUser) {
        // The label joins the signed user's sex string to the clicked user's sex string with -na-,
        // and only then is the profile event sent.
        sendGaAction("carousel", "click-profil", "${analyticsData.sexString()}-na-${analyticsData.sexString(data)}")
        homePageViewModel.onSendItemEvent(OpenProfile(data))
    }

    override fun onModuleClicked(target: ClickTarget) {
        // Missing data at any level counts as zero items, so the event value is never null.
        val count: Int = (this.data.value?.data?.data?.items?.size ?: 0)
        when (target) {
            ClickTarget.DEFAULT -> sendGaAction("carousel", "click-objav-dalsich", getGAPostfix(target), count.toLong())
            ClickTarget.TITLE -> sendGaAction("carousel", "click-title", analyticsData.sexString(), count.toLong())
            ClickTarget.SHOW_MORE -> sendGaAction("carousel", "click-zobrazit-viac", getGAPostfix(target), count.toLong())
        }
        // Every target ends by sending the same users event, whatever was logged above.
        homePageViewModel.onSendItemEvent(OpenUsers)
    }

    /**
     * The buckets depend on the target. SHOW_MORE uses 1-4, 5-8 and 9-12, with anything higher in
     * _13-max. Other targets use 1-3 and 4-7, with every count above 7 in _8-24. Zero gives _0
     * either way. For example, six items give the sex string plus _5-8 for SHOW_MORE but plus _4-7
     * for DEFAULT.
     */
    private fun getGAPostfix(target: ClickTarget): String {
        val sb = StringBuilder()
        sb.append(analyticsData.sexString())
        val count = data.value?.data?.data?.items?.size
        if (count == null) {
            sb.append(null as String?)
        } else {
            when (count) {
                0 -> sb.append("_0")
                else -> when (target) {
                    ClickTarget.SHOW_MORE -> when (count) {
                        in 1..4 -> sb.append("_1-4")
                        in 5..8 -> sb.append("_5-8")
                        in 9..12 -> sb.append("_9-12")
                        else -> sb.append("_13-max")
                    }
                    else -> when (count) {
                        in 1..3 -> sb.append("_1-3")
                        in 4..7 -> sb.append("_4-7")
                        else -> sb.append("_8-24")
                    }
                }
            }

        }
        return sb.toString()
    }

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Users())
        sendGaAction("carousel", "click-skusit-znova")
    }

    /**
     * A non-empty list becomes success and an empty list becomes empty; the item itself is passed
     * along unchanged in both states.
     */
    private fun HomePageItem<UsersData>.mapUsers(): StatefulData<HomePageItem<UsersData>> {
        return when {
            data.items.isNotEmpty() -> StatefulData.success(this)
            data.items.isEmpty() -> StatefulData.empty(this)
            else -> StatefulData.update(this)
        }
    }
}
