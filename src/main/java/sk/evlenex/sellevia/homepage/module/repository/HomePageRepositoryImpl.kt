/*
 * Implements the repository over two channels: Retrofit calls through a RequestSubscriber for the
 * token and trial endpoints, and a WebSocketConnectionManager that owns the socket and all
 * per-module LiveData. Module streams are the manager's own LiveData, returned as they are, while
 * the connection status is relayed through a MediatorLiveData. Each REST method writes loading,
 * then success or error, into its own MutableLiveData, and each subscription is collected in one
 * CompositeDisposable. Socket methods forward straight to the manager, so the manager's
 * preconditions apply, such as connecting before emitting.
 */
package sk.evlenex.sellevia.homepage.module.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import sk.evlenex.sellevia.android.core.RequestSubscriber
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.android.core.config.AppConfigProvider
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.common_api.CrashEventTracker
import sk.evlenex.sellevia.homepage.module.model.BannerData
import sk.evlenex.sellevia.homepage.module.model.CampaignData
import sk.evlenex.sellevia.homepage.module.model.EmailData
import sk.evlenex.sellevia.homepage.module.model.FriendsData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.MagazinesData
import sk.evlenex.sellevia.homepage.module.model.MeetingData
import sk.evlenex.sellevia.homepage.module.model.ObkecData
import sk.evlenex.sellevia.homepage.module.model.PlusTrialData
import sk.evlenex.sellevia.homepage.module.model.SelleviaMagazineData
import sk.evlenex.sellevia.homepage.module.model.ProfileCompletionData
import sk.evlenex.sellevia.homepage.module.model.PromoData
import sk.evlenex.sellevia.homepage.module.model.RoomsData
import sk.evlenex.sellevia.homepage.module.model.UsersData
import sk.evlenex.sellevia.homepage.module.model.VerifyPhoneData
import sk.evlenex.sellevia.homepage.module.model.VisitorsData
import sk.evlenex.sellevia.homepage.module.model.WelcomeData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrial
import sk.evlenex.sellevia.homepage.module.repository.data.ActivateTrialRequestData
import sk.evlenex.sellevia.homepage.module.repository.data.HomePageRequestData
import sk.evlenex.sellevia.homepage.module.repository.data.HomePageTokenModules

