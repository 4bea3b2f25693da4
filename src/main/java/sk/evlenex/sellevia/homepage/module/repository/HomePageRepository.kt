/*
 * Defines the home page's data source: one LiveData per home-page module, fed by a socket
 * connection, plus two StatefulData streams for the REST calls that fetch the home-page token and
 * activate the trial. Callers call connect with a socket URL, then emitEvent to request modules,
 * and the replies appear on the matching module stream. socketConnectionStatus reports the state
 * of the connection. pauseConnection and resumeConnection keep the socket open but signal the
 * server, disconnect closes it, and clearSubscribedModules drops module listeners so the next emit
 * registers them again.
 */
package sk.evlenex.sellevia.homepage.module.repository

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.android.core.model.base.StatefulData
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
import sk.evlenex.sellevia.homepage.module.repository.data.HomePageTokenModules

interface HomePageRepository {

    val socketConnectionStatus: LiveData<SocketConnectionStatus>

    val friendsData: LiveData<HomePageItem<FriendsData>>

    val usersData: LiveData<HomePageItem<UsersData>>

    val welcomeData: LiveData<HomePageItem<WelcomeData>>

    val meetingData: LiveData<HomePageItem<MeetingData>>

    val roomsData: LiveData<HomePageItem<RoomsData>>

    val magazinesData: LiveData<HomePageItem<MagazinesData>>

    val plusTrailData: LiveData<HomePageItem<PlusTrialData>>

    val verifyPhoneData: LiveData<HomePageItem<VerifyPhoneData>>

    val profileCompletionData: LiveData<HomePageItem<ProfileCompletionData>>

    val selleviaData: LiveData<HomePageItem<SelleviaMagazineData>>

    val visitorsData: LiveData<HomePageItem<VisitorsData>>

    val campaignData: LiveData<HomePageItem<CampaignData>>

    val bannerData: LiveData<HomePageItem<BannerData>>

    val obkecData: LiveData<HomePageItem<ObkecData>>

    val promoData: LiveData<HomePageItem<PromoData>>

    val emailData: LiveData<HomePageItem<EmailData>>

    val tokenData: LiveData<StatefulData<HomePageTokenModules>>

    val activateTrialData: LiveData<StatefulData<ActivateTrial>>

    fun fetchHomePageToken()

    fun postActivateTrial()

    /**
     * With skipExistingModules true, modules whose names already have a registered listener are
     * left out of the request; if none are left, nothing is sent.
     */
    fun emitEvent(modules: List<EmitModule<*>>, skipExistingModules: Boolean = false)

    fun emitEvent(module: EmitModule<*>)

    fun connect(socketUrl: String)

    fun disconnect()

    fun pauseConnection()

    fun resumeConnection()

    /**
     * True once connect has created a socket at least once, whether or not that socket is
     * connected now.
     */
    fun isSocketReady(): Boolean

    fun clearSubscribedModules()
}
