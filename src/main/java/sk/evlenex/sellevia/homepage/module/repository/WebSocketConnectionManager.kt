/*
 * Holds one Socket.IO connection for the home page and turns its per-module replies into LiveData.
 * connect builds a websocket-only socket with its own OkHttp client and wires the connection
 * events into a SocketConnectionStatus stream. emitEvent then sends the requested modules on the
 * "modules" event and registers one listener per module name; each listener parses the first reply
 * argument with Gson into the matching HomePageItem and posts it to that module's LiveData.
 * Registered names are kept in modulesList, which closeConnection and clearEventListeners use to
 * remove exactly those listeners. emitEvent uses the socket directly, so connect must run first;
 * pauseSocket and resumeSocket do nothing before that.
 */
package sk.evlenex.sellevia.homepage.module.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.socket.client.IO
import io.socket.client.Socket
import java.lang.reflect.Type
import java.net.URI
import okhttp3.OkHttpClient
import sk.evlenex.sellevia.android.core.config.AppConfigProvider
import sk.evlenex.sellevia.common.BackendSetting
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

private const val EVENT = "modules"
private const val MAX_RECONNECT_ATTEMPT = 200
private const val MAX_RECONNECT_ATTEMPT_TILL_ERROR = 1

class WebSocketConnectionManager(
    private val appConfigProvider: AppConfigProvider,
    private val crashEventTracker: CrashEventTracker,
) {

    /**
     * Set by a pong and cleared by the next disconnect; a disconnect with no pong since the
     * previous one is treated as a failed connection.
     */
    private var pingPongSuccess = false
    /**
     * Counts reconnect attempts since the last successful connect; RECONNECTING is reported only
     * from the third attempt on.
     */
    private var reconnectFailuresCount = 0
    /**
     * Created by connect and replaced on each new connect; isSocketInitialized guards most uses.
     */
    private lateinit var socket: Socket

    /**
     * Names of modules whose listeners emitEvent added. They are used to skip those modules on
     * request and to remove exactly those listeners later; connection listeners such as connect
     * and disconnect are not in it.
     */
    private val modulesList = mutableListOf<String>()

    private val gson = Gson()

    private val _friendsData = MutableLiveData<HomePageItem<FriendsData>>()
    private val _usersData = MutableLiveData<HomePageItem<UsersData>>()
    private val _welcomeData = MutableLiveData<HomePageItem<WelcomeData>>()
    private val _meetingData = MutableLiveData<HomePageItem<MeetingData>>()
    private val _roomsData = MutableLiveData<HomePageItem<RoomsData>>()
    private val _magazinesData = MutableLiveData<HomePageItem<MagazinesData>>()
    private val _plusTrailData = MutableLiveData<HomePageItem<PlusTrialData>>()
    private val _verifyPhoneData = MutableLiveData<HomePageItem<VerifyPhoneData>>()
    private val _profileCompletionData = MutableLiveData<HomePageItem<ProfileCompletionData>>()
    private val _selleviaData = MutableLiveData<HomePageItem<SelleviaMagazineData>>()
    private val _visitorsData = MutableLiveData<HomePageItem<VisitorsData>>()
    private val _campaignData = MutableLiveData<HomePageItem<CampaignData>>()
    private val _bannerData = MutableLiveData<HomePageItem<BannerData>>()
    private val _emailData = MutableLiveData<HomePageItem<EmailData>>()
    private val _obkecData = MutableLiveData<HomePageItem<ObkecData>>()
    private val _promoData = MutableLiveData<HomePageItem<PromoData>>()

    /**
     * Starts at IDLE; every later value is set with postValue, which, unlike setValue, may be
     * called from the socket's callback threads.
     */
    private val _socketState = MutableLiveData(SocketConnectionStatus.IDLE)
    val socketConnectionStatus: LiveData<SocketConnectionStatus> = _socketState

    val friendsData: LiveData<HomePageItem<FriendsData>> = _friendsData
    val usersData: LiveData<HomePageItem<UsersData>> = _usersData
    val welcomeData: LiveData<HomePageItem<WelcomeData>> = _welcomeData
    val meetingData: LiveData<HomePageItem<MeetingData>> = _meetingData
    val roomsData: LiveData<HomePageItem<RoomsData>> = _roomsData
    val magazinesData: LiveData<HomePageItem<MagazinesData>> = _magazinesData
    val plusTrailData: LiveData<HomePageItem<PlusTrialData>> = _plusTrailData
    val verifyPhoneData: LiveData<HomePageItem<VerifyPhoneData>> = _verifyPhoneData
    val profileCompletionData: LiveData<HomePageItem<ProfileCompletionData>> = _profileCompletionData
    val selleviaData: LiveData<HomePageItem<SelleviaMagazineData>> = _selleviaData
    val visitorsData: LiveData<HomePageItem<VisitorsData>> = _visitorsData
    val campaignData: LiveData<HomePageItem<CampaignData>> = _campaignData
    val bannerData: LiveData<HomePageItem<BannerData>> = _bannerData
    val emailData: LiveData<HomePageItem<EmailData>> = _emailData
    val obkecData: LiveData<HomePageItem<ObkecData>> = _obkecData
    val promoData: LiveData<HomePageItem<PromoData>> = _promoData

    /**
     * Returns early if the current socket is connected, only making sure CONNECTED is reported.
     * Otherwise it tears down any previous socket, builds a new one, attaches the status
     * listeners, starts connecting and stores the new socket.
     */
    fun connect(socketUrl: String) {
        // if is already connected just skip this
        if (isSocketInitialized() && socket.connected()) {
            if (_socketState.value != SocketConnectionStatus.CONNECTED) _socketState.postValue(
                SocketConnectionStatus.CONNECTED
            )
            return
        }

        val uri = URI.create(socketUrl.replace("wss", "https"))
        val options = buildOptions(uri)

        // Comparing with the current value avoids posting the same status again; the same check
        // guards the other posts in this class.
        if (_socketState.value != SocketConnectionStatus.CONNECTING) _socketState.postValue(
            SocketConnectionStatus.CONNECTING
        )

        // Removing every listener first stops the old socket's callbacks from changing the status
        // after the socket is replaced.
        if (isSocketInitialized()) {
            this.socket.off()
            this.socket.disconnect()
        }
        val socket = IO.socket(uri, options)

        // Trace: attempts arrive with the count at 0, 1, 2 and so on. The first two only increment
        // it, and from the third (count 2) each attempt posts RECONNECTING.
        socket.on("reconnect_attempt") {
            if (reconnectFailuresCount > 1) _socketState.postValue(SocketConnectionStatus.RECONNECTING)
            reconnectFailuresCount++
        }
        // Fires when the client gives up after its reconnection attempts; the status is posted
        // before the connection is closed.
        socket.on("reconnect_failed") {
            _socketState.postValue(SocketConnectionStatus.RECONNECTING_FAILED)
            closeConnection()
        }
        socket.on("pong") {
            pingPongSuccess = true
            _socketState.postValue(SocketConnectionStatus.CONNECTED)
        }
        // With no pong since the last disconnect, the connection is closed and reported as
        // RECONNECTING_FAILED. Otherwise the flag is reset for the next round and DISCONNECTED is
        // posted, leaving the client's own reconnection running.
        socket.on("disconnect") {
            if (!pingPongSuccess) {
                closeConnection()
                _socketState.postValue(SocketConnectionStatus.RECONNECTING_FAILED)
            } else {
                pingPongSuccess = false
                if (_socketState.value != SocketConnectionStatus.DISCONNECTED) _socketState.postValue(
                    SocketConnectionStatus.DISCONNECTED
                )
            }
        }
        // A successful connect resets the attempt counter, so the next outage again waits two
        // attempts before reporting RECONNECTING.
        socket.on("connect") {
            reconnectFailuresCount = 0
            if (_socketState.value != SocketConnectionStatus.CONNECTED) _socketState.postValue(
                SocketConnectionStatus.CONNECTED
            )
        }
        socket.connect()
        // The field is assigned only after connect(), so for a first socket isSocketInitialized
        // stays false until then.
        this.socket = socket
    }

    /**
     * Disconnects and removes only the module listeners. The socket object and its connection
     * listeners remain, so a later connect sees an initialized, disconnected socket and rebuilds
     * it. Any exception is swallowed.
     */
    fun closeConnection() {
        try {
            if (isSocketInitialized()) {
                socket.disconnect()
                modulesList.forEach { socket.off(it) }
                modulesList.clear()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Does the same listener cleanup as closeConnection without disconnecting, so the next
     * emitEvent registers every module again.
     */
    fun clearEventListeners() {
        if (isSocketInitialized()) {
            modulesList.forEach {
                socket.off(it)
            }
            modulesList.clear()
        }
    }

    /**
     * Sends the modules, then registers a handler for each module that has none yet; the handler
     * parses that module's replies into the matching LiveData.
     */
    fun emitEvent(
        modules: List<EmitModule<*>>,
        skipExistingModules: Boolean = false,
    ) {
        // Example: with modulesList holding friends, a request for friends and users sends only
        // users when skipExistingModules is true, and both when it is false.
        val modifyList = if (skipExistingModules) modules.filterNot { it.name in modulesList } else modules
        if (modifyList.isEmpty()) return

        // emit returns the socket itself, so the apply block registers the listeners on the same
        // socket right after the request is sent.
        socket.emit("modules", modifyList.map { it.toJson(gson) })
            .apply {
                modifyList.forEach { module ->
                    if (!hasListeners(module.name)) {
                        Log.d("HOME_PAGE_NET", "register listening for ${module.name}")
                        modulesList.add(module.name)
                        on(module.name) {
                            // Only the first argument is used, in its string form; with no
                            // arguments nothing is posted.
                            getJsonString(it)?.run {
                                // Each module type posts to its own stream using its own
                                // TypeToken; when parsing fails, convertJson returns null and that
                                // null is posted.
                                when (module) {
                                    is EmitModule.Friends -> _friendsData.postValue(convertJson(this, friendsType))
                                    is EmitModule.Users -> _usersData.postValue(convertJson(this, usersType))
                                    is EmitModule.Meeting -> _meetingData.postValue(convertJson(this, meetingType))
                                    is EmitModule.Email -> _emailData.postValue(convertJson(this, emailType))
                                    is EmitModule.Welcome -> _welcomeData.postValue(convertJson(this, welcomeType))
                                    is EmitModule.Rooms -> _roomsData.postValue(convertJson(this, roomsType))
                                    is EmitModule.Magazines -> _magazinesData.postValue(convertJson(this, magazinesType))
                                    is EmitModule.ProfileCompletion -> _profileCompletionData.postValue(
                                        convertJson(
                                            this, profileCompletionType
                                        )
                                    )

                                    is EmitModule.VerifyPhone -> _verifyPhoneData.postValue(convertJson(this, verifyPhoneType))
                                    is EmitModule.SelleviaMagazine -> _selleviaData.postValue(convertJson(this, selleviaMagazineType))
                                    is EmitModule.Visitors -> _visitorsData.postValue(convertJson(this, visitorsType))
                                    is EmitModule.Trial -> _plusTrailData.postValue(convertJson(this, trialType))
                                    is EmitModule.Campaign -> _campaignData.postValue(convertJson(this, campaignType))
                                    is EmitModule.Banner -> _bannerData.postValue(convertJson(this, bannerType))
                                    is EmitModule.Obkec -> _obkecData.postValue(convertJson(this, obkecType))
                                    is EmitModule.Promo -> _promoData.postValue(convertJson(this, promoType))
                                }
                            }
                        }
                    } else {
                        Log.d("HOME_PAGE_NET", "listener for ${module.name} already exist")
                    }
                }
            }
    }

    // Parse failures are reported to the crash tracker and yield null
    private fun <T> convertJson(json: String, typeOfT: Type): T? {
        return try {
            gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            crashEventTracker.sendCrashLog(Log.ERROR, "HP JSON convert", "$typeOfT $json")
            null
        }
    }

    /**
     * Each TypeToken keeps the generic HomePageItem argument that Gson needs and that a plain
     * class literal loses to erasure; all are built once, when the manager is constructed.
     */
    private val usersType: Type = object : TypeToken<HomePageItem<UsersData>>() {}.type
    private val friendsType: Type = object : TypeToken<HomePageItem<FriendsData>>() {}.type
    private val emailType: Type = object : TypeToken<HomePageItem<EmailData>>() {}.type
    private val welcomeType: Type = object : TypeToken<HomePageItem<WelcomeData>>() {}.type
    private val meetingType: Type = object : TypeToken<HomePageItem<MeetingData>>() {}.type
    private val roomsType: Type = object : TypeToken<HomePageItem<RoomsData>>() {}.type
    private val magazinesType: Type = object : TypeToken<HomePageItem<MagazinesData>>() {}.type
    private val verifyPhoneType: Type = object : TypeToken<HomePageItem<VerifyPhoneData>>() {}.type
    private val profileCompletionType: Type = object : TypeToken<HomePageItem<ProfileCompletionData>>() {}.type
    private val trialType: Type = object : TypeToken<HomePageItem<PlusTrialData>>() {}.type
    private val selleviaMagazineType: Type = object : TypeToken<HomePageItem<SelleviaMagazineData>>() {}.type
    private val visitorsType: Type = object : TypeToken<HomePageItem<VisitorsData>>() {}.type
    private val campaignType: Type = object : TypeToken<HomePageItem<CampaignData>>() {}.type
    private val bannerType: Type = object : TypeToken<HomePageItem<BannerData>>() {}.type
    private val obkecType: Type = object : TypeToken<HomePageItem<ObkecData>>() {}.type
    private val promoType: Type = object : TypeToken<HomePageItem<PromoData>>() {}.type

    /**
     * Emits only a resume event; does nothing if connect has never run.
     */
    fun resumeSocket() {
        if (isSocketInitialized()) socket.emit("resume")
    }

    fun pauseSocket() {
        if (isSocketInitialized()) socket.emit("pause")
    }

    fun isSocketInitialized() = ::socket.isInitialized

    /**
     * Uses websocket transport only, allows up to 200 reconnection attempts, and sets forceNew so
     * each connect gets its own underlying manager instead of a shared one. One OkHttp client
     * serves both websocket and HTTP calls.
     */
    private fun buildOptions(uri: URI): IO.Options {
        val options = IO.Options()
        val client = OkHttpClient.Builder()
            .addInterceptor(BackendSetting.okHttp3())
            .addInterceptor {
                // Sets the configured user-agent on every outgoing request, replacing any existing
                // value.
                it.proceed(it.request().newBuilder().header("user-agent", appConfigProvider.userAgent.headerValue()).build())
            }
            .build()
        options.transports = arrayOf("websocket")
        options.reconnection = true
        options.reconnectionAttempts = 200
        options.forceNew = true
        options.secure = true
        options.path = uri.path
        options.query = uri.query
        options.webSocketFactory = client
        options.callFactory = client
        return options
    }

    /**
     * Returns null when no argument was sent; otherwise the toString of the first argument, which
     * for a JSON object is its JSON text.
     */
    private fun getJsonString(args: Array<out Any>): String? {
        return args.firstOrNull()?.toString()
    }

}
