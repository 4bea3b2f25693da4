/*
 * Gives each home page module a LiveData of StatefulData that starts as loading and then follows
 * the LiveData a subclass returns from getSourceData. Each source value goes through
 * transformDataAndCatchError, which picks the success or error mapping and calls the matching hook
 * first. Subclasses reach the repository, analytics tracker and event sending only through the
 * MediatorHomePageViewModel they are given. Because data is built in the base initializer, a
 * subclass's getSourceData runs before that subclass's own property initializers have run.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items.core

import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.ping.PingerOwner
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.homepage.module.events.HomePageEvent
import sk.evlenex.sellevia.homepage.module.model.HomePageError
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository

abstract class BaseItemViewModel<T>(protected val homePageViewModel: MediatorHomePageViewModel) {
    private val screenNameGA = "HomePage"
    val analyticsData = AnalyticsData(homePageViewModel)
    val data : LiveData<StatefulData<HomePageItem<T>>> =
        MediatorLiveData<StatefulData<HomePageItem<T>>>().also { resultLiveData ->
            resultLiveData.value = StatefulData.loading()
            // The source is fetched once, at construction, so refresh() in a subclass has to make
            // this same LiveData emit again rather than swap it for another.
            resultLiveData.addSource(getSourceData(homePageViewModel.repository)) { result ->
                resultLiveData.value = transformDataAndCatchError(result)
            }
        }

    abstract fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<T>>

    protected open fun transformDataAndCatchError(item: HomePageItem<T>?): StatefulData<HomePageItem<T>> {
        return when {
            item != null && item.error == null -> {
                // The success hook receives the data of the already mapped StatefulData, so an
                // overriding mapResultData changes what onSuccessReceived sees.
                return mapResultData(item).also { onSuccessReceived(it.data) }
            }
            else -> {
                // A null item is turned into HomePageError(-1, "data == null"), so a missing value
                // and a reported error both reach onErrorReceived and then mapErrorData, in that
                // order.
                return (item?.error ?: HomePageError(-1, "data == null"))
                    .also{ onErrorReceived(it)}
                    .let { mapErrorData(it) }
            }
        }
    }

    protected open fun onErrorReceived(error : HomePageError) {

    }

    protected open fun onSuccessReceived(data: HomePageItem<T>?) {

    }

    open fun mapResultData(data: HomePageItem<T>): StatefulData<HomePageItem<T>> {
        return StatefulData.success(data)
    }

    open fun mapErrorData(error: HomePageError): StatefulData<HomePageItem<T>> {
        // A null error message is replaced by a fixed text, so the resulting error state always
        // carries a non-null message.
        return StatefulData.error(
            error.message ?: "Unknown homepage error - message is null",
            error
        )
    }

    abstract fun refresh()

    enum class ClickTarget() {
        DEFAULT,
        TITLE,
        SHOW_MORE
    }

    open fun onModuleClicked(target: ClickTarget) {

    }

    /**
     * Contract the host view model fulfils for every item view model: shared services plus two
     * outbound paths, UI events and socket module emits.
     */
    interface MediatorHomePageViewModel {
        val repository: HomePageRepository
        val componentProvider : ComponentProvider
        val pingerOwner: PingerOwner
        val gaTracker: GATracker
        val webClient: WebViewClient
        fun onSendItemEvent(event: HomePageEvent)
        fun emitModule(data: EmitModule<*>)
    }

    class AnalyticsData(private val homePageViewModel: MediatorHomePageViewModel) {
        /**
         * Only a sex code of 1 gives "muž"; every other value, including 0, gives "žena".
         */
        fun sexString(): String = if (homePageViewModel.componentProvider.signedUserApi.signedUser.getmUserSex() == 1) "muž" else "žena"
        fun sexString(user: HomePageUser): String = if (user.sex == 1) "muž" else "žena"
        fun sexInt(): Int = homePageViewModel.componentProvider.signedUserApi.signedUser.getmUserSex()
    }

    /**
     * The screen name is set to "HomePage" just for this one action and then cleared to null, so
     * later tracking calls are not tagged with it.
     */
    open fun sendGaAction(category : String, action : String, label : String = "", value : Long? = null) {
        homePageViewModel.gaTracker.apply {
            setScreenName(screenNameGA)
            trackAction(category, action, label, value)
            setScreenName(null)
        }
    }
}