class HomePageRepositoryImpl(
    private val selleviaApi: SelleviaApi,
    private val appConfigProvider: AppConfigProvider,
    scheduler: SelleviaSchedulerProvider,
    crashEventTracker: CrashEventTracker
) : HomePageRepository {

    private var disposables = CompositeDisposable()
    /**
     * Runs the Observables built by makeRequest; the service below is created from the same api
     * object that also supplies the auth data put into each request body.
     */
    private val subscriber = RequestSubscriber(selleviaApi, scheduler)
    private val service = selleviaApi.createApi(HomePageService::class.java)

    /**
     * Each repository builds its own manager, so the socket and the set of registered module names
     * belong to this instance.
     */
    private val socketManager = WebSocketConnectionManager(appConfigProvider, crashEventTracker)

    private val _homePageToken: MutableLiveData<StatefulData<HomePageTokenModules>> =
        MutableLiveData(StatefulData.empty())

    private val _activateTrialData: MutableLiveData<StatefulData<ActivateTrial>> =
        MutableLiveData(StatefulData.empty())

    /**
     * Copies every status the manager posts; as with any MediatorLiveData source, values arrive
     * only while this mediator has an active observer.
     */
    private val _socketConnectionStatus: MediatorLiveData<SocketConnectionStatus> =
            MediatorLiveData<SocketConnectionStatus>().apply {
                addSource(socketManager.socketConnectionStatus) {
                    value = it
                }
            }

    /**
     * Declared as MediatorLiveData rather than LiveData, so code holding this class instead of the
     * interface can add its own sources.
     */
    override val socketConnectionStatus: MediatorLiveData<SocketConnectionStatus>
        get() = _socketConnectionStatus

    override val friendsData: LiveData<HomePageItem<FriendsData>>
        get() = socketManager.friendsData

    override val usersData: LiveData<HomePageItem<UsersData>>
        get() = socketManager.usersData

    override val welcomeData: LiveData<HomePageItem<WelcomeData>>
        get() = socketManager.welcomeData

    override val meetingData: LiveData<HomePageItem<MeetingData>>
        get() = socketManager.meetingData

    override val roomsData: LiveData<HomePageItem<RoomsData>>
        get() = socketManager.roomsData

    override val magazinesData: LiveData<HomePageItem<MagazinesData>>
        get() = socketManager.magazinesData

    override val plusTrailData: LiveData<HomePageItem<PlusTrialData>>
        get() = socketManager.plusTrailData

    override val verifyPhoneData: LiveData<HomePageItem<VerifyPhoneData>>
        get() = socketManager.verifyPhoneData

    override val profileCompletionData: LiveData<HomePageItem<ProfileCompletionData>>
        get() = socketManager.profileCompletionData

    override val selleviaData: LiveData<HomePageItem<SelleviaMagazineData>>
        get() = socketManager.selleviaData

    override val visitorsData: LiveData<HomePageItem<VisitorsData>>
        get() = socketManager.visitorsData

    override val campaignData: LiveData<HomePageItem<CampaignData>>
        get() = socketManager.campaignData

    override val bannerData: LiveData<HomePageItem<BannerData>>
        get() = socketManager.bannerData

    override val obkecData: LiveData<HomePageItem<ObkecData>>
        get() = socketManager.obkecData

    override val promoData: LiveData<HomePageItem<PromoData>>
        get() = socketManager.promoData

    override val emailData: LiveData<HomePageItem<EmailData>>
        get() = socketManager.emailData

    /**
     * Exposed as MutableLiveData, so code holding this class can also write the token state.
     */
    override val tokenData: MutableLiveData<StatefulData<HomePageTokenModules>>
        get() = _homePageToken

    override val activateTrialData: MutableLiveData<StatefulData<ActivateTrial>>
        get() = _activateTrialData

    /**
     * Sets loading on subscribe, then success only if the response carries a non-empty token
     * module url. A null or empty url gives an error with the message "token url is null", and a
     * failed request gives a plain error. For example, a response whose tokenModule.url is empty
     * never reaches success.
     */
    override fun fetchHomePageToken() {
        makeRequest(
            request = { service.fetchToken(HomePageRequestData(selleviaApi.getAuthData())) },
            onSubscribe = {
                _homePageToken.value = StatefulData.loading()
            },
            onNext = { response ->
                if (response.data.modules.tokenModule.url.isNullOrEmpty())
                    _homePageToken.value = StatefulData.error("token url is null")
                else
                    _homePageToken.value = StatefulData.success(response.data.modules)

            },
            onError = {
                it.printStackTrace()
                _homePageToken.value = StatefulData.error()
            }

        )
    }

    /**
     * Follows the same loading, success and error sequence as the token fetch, but accepts any
     * response and stores its modules object as the success value.
     */
    override fun postActivateTrial() {
        makeRequest(
            request = { service.activateTrial(ActivateTrialRequestData(selleviaApi.getAuthData())) },
            onSubscribe = {
                _activateTrialData.value = StatefulData.loading()
            },
            onNext = { response ->
                _activateTrialData.value = StatefulData.success(
                    response.data.modules
                )
            },
            onError = {
                it.printStackTrace()
                _activateTrialData.value = StatefulData.error()
            }

        )
    }

    /**
     * The manager filters out modules that are already registered, and it drops the call when no
     * modules are left.
     */
    override fun emitEvent(modules: List<EmitModule<*>>, skipExistingModules: Boolean) {
        socketManager.emitEvent(modules, skipExistingModules)
    }

    /**
     * A single module is always sent, even if a listener for it already exists, because
     * skipExistingModules is passed as false; the manager just won't add a second listener.
     */
    override fun emitEvent(module: EmitModule<*>) = emitEvent(listOf(module), false)

    override fun connect(socketUrl: String) = socketManager.connect(socketUrl)

    /**
     * Disconnects and drops module listeners but keeps the socket object, so isSocketReady still
     * returns true afterwards.
     */
    override fun disconnect() {
        socketManager.closeConnection()
    }

    /**
     * Only emits a pause event on the existing socket; the connection itself stays open.
     */
    override fun pauseConnection() {
        socketManager.pauseSocket()
    }

    override fun resumeConnection() = socketManager.resumeSocket()

    override fun clearSubscribedModules() = socketManager.clearEventListeners()

    /**
     * Reports whether a socket was ever created, not whether it is connected.
     */
    override fun isSocketReady(): Boolean = socketManager.isSocketInitialized()


    /**
     * Hands the callbacks to RequestSubscriber in its own argument order (onNext, onError,
     * onSubscribe, onComplete); onSubscribe and onComplete default to no-ops.
     */
    private fun <T> makeRequest(
        request: () -> Observable<ResponseData<T>>,
        onSubscribe: (d: Disposable) -> Unit = {},
        onNext: (response: ResponseData<T>) -> Unit,
        onError: (error: Throwable) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        disposables.add(
            subscriber.subscribeAsDisposable(
                request,
                onNext,
                onError,
                onSubscribe,
                onComplete
            )
        )
    }
}
