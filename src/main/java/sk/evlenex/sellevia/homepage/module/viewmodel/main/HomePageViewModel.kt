/*
 * Hosts the home page item view models and acts as their mediator, handing them the repository,
 * tracker and web client and forwarding their events and module emits. It drives the socket
 * lifecycle in a loop. An IDLE or null connection status triggers a token fetch. A successful
 * token connects the socket when it is IDLE or RECONNECTING_FAILED. A CONNECTED status emits
 * subscriptions for every module. Repository token and connection states are mirrored into this
 * class's own LiveData with postValue. Observers are attached in onReady and must be removed in
 * pause and onCleared because they are not tied to a lifecycle.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.main

import android.util.Log
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.ping.PingerOwner
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.homepage.module.events.HomePageEvent
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.repository.SocketConnectionStatus
import sk.evlenex.sellevia.homepage.module.repository.data.HomePageTokenModules
import sk.evlenex.sellevia.homepage.module.viewmodel.items.AdsBigItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MeetingItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class HomePageViewModel(
    val provider: ComponentProvider,
    val pinger: PingerOwner,
    tracker: GATracker,
    webViewClient: WebViewClient
) : BaseViewModel<HomePageEvent>(), BaseItemViewModel.MediatorHomePageViewModel {
    override val componentProvider: ComponentProvider
        get() = provider
    override val pingerOwner: PingerOwner
        get() = pinger
    override val gaTracker: GATracker = tracker
    override val repository: HomePageRepository =
        provider.repositoryProvider.getRepository(HomePageRepository::class.java)
    override val webClient: WebViewClient = webViewClient

    override fun emitModule(data: EmitModule<*>) {
        repository.emitEvent(data)
    }

    override fun onSendItemEvent(event: HomePageEvent) {
        onSendEvent(event)
    }

    /**
     * The item view models call getSourceData(repository) in their base constructor, so repository
     * must stay declared above these lines; initializers run in declaration order and it would
     * still be null otherwise.
     */
    val welcomeViewModelHandler = WelcomeItemViewModel(this)
    val visitorsViewModelHandler = VisitorsItemViewModel(this)
    val meetingViewModelDelegate = MeetingItemViewModel(this)
    val emailViewModelDelegate = EmailItemViewModel(this)
    val friendsViewModelDelegate = FriendsItemViewModel(this)
    val usersViewModelDelegate = UsersItemViewModel(this)
    val roomsViewModelDelegate = RoomsItemViewModel(this)
    val magazinesViewModelDelegate = MagazinesItemViewModel(this)
    val selleviaGroupItemViewModel = SelleviaGroupItemViewModel(this)
    val adsBigItemViewModel = AdsBigItemViewModel(this)
    val bannerViewModelDelegate = BannerItemViewModel(this)
    /**
     * Both values are derived from the pinger content and update whenever it emits.
     */
    val isPlusUser = Transformations.map(pingerOwner.pinger.content) { it.isHasPlus }
    val emailNotificationsCount = Transformations.map(pingerOwner.pinger.content) {
        it.badgeNotifications.newEmails
    }

    /**
     * Starts as LOADING so observers see a pending state before the first token result arrives.
     */
    private val _socketTokenStatus = MutableLiveData<StatefulData.DataState>(
        StatefulData.DataState.LOADING
    )
    val socketTokenStatus: LiveData<StatefulData.DataState>
        get() = _socketTokenStatus

    private val _socketConnectionStatus = MutableLiveData(SocketConnectionStatus.IDLE)
    val socketConnectionStatus: LiveData<SocketConnectionStatus>
        get() = _socketConnectionStatus

    override fun onReady() {
        super.onReady()
        // observeForever is not lifecycle-aware, hence the explicit removeObserver calls in pause
        // and onCleared.
        repository.socketConnectionStatus.observeForever(socketConnectionObserver)
        repository.tokenData.observeForever(tokenObserver)
    }

    fun resume() {
        // Reads the connection status directly, because pause removed the observers; anything
        // other than IDLE resumes the connection and re-emits all modules.
        if (repository.socketConnectionStatus.value != SocketConnectionStatus.IDLE) {
            subscribeAllModules(reconnect = true)
        }
    }

    fun pause() {
        repository.pauseConnection()
        repository.socketConnectionStatus.removeObserver(socketConnectionObserver)
        repository.tokenData.removeObserver(tokenObserver)
    }

    fun refresh() {
        // Does nothing unless the socket is ready; otherwise it clears the repository's
        // subscribed-module record before emitting every module again.
        if (repository.isSocketReady()) {
            repository.clearSubscribedModules()
            emitAllModules()
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.socketConnectionStatus.removeObserver(socketConnectionObserver)
        repository.tokenData.removeObserver(tokenObserver)
        // Observers are removed before disconnecting, so the status changes caused by disconnect()
        // do not start a new token fetch.
        repository.disconnect()
    }

    fun setGAScreenName(screenName : String?) {
        gaTracker.setScreenName(screenName)
    }

    private val tokenObserver =
        Observer<StatefulData<HomePageTokenModules>> { handleTokenDataChange(it) }
    private fun handleTokenDataChange(tokenData: StatefulData<HomePageTokenModules>) {
        // The token state is mirrored before branching, so error and loading states reach the UI
        // as well as success.
        _socketTokenStatus.postValue(tokenData.state)
        when (tokenData.state) {
            StatefulData.DataState.SUCCESS -> {
                // Connect only when there is no live connection or reconnecting has failed
                val currentConnection = repository.socketConnectionStatus.value
                if (currentConnection == SocketConnectionStatus.IDLE ||
                    currentConnection == SocketConnectionStatus.RECONNECTING_FAILED
                ) repository.connect(tokenData.data!!.tokenModule.url)
            }
            else -> Log.d("HomePageViewModel", "handleTokenDataChange ${tokenData.state}")
        }
    }

    /**
     * Each status is mirrored for the UI and then acted on. For example, IDLE leads to fetchToken,
     * then a SUCCESS token leads to connect, then CONNECTED leads to emitAllModules.
     */
    private val socketConnectionObserver = Observer<SocketConnectionStatus> {
        _socketConnectionStatus.postValue(it)
        handleSocketConnectionChange(it)
    }

    private fun handleSocketConnectionChange(connectionStatus: SocketConnectionStatus?) {
        when (connectionStatus) {
            // A null status is treated like IDLE, so the first emission after onReady starts the
            // token fetch.
            null, SocketConnectionStatus.IDLE -> fetchToken()
            SocketConnectionStatus.CONNECTED -> subscribeAllModules()
            else -> Log.d("HomePageViewModel", "handleSocketConnectionChange $connectionStatus")
        }
    }

    fun fetchToken() {
        // Skips the request while a fetch is already loading, so repeated IDLE emissions do not
        // start duplicate token requests.
        if (repository.tokenData.value?.state == StatefulData.DataState.LOADING) return
        repository.fetchHomePageToken()
    }

    private fun subscribeAllModules(reconnect: Boolean = false) {
        if (reconnect) {
            // Only the resume path passes reconnect = true; a fresh CONNECTED status just emits
            // the modules.
            repository.resumeConnection()
        }
        emitAllModules()
    }

    private fun emitAllModules() {
        // Sends fifteen module subscriptions in one call, with the second argument set to false.
        repository.emitEvent(
            listOf(
                EmitModule.Friends(),
                EmitModule.Users(),
                EmitModule.Meeting(),
                EmitModule.SelleviaMagazine(),
                EmitModule.Magazines(),
                EmitModule.ProfileCompletion(),
                EmitModule.Trial(),
                EmitModule.VerifyPhone(),
                EmitModule.Campaign(),
                EmitModule.Email(),
                EmitModule.Welcome(),
                EmitModule.Rooms(),
                EmitModule.Visitors(),
                EmitModule.Banner(),
                EmitModule.Promo(),
            ), false
        )
    }
}
