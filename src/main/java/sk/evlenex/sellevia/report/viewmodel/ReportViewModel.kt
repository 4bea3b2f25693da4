/*
 * Drives a multi-step report flow: it loads a report form with its confirm messages, lets the user
 * pick choices that may open sub-forms, then sends the report and runs follow-up calls chosen by
 * report type. Arguments read in onInitArgs feed every use case call, so they must be set before
 * the first fetch. Each form shown forward is pushed onto a chain, back navigation pops it, and
 * every form change clears the selected choice and confirm message through invalidateCurrentForm.
 * Failing observers set the Error state and store a retry lambda that onErrorRetryAction replays,
 * while follow-up calls are nested callbacks ending in finishReport.
 */
package sk.evlenex.sellevia.report.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver
import sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler
import sk.evlenex.sellevia.report.events.ClickAction
import sk.evlenex.sellevia.report.events.ErrorReportChoicesLoad
import sk.evlenex.sellevia.report.events.ErrorReportSend
import sk.evlenex.sellevia.report.events.ReportCancel
import sk.evlenex.sellevia.report.events.ReportConfirm
import sk.evlenex.sellevia.report.events.ReportConfirmDismiss
import sk.evlenex.sellevia.report.events.ReportEvent
import sk.evlenex.sellevia.report.events.ReportFinish
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult
import sk.evlenex.sellevia.report.model.result.PostReportResult
import sk.evlenex.sellevia.report.model.result.ReportChoicesResult
import sk.evlenex.sellevia.report.model.result.ReportFooter
import sk.evlenex.sellevia.report.model.result.ReportForm
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem
import sk.evlenex.sellevia.report.model.result.item.TitleItem
import sk.evlenex.sellevia.report.model.result.item.UserInfoItem
import sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem
import sk.evlenex.sellevia.report.model.result.item.child.ConfirmItem
import sk.evlenex.sellevia.report.repository.ReportRepository
import sk.evlenex.sellevia.report.usecase.BlockRpUserUseCase
import sk.evlenex.sellevia.report.usecase.BlockUserUseCase
import sk.evlenex.sellevia.report.usecase.RemoveUserFromContactListUseCase
import sk.evlenex.sellevia.report.usecase.RemoveUserFromRpArchiveUseCase
import sk.evlenex.sellevia.report.usecase.RemoveUserFromRpSuspendListUseCase
import sk.evlenex.sellevia.report.usecase.ReportChoicesUseCase
import sk.evlenex.sellevia.report.usecase.SendReportUseCase

/**
 * The repository and both thread objects are shared by every use case built below, so all requests
 * run on the same executor and post results on the same thread.
 */
