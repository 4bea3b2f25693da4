/*
 * Drives the meeting module on the home page: it turns the repository's meeting data into a
 * stateful value, exposes the first listed user as the one to vote on, and sends votes through the
 * repository's socket emitter. Each vote raises a local counter and records the voted user's id
 * before the event is emitted. An error with reason 2002 lowers the counter again and resets the
 * id. That error also keeps the previously shown data as a success instead of switching to an
 * error state. Clicks and state changes are reported as analytics actions and forwarded to the
 * home page as item events.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.events.MeetVoteNotAllowed
import sk.evlenex.sellevia.homepage.module.events.OpenMeeting
import sk.evlenex.sellevia.homepage.module.events.OpenProfile
import sk.evlenex.sellevia.homepage.module.model.HomePageError
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.MeetingData
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.model.socket.MeetingVoteAction
import sk.evlenex.sellevia.homepage.module.model.socket.VoteData
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class MeetingItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<MeetingData>(mediatorHomePageViewModel) {

    /**
     * Held only in this instance and starting at zero: meetVote adds one and each 2002 error takes
     * one off, with no lower bound applied here.
     */
    var voteCount = 0

    private val _voteCountExceeded = MutableLiveData(false)
    val voteCountExceeded: LiveData<Boolean> get() = _voteCountExceeded

    /**
     * Starts at -1 and is set back to -1 when a vote is rejected; otherwise it holds the id of the
     * user last voted on.
     */
    private val _lastVotedUserId = MutableLiveData(-1)
    val lastVotedUserId: LiveData<Int> get() = _lastVotedUserId

    val currentUser: LiveData<HomePageUser?> = Transformations.map(data) {
        it.data?.data?.items?.firstOrNull()
    }

    /**
     * A null payload, null items and an empty list all give the empty state, e.g. items = [] gives
     * empty while a list with one user gives success.
     */
    override fun mapResultData(data: HomePageItem<MeetingData>): StatefulData<HomePageItem<MeetingData>> {
        data.data?.items.also {
            if (it.isNullOrEmpty()) {
                return StatefulData.empty(data)
            }
        }

        return StatefulData.success(data)
    }

    override fun mapErrorData(error: HomePageError): StatefulData<HomePageItem<MeetingData>> {
        // When nothing has been loaded yet, reason 2002 falls through to the base mapping like any
        // other reason.
        return when (error.reason) {
            // Voting not allowed: keep showing the current data
            2002 ->
                data.value?.data?.let { StatefulData.success(it) } ?: super.mapErrorData(error)
            else -> super.mapErrorData(error)
        }
    }

    override fun onSuccessReceived(data: HomePageItem<MeetingData>?) {
        val users = data?.data?.items
        when {
            users.isNullOrEmpty() ->
                sendGaAction("stretko", "view-prisny-filter", analyticsData.sexString())
        }
    }

    override fun onErrorReceived(error: HomePageError) {
        when (error.reason) {
            2002 -> {
                homePageViewModel.onSendItemEvent(MeetVoteNotAllowed)
                updateVoteCount(null)
                sendGaAction("stretko", "view-bez-fotky-to-nejde", analyticsData.sexString())
            }
        }
    }

    /**
     * The count and lastVotedUserId change before the event is sent, so the UI shows the vote
     * without waiting for a reply; a 2002 reply reverses the count.
     */
    fun meetVote(user: HomePageUser, voteId: Boolean, meetData: HomePageItem<MeetingData>) {
        updateVoteCount(user)
        homePageViewModel.repository.emitEvent(
            EmitModule.Meeting(
                MeetingVoteAction(
                    VoteData(
                        user.idUser,
                        voteId
                    )
                )
            )
        )
        sendGaAction("stretko", "click-hlasovanie", "${analyticsData.sexString()}-na-${analyticsData.sexString(user)}")
    }

    private fun updateVoteCount(user: HomePageUser?) {
        if (user == null) {
            _lastVotedUserId.value = -1
            voteCount -= 1
        } else {
            _lastVotedUserId.value = user.idUser
            voteCount += 1
        }
        // Recomputed on every update, so it turns false again once the count drops below 5; e.g.
        // the fifth vote gives 5 >= 5 and sends the analytics action, as does every later vote
        // while the count stays at 5 or more.
        _voteCountExceeded.value = voteCount >= 5
        if (_voteCountExceeded.value == true) {
            sendGaAction("stretko", "view-pokracuj-v-stretku", analyticsData.sexString())
        }
    }

    override fun onModuleClicked(target: ClickTarget) {
        when (target) {
            ClickTarget.DEFAULT -> sendGaAction("stretko", "click-hlasova\u0165-v-stretku", analyticsData.sexString())
            ClickTarget.TITLE -> sendGaAction("stretko", "click-title", analyticsData.sexString())
            ClickTarget.SHOW_MORE -> sendGaAction("stretko", "click-zobrazit-viac", analyticsData.sexString())
        }
        homePageViewModel.onSendItemEvent(OpenMeeting)
    }

    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<MeetingData>> = repository.meetingData

    override fun refresh() {
        homePageViewModel.emitModule(EmitModule.Meeting())
        sendGaAction("stretko", "click-skusit-znova")
    }

    fun onRemoveFilterClicked() {
        sendGaAction("stretko", "click-zmenit-filter", analyticsData.sexString())
        homePageViewModel.onSendItemEvent(OpenMeeting)
    }

    fun onUserPhotoClicked() {
        sendGaAction("stretko", "click-fotka", analyticsData.sexString())
        homePageViewModel.onSendItemEvent(OpenMeeting)
    }

    /**
     * Does nothing while no user is shown.
     */
    fun onUserClicked() {
        currentUser.value?.let {
            sendGaAction("stretko", "click-nick", analyticsData.sexString())
            homePageViewModel.onSendItemEvent(OpenProfile(it, false))
        }
    }
}
