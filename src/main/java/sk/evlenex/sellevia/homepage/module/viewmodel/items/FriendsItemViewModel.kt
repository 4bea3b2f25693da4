/*
 * Backs the friends item. Its data comes from repository.friendsData, and mapResultData marks a
 * result with no items as an update rather than a success. A click enters a fixed chat room when
 * the user has no friends and opens the friends list otherwise. It then logs an action built from
 * the friend counts and the signed user's sex. refresh re-emits a Friends module request and logs
 * a retry.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.events.EnterRoom
import sk.evlenex.sellevia.homepage.module.events.OpenFriends
import sk.evlenex.sellevia.homepage.module.model.FriendsData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class FriendsItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<FriendsData>(mediatorHomePageViewModel) {
    private val roomNameLabel: String = "Do pohody"

    /**
     * An empty items list yields StatefulData.update and a non-empty one yields
     * StatefulData.success; both wrap the same item.
     */
    override fun mapResultData(data: HomePageItem<FriendsData>): StatefulData<HomePageItem<FriendsData>> {
        return when {
            data.data.items.isNotEmpty() -> StatefulData.success(data)
            else -> StatefulData.update(data)
        }
    }

    override fun onModuleClicked(target: ClickTarget) {
        // A missing count counts as 0, so before any data loads, a click enters room 9, topic 1.
        when (data.value?.data?.data?.allFriendsCount ?: 0) {
            0 -> homePageViewModel.onSendItemEvent(
                EnterRoom(
                    idChat = 9,
                    idTopic = 1,
                    roomName = roomNameLabel,
                )
            )
            else -> homePageViewModel.onSendItemEvent(OpenFriends)
        }

        data.value?.data?.data?.let { data ->
            val signedUser = homePageViewModel.componentProvider.getSignedUserApi().signedUser

            // Sex code 1 maps to the "muž" label and every other value to "žena".
            val sex = if (signedUser.getmUserSex() == 1) "muž" else "žena"

            when {
                data.allFriendsCount == 0 -> sendGaAction("priatelia", "click-bez-priatelov", sex, data.onlineFriendsCount.toLong())
                // The online count picks a bucket suffix. For a user with code 1, 3 online gives
                // "muž_1-5", 10 gives "muž_6-15" and 20 gives "muž_16-max".
                data.onlineFriendsCount > 0 -> sendGaAction("priatelia", "click-prihlaseni", sex + when (data.onlineFriendsCount) {
                    in 1..5 -> "_1-5"
                    in 6..15 -> "_6-15"
                    else -> "_16-max"
                })
                else -> sendGaAction("priatelia", "click-neprihlaseni", sex)
            }
        }
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<FriendsData>> =
        repository.friendsData

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Friends())
        sendGaAction("priatelia", "click-skusit-znova")
    }
}