class ReportViewModel(
        repository: ReportRepository,
        executorThread: ThreadExecutor,
        subscriberThread: PostExecutionThread
) : BaseViewModel<ReportEvent>() {

    /**
     * Set only in onInitArgs when the bundle is non-null; fetchReportForm, sendReport and all
     * follow-up calls read it, so a bundle must be passed before the flow starts.
     */
    private lateinit var _reportArgs: ReportArguments

    //@formatter:off
    private val _getReportData                 = ReportChoicesUseCase(repository, executorThread, subscriberThread)
    private val _postReportData                = SendReportUseCase(repository, executorThread, subscriberThread)
    private val _removeUserFromSuspendList     = RemoveUserFromRpSuspendListUseCase(repository, executorThread, subscriberThread)
    private val _removeUserFromRpArchive       = RemoveUserFromRpArchiveUseCase(repository, executorThread, subscriberThread)
    private val _removeUserFromContactList     = RemoveUserFromContactListUseCase(repository, executorThread, subscriberThread)
    /**
     * The two block use cases take different keys: the rp variant sends idOpponent with
     * identifierOpt, while the other sends only the nick.
     */
    private val _blockRpUserUseCase            = BlockRpUserUseCase(repository, executorThread, subscriberThread)
    private val _blockUserUseCase              = BlockUserUseCase(repository, executorThread, subscriberThread)
    //@formatter:on

    private val _confirmMessages = mutableListOf<ConfirmItem>()
    /**
     * Stack of forms shown forward; the first entry is the loaded root form and its size decides
     * whether back shows an earlier form or cancels the report. The confirm list above is filled
     * only from the first load, so sub-forms look up messages there too.
     */
    private val _reportFormChain = mutableListOf<ReportForm>()
    private val _reportResult = MutableLiveData<PostReportResult>()

    private val _currentForm = MutableLiveData<ReportForm>()
    /**
     * The getter reads _currentFormItems, declared further down; this works because getters run
     * only after the object is built.
     */
    val currentFormItems: LiveData<List<BaseReportItem>>
        get() = _currentFormItems
    val currentForm: LiveData<ReportForm>
        get() = _currentForm

    /**
     * Starts as Initial and moves to Loading on each request, to Success once a form loads and to
     * Error on any failure; a successful send leaves it at Loading while follow-up calls run.
     */
    private val _reportFlowState = MutableLiveData<ReportFlowState>(ReportFlowState.Initial)
    val reportFlowState: LiveData<ReportFlowState>
        get() = _reportFlowState

    private val _formHeader = MutableLiveData<TitleItem>()
    val formHeader: LiveData<TitleItem>
        get() = _formHeader

    private val _footer = MutableLiveData<ReportFooter>()
    val footer: LiveData<ReportFooter>
        get() = _footer

    private val _selectedChoice = MutableLiveData<ChoiceItem>()
    val selectedChoice: LiveData<ChoiceItem>
        get() = _selectedChoice

    private val _animationDirection = MutableLiveData<AnimationDirection>(AnimationDirection.Back)
    val animationDirection: LiveData<AnimationDirection>
        get() = _animationDirection

    /**
     * Stays false until the chain holds more than one form, so the root form shows no back icon.
     */
    private val _navCanGoBack = MutableLiveData<Boolean>(false)
    val navCanGoBack: LiveData<Boolean>
        get() = _navCanGoBack

    private val _confirmMessage = MutableLiveData<ConfirmItem>()
    val confirmMessage: LiveData<ConfirmItem>
        get() = _confirmMessage

    private val _currentFormItems = MutableLiveData<List<BaseReportItem>>()


    /**
     * A selected choice's submit text wins, falling back to the footer's. Because
     * invalidateCurrentForm sets the footer before clearing the choice, a form change first shows
     * the new footer text, then the null choice fires and falls back to that same footer text.
     */
    val nextButtonText: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(selectedChoice) {
            value = (it?.submit ?: footer.value?.submit)
        }

        addSource(footer) {
            value = it.submit
        }
    }

    /**
     * Starts as a no-op; each failing observer replaces it with a call that repeats its own step,
     * so a retry reruns only the request that last failed.
     */
    private var retryAction: () -> Unit = { }

    val onErrorRetryAction = ClickAction { retryAction() }

    val onCancelAction = ClickAction { onSendEvent(ReportCancel) }

    // shows the confirm message bound to the selected choice, if there is one
    val choiceListener: ChoiceSelectionHandler = object : ChoiceSelectionHandler {
        override fun onChoiceSelected(choice: ChoiceItem) {
            // A choice with no confirm id, or one with no matching message, yields null and clears
            // any message left from an earlier selection.
            _confirmMessage.value = _confirmMessages.firstOrNull { it.id == choice.confirmMessageId }
            _selectedChoice.value = choice
        }
    }

    /**
     * The three string arguments use !!, so a bundle missing any of them throws here, before any
     * request starts.
     */
    override fun onInitArgs(args: Bundle?) {
        if (args != null) {
            _reportArgs = args.let {
                ReportArguments(
                        it.getString("ARG_REPORT_TYPE")!!,
                        it.getString("ARG_REPORT_IDENTIFIER")!!,
                        it.getInt("ARG_REPORT_OPPONENT_ID"),
                        it.getLong("ARG_REPORT_OPT_ID"),
                        it.getString("ARG_REPORT_NICK")!!)
            }
        }

        fetchReportForm()
    }

    /**
     * Replaces the whole list rather than merging; only the first successful fetch calls it.
     */
    private fun invalidateConfirmMessages(confirmationItems: List<ConfirmItem>) {
        _confirmMessages.clear()
        _confirmMessages.addAll(confirmationItems)
    }

    /**
     * addToChain is true for forward moves only, because going back shows a form that is already
     * the chain's last entry.
     */
    private fun invalidateCurrentForm(form: ReportForm, animDirection: AnimationDirection, addToChain: Boolean = false) {
        _animationDirection.value = animDirection

        _currentForm.value = form

        // title items are shown separately as the header (type 1)
        // and empty user info items are filtered out (type 2)
        _currentFormItems.value = form.items
                .filter { it.reportType != BaseReportItem.ITEM_TITLE }
                .filter { it.reportType != BaseReportItem.ITEM_INFO || !(it as UserInfoItem).data.isNullOrBlank() }

        _footer.value = form.footer

        _selectedChoice.value = null // clearing, cause bindings are same, when form changes
        _confirmMessage.value = null // also clearing message

        (form.items.firstOrNull { it.reportType == BaseReportItem.ITEM_TITLE } as TitleItem?)?.let {
            // Only a form that has a title changes the header; a form without one keeps the
            // previous header.
            _formHeader.value = it
        }

        if (addToChain)
            _reportFormChain.add(form)

        // For example, after the root loads the size is 1 and the icon is hidden; after one
        // sub-form it is 2 and the icon shows.
        _navCanGoBack.value = _reportFormChain.size > 1 // we want the initial back button HIDDEN
    }

    private fun fetchReportForm() {
        _reportFlowState.value = ReportFlowState.Loading
        _getReportData.execute(object : DefaultObserver<ReportChoicesResult>() {
            override fun onNext(t: ReportChoicesResult) {
                invalidateConfirmMessages(t.confirmMessages)
                // The root form enters the chain here as its first entry.
                invalidateCurrentForm(t.form, AnimationDirection.Next, true)
                _reportFlowState.value = ReportFlowState.Success
            }

            override fun onError(e: Throwable) {
                onSendEvent(ErrorReportChoicesLoad("Chyba pri ziskavani nahlasovacich moznosti"))
                _reportFlowState.value = ReportFlowState.Error
                retryAction = ::fetchReportForm
            }
        }, ReportChoicesUseCase.Params(
                _reportArgs.reportType,
                _reportArgs.identifier,
                _reportArgs.idOpponent
        ))
    }

    /**
     * Reads selectedChoice with !!; it is reached only through submitForm, which returns early
     * when no choice is selected.
     */
    private fun sendReport() {
        _reportFlowState.value = ReportFlowState.Loading
        _postReportData.execute(object : DefaultObserver<PostReportResult>() {
            override fun onNext(t: PostReportResult) {
                _reportResult.value = t
                handleReportResult()
            }

            override fun onError(e: Throwable) {
                onSendEvent(ErrorReportSend("Chyba pri posielani nahlasenia"))
                _reportFlowState.value = ReportFlowState.Error
                retryAction = ::sendReport

            }
        }, SendReportUseCase.Params(
                _reportArgs.idOpponent,
                _reportArgs.identifier,
                selectedChoice.value!!.id,
                _reportArgs.reportType
        ))
    }

    /**
     * Returns Unit when it submits or raises the confirm event, and null when a message is shown
     * but the selected choice has no confirm id. For example, message id 5 with a choice bound to
     * 5 raises ReportConfirm, while a choice bound to 7 submits.
     */
    fun onNextClick(): Unit? {
        val confirmMessage = _confirmMessage.value
        if (confirmMessage == null) {
            // when confirmMessage is null, just submit form
            submitForm()
            return Unit
        } else {
            // when there is a confirm message, check if selected choice is associated with displaying message
            // if it is, send event to activity, otherwise submit form
            val selectedChoiceId = selectedChoice.value?.confirmMessageId
            if (selectedChoiceId != null) {
                if (selectedChoiceId == confirmMessage.id)
                    onSendEvent(ReportConfirm(confirmMessage))
                else submitForm()
                return Unit
            }
            return null
        }
    }

    private fun submitForm() {
        // Without a selected choice nothing happens.
        val formToShow = (selectedChoice.value ?: return).subForm

        // A choice with no sub-form ends the form steps and sends the report; otherwise its
        // sub-form is shown and pushed.
        if (formToShow == null) {
            sendReport()
        } else {
            invalidateCurrentForm(formToShow, AnimationDirection.Next, true)
        }
    }

    /**
     * For example, with chain [root, A] it removes A and shows root with a Back animation, and
     * navCanGoBack turns false; with chain [root] it emits ReportCancel.
     */
    fun onBackClick() {
        // The range also covers an empty chain, before the first form has loaded.
        if (_reportFormChain.size in 0..1) {
            // there is no way to go back, so cancel report
            onSendEvent(ReportCancel)
            return
        }

        _reportFormChain.removeAt(_reportFormChain.lastIndex)
        invalidateCurrentForm(_reportFormChain.last(), AnimationDirection.Back)
    }

    fun onNavIconClick() {
        onBackClick()
    }

    /**
     * Clearing the message makes onNextClick take its null branch and submit, instead of raising
     * the confirm event again.
     */
    fun setReportMessageConfirm(confirmResult: Boolean) {
        onSendEvent(ReportConfirmDismiss) // clear event
        if (confirmResult) {
            _confirmMessage.value = null // to ensure onNextClick will work as it is supposed to
            onNextClick()
        }
    }

    /**
     * With no selected choice no ReportFinish event is sent; the event carries the original
     * arguments and the chosen id.
     */
    private fun finishReport() {
        selectedChoice.value?.let {
            onSendEvent(ReportFinish(ReportResult(_reportArgs, it.id)))
        }
    }

    /**
     * Dispatches on the report type from the arguments: chat and profile block the user by nick,
     * rp runs handleRpResult with the choice id, and any other type finishes at once.
     */
    @Deprecated("this is temporary, should be removed after report API changes")
    private fun handleReportResult() {
        selectedChoice.value?.let {
            when (_reportArgs.reportType) {
                REPORT_TYPE_CHAT -> handleRoomMessageReport()
                REPORT_TYPE_RP -> handleRpResult(it.id)
                REPORT_TYPE_PROFILE -> handleProfileResult(it.id)
                else -> finishReport()
            }
        }
    }

    private fun handleRoomMessageReport() {
        blockUser {
            finishReport()
        }
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    fun handleRpResult(choiceId: Int) {
        // Choice 108 skips blocking and runs the full removal; ids in actionList block first and
        // then run the full removal; any other id blocks and then removes only from the contact
        // list.
        val actionList = listOf(107, 109, 111, 113, 115, 117)
        if (choiceId == 108) {
            removeConversationCompletely()
        } else {
            rpBlockUser {
                if (actionList.contains(choiceId)) {
                    removeConversationCompletely()
                } else {
                    rpRemoveFromContactList {
                        finishReport()
                    }
                }
            }
        }
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    fun handleProfileResult(choiceId: Int) {
        blockUser {
            finishReport()
        }
    }

    /**
     * Runs contact list, suspend list and archive removal in that order, each started only from
     * the previous one's onNext, then finishes.
     */
    @Deprecated("this is temporary, should be removed after report API changes")
    private fun removeConversationCompletely() {
        rpRemoveFromContactList {
            rpRemoveFromSuspendList {
                rpRemoveFromArchive {
                    finishReport()
                }
            }
        }
    }

    /**
     * The retry lambda calls this method again with the same continuation, so a retry resumes the
     * chain at the failed step rather than from the start; the other follow-up calls below use the
     * same pattern.
     */
    @Deprecated("this is temporary, should be removed after report API changes")
    private fun blockUser(onNextAction: () -> Unit) {
        _blockUserUseCase.execute(DefaultRpObserver(onNextAction) { blockUser(onNextAction) },
            BlockUserUseCase.Params(
                _reportArgs.nick
            ))
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    private fun rpBlockUser(onNextAction: () -> Unit) {
        _blockRpUserUseCase.execute(DefaultRpObserver(onNextAction) { rpBlockUser(onNextAction) },
            BlockRpUserUseCase.Params(
                _reportArgs.idOpponent,
                _reportArgs.identifierOpt
            ))
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    private fun rpRemoveFromArchive(onNextAction: () -> Unit) {
        _removeUserFromRpArchive.execute(DefaultRpObserver(onNextAction) { rpRemoveFromArchive(onNextAction) },
            RemoveUserFromRpArchiveUseCase.Params(
                _reportArgs.idOpponent
            ))
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    private fun rpRemoveFromSuspendList(onNextAction: () -> Unit) {
        _removeUserFromSuspendList.execute(DefaultRpObserver(onNextAction) { rpRemoveFromSuspendList(onNextAction) },
            RemoveUserFromRpSuspendListUseCase.Params(
                _reportArgs.idOpponent
            ))
    }

    @Deprecated("this is temporary, should be removed after report API changes")
    private fun rpRemoveFromContactList(onNextAction: () -> Unit) {
        _removeUserFromContactList.execute(DefaultRpObserver(onNextAction) { rpRemoveFromContactList(onNextAction) },
            RemoveUserFromContactListUseCase.Params(
                _reportArgs.idOpponent
            ))
    }

    /**
     * Inner so it can write the view model's flow state and retry action. onNext does not set
     * Success; it only runs the next step of the chain.
     */
    inner class DefaultRpObserver(
            private val onNextAction: () -> Unit,
            private val onErrorAction: () -> Unit,
    ) : DefaultObserver<BaseReportRpResult>() {
        override fun onNext(t: BaseReportRpResult) {
            onNextAction()
        }

        override fun onError(e: Throwable) {
            _reportFlowState.value = ReportFlowState.Error
            retryAction = onErrorAction
        }
    }

    /**
     * Compared against the ARG_REPORT_TYPE argument in handleReportResult.
     */
    companion object {
        private const val REPORT_TYPE_RP = "rp"
        private const val REPORT_TYPE_PROFILE = "profile"
        private const val REPORT_TYPE_CHAT = "chat"
    }
}
