/*
 * Drives a blocked-users screen by mirroring the repository's blocked-user list and turning block
 * and unblock requests into repository calls. A list action puts a LOADING request into _blockUser
 * or _unblockUser. switchMap then calls the repository, and an observer registered in onReady
 * handles the SUCCESS result. It edits the local list, sends an event carrying an undo action, and
 * resets the request to empty. Placeholder flags change as a side effect of mapping usersList, and
 * onCleared must remove the observers that onReady adds.
 */
package sk.evlenex.sellevia.blocking.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.android.core.functions.VoidFunction
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.blocking.presentation.R
import sk.evlenex.sellevia.blocking.presentation.events.AddNewBlockedUser
import sk.evlenex.sellevia.blocking.presentation.events.BlockedEvent
import sk.evlenex.sellevia.blocking.presentation.events.BlockingException
import sk.evlenex.sellevia.blocking.presentation.events.HideKeyboard
import sk.evlenex.sellevia.blocking.presentation.events.OnBackClicked
import sk.evlenex.sellevia.blocking.presentation.events.OpenProfile
import sk.evlenex.sellevia.blocking.presentation.events.UserBlocked
import sk.evlenex.sellevia.blocking.presentation.events.UserUnblocked
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockResultWrapper
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepository

class BlockUsersViewModel(private val repository: BlockRepository) :
    BaseViewModel<BlockedEvent>() {

    private val _blockUser = MutableLiveData<StatefulData<UserSimpleLite>>()
    private val _unblockUser = MutableLiveData<StatefulData<UserSimpleLite>>()
    private val _showPlaceholder = MutableLiveData(false)
    private val _showErrorPlaceholder = MutableLiveData(false)

    /**
     * Starts as a mirror of the repository list, but addUserToList and removeUserFromList also
     * write to it directly, so the screen updates after a block or unblock without refetching.
     */
    private val _usersList = MediatorLiveData<StatefulData<List<UserSimpleLite>>>().apply {
        addSource(repository.blockedUsersList) { value = it }
    }

    val blockActionDelegate = object : BlockActionDelegate {

        // This delegate's type is fixed to Unblock, so onActionClicked only takes the Unblock
        // branch here; _blockUser is otherwise set only by the undo action of an unblock.
        override val actionType: BlockActionDelegate.ActionType = BlockActionDelegate.ActionType.Unblock
        override val actionText: Int = R.string.remove_block
        override val actionColor: Int = R.color.primary

        override fun onItemClicked(user: UserSimpleLite) {
            onSendEvent(OpenProfile(user))
        }

        override fun onActionClicked(user: BlockedUsersListAdapter.UserDataWrapper) {
            when(actionType) {
                BlockActionDelegate.ActionType.Block -> _blockUser.value = StatefulData.loading(payload = user.user)
                BlockActionDelegate.ActionType.Unblock -> _unblockUser.value = StatefulData.loading(payload = user.user)
            }
        }
    }

    /**
     * Used by the error placeholder's retry; it only asks the repository to reload, and the result
     * arrives through repository.blockedUsersList.
     */
    val tryAgainActionDelegate = VoidFunction { fetchUsers() }

    /**
     * Each call builds a new switchMap. A LOADING request subscribes to the repository call, while
     * any other state swaps in a fresh LiveData holding an empty value with the same payload, so
     * resetting a request detaches the old repository source.
     */
    fun getBlockUser(): LiveData<StatefulData<BlockResultWrapper>> = Transformations.switchMap(_blockUser) {
        when(it.state) {
            StatefulData.DataState.LOADING -> repository.blockUser(it.payload!! as UserSimpleLite)
            else -> MutableLiveData(StatefulData.empty(payload = it.payload))
        }
    }

    fun getUnblockUser(): LiveData<StatefulData<BlockResultWrapper>> = Transformations.switchMap(_unblockUser) {
        when(it.state) {
            StatefulData.DataState.LOADING -> repository.unblockUser(it.payload!! as UserSimpleLite)
            else -> MutableLiveData(StatefulData.empty(payload = it.payload))
        }
    }

    fun getShowPlaceholder(): LiveData<Boolean> = _showPlaceholder
    fun getShowErrorPlaceholder(): LiveData<Boolean> = _showErrorPlaceholder

    /**
     * The getter builds a new map on every access, and the placeholder side effects run only while
     * something observes it.
     */
    val usersList: LiveData<StatefulData<List<UserSimpleLite>>> get() = Transformations.map(_usersList) { mapRepositoryUsersState(it) }

    /**
     * For example, SUCCESS or UPDATE with an empty or null list gives showPlaceholder true and
     * showErrorPlaceholder false, while ERROR gives the reverse; LOADING and other states leave
     * both flags unchanged.
     */
    private fun mapRepositoryUsersState(statefulData: StatefulData<List<UserSimpleLite>>): StatefulData<List<UserSimpleLite>> = statefulData.also {
        when (it.state) {
            StatefulData.DataState.SUCCESS -> {
                _showErrorPlaceholder.value = false
                _showPlaceholder.value = it.data.isNullOrEmpty()
            }
            StatefulData.DataState.UPDATE -> {
                _showErrorPlaceholder.value = false
                _showPlaceholder.value = it.data.isNullOrEmpty()
            }
            StatefulData.DataState.ERROR -> {
                _showErrorPlaceholder.value = true
                _showPlaceholder.value = false
            }
            else -> Unit
        }
    }

    private fun handleBlockUser(statefulData: StatefulData<BlockResultWrapper>) {
        // Only SUCCESS is handled, and the user comes from the request payload carried through the
        // switchMap.
        val success = statefulData.takeIf { it.state == StatefulData.DataState.SUCCESS }
        success?.run {
            val user = statefulData.payload as UserSimpleLite
            // A false blockData.result means the repository answered but refused, so the list
            // stays untouched and blockData.error is shown instead.
            if (data!!.blockData.result) {
                addUserToList(_usersList, user)
                onSendEvent(UserBlocked(
                    message = BlockingMessage(BlockingMessage.Type.BLOCKED, user = user),
                    // Undo of a block unblocks the user again
                    action = { _unblockUser.value = StatefulData.loading(payload = user) }
                ))
            } else {
                onSendEvent(BlockingException(BlockingMessage(BlockingMessage.Type.EXCEPTION, user = user, message = data!!.blockData.error)))
            }
        }
    }

    private fun handleUnblockUser(statefulData: StatefulData<BlockResultWrapper>) {
        val success = statefulData.takeIf { it.state == StatefulData.DataState.SUCCESS }
        success?.run {
            val user = statefulData.payload as UserSimpleLite
            if (data!!.blockData.result) {
                removeUserFromList(_usersList, user)
                onSendEvent(UserUnblocked(
                    message = BlockingMessage(BlockingMessage.Type.UNBLOCKED, user = user),
                    // Undo of an unblock blocks the user again
                    action = { _blockUser.value = StatefulData.loading(payload = user) }
                ))
            } else {
                onSendEvent(BlockingException(BlockingMessage(BlockingMessage.Type.EXCEPTION, user = user, message = data!!.blockData.error)))
            }
        }
    }

    private val unblockObserver = Observer<StatefulData<BlockResultWrapper>> {
        // Resetting the request to empty after handling makes switchMap drop the repository
        // LiveData, so a later emission from it cannot be handled a second time.
        if (it.state != StatefulData.DataState.SUCCESS) return@Observer
        handleUnblockUser(it)
        _unblockUser.value = StatefulData.empty(payload = it.payload)
    }

    private val blockObserver = Observer<StatefulData<BlockResultWrapper>> {
        if (it.state != StatefulData.DataState.SUCCESS) return@Observer
        handleBlockUser(it)
        _blockUser.value = StatefulData.empty(payload = it.payload)
    }

    /**
     * These are built once at construction, so the observers added in onReady and removed in
     * onCleared refer to the same instances.
     */
    private val observedUnblockUser = getUnblockUser()
    private val observedBlockUser = getBlockUser()

    override fun onReady() {
        // observeForever is used because a view model has no lifecycle owner, and it stays
        // attached until onCleared.
        observedUnblockUser.observeForever(unblockObserver)
        observedBlockUser.observeForever(blockObserver)
        fetchUsers()
    }

    override fun onCleared() {
        observedUnblockUser.removeObserver(unblockObserver)
        observedBlockUser.removeObserver(blockObserver)
        super.onCleared()
    }

    fun onAddNewBlockedUser() {
        onSendEvent(AddNewBlockedUser)
    }

    fun onNavigationClicked() {
        // The keyboard-hiding event is sent before the back event so that it is handled first.
        onSendEvent(HideKeyboard)
        onSendEvent(OnBackClicked)
    }

    fun fetchUsers() {
        repository.fetchBlockedUsers()
    }

    private fun removeUserFromList(usersListLiveData: MutableLiveData<StatefulData<List<UserSimpleLite>>>, user: UserSimpleLite) {
        // Removes the user in place and wraps the same list in an UPDATE state; if no list is
        // loaded yet, data is null and the mapping shows the empty placeholder.
        val list = usersListLiveData.value?.data?.apply { (this as MutableList<UserSimpleLite>).remove(user) }
        usersListLiveData.value = StatefulData.update(data = list, payload = user)
    }

    private fun addUserToList(usersListLiveData: MutableLiveData<StatefulData<List<UserSimpleLite>>>, user: UserSimpleLite) {
        // A user already in the list is not added twice.
        val list = usersListLiveData.value?.data
            ?.apply { if (!contains(user)) (this as MutableList<UserSimpleLite>).add(user) }
        val updateList = mutableListOf<UserSimpleLite>().apply { list?.also { addAll(it)} }
        // The result is copied into a new list and posted rather than set, so it is delivered
        // asynchronously on the main thread, unlike removeUserFromList.
        usersListLiveData.postValue(StatefulData.update(data = updateList, payload = user))
    }

}
