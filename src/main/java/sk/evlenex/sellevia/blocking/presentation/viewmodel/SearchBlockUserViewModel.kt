/*
 * Drives a screen that searches users and blocks or unblocks them from the results. Typed text
 * goes through a debounced Rx subject to the repository, and the repository's results flow through
 * a MediatorLiveData and a mapping step that also sets the placeholder flags. Block and unblock
 * requests are written as LOADING states into two private LiveData, and switchMap turns each one
 * into a repository call. The observers registered in onReady handle successful results: they edit
 * the shown list and send events whose undo lambda posts the opposite action. onCleared removes
 * those observers and ends the Rx subscription.
 */
package sk.evlenex.sellevia.blocking.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import java.util.concurrent.TimeUnit

import rx.subjects.PublishSubject

import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel
import sk.evlenex.sellevia.android.core.functions.VoidFunction
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState
import sk.evlenex.sellevia.android.core.model.base.StatefulData.DataState.SUCCESS
import sk.evlenex.sellevia.blocking.presentation.R
import sk.evlenex.sellevia.blocking.presentation.events.BlockedEvent
import sk.evlenex.sellevia.blocking.presentation.events.BlockingException
import sk.evlenex.sellevia.blocking.presentation.events.HideKeyboard
import sk.evlenex.sellevia.blocking.presentation.events.OnBackClicked
import sk.evlenex.sellevia.blocking.presentation.events.OpenProfile
import sk.evlenex.sellevia.blocking.presentation.events.UserBlocked
import sk.evlenex.sellevia.blocking.presentation.events.UserUnblocked
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockActionDelegate.ActionType
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter.UserDataWrapper
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockResultWrapper
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepository

class SearchBlockUserViewModel(private val repository: BlockRepository) :
  BaseViewModel<BlockedEvent>() {

  /**
   * Receives every raw query string. Only the debounced subscription below consumes it.
   */
  private val searchUserQuery = PublishSubject.create<String>()

  private val _placeholderImage = MutableLiveData(R.drawable.ic_search_avatar)
  private val _placeholderTitle = MutableLiveData(R.string.blocked_search_add_title)
  private val _showPlaceholder = MutableLiveData(true)
  private val _showErrorPlaceholder = MutableLiveData(false)

  /**
   * Mirrors repository.searchedUsers so the block handlers can edit the list and post updates
   * here; the cast to a mutable list is unchecked.
   */
  private val _searchUsersList = MediatorLiveData<StatefulData<MutableList<UserSimpleLite>>>()
    .apply { addSource(repository.searchedUsers) { next -> value = next as StatefulData<MutableList<UserSimpleLite>> } }

  /**
   * The empty initial state makes the switchMap first yield an empty result, not a repository
   * call.
   */
  private val _blockUser = MutableLiveData<StatefulData<UserSimpleLite>>(StatefulData.empty())
  private val _unblockUser = MutableLiveData<StatefulData<UserSimpleLite>>(StatefulData.empty())

  //  Current search query (useful for retry)
  private var lastSearchQueryString: String = ""

  //  Debounce search events and send them to repository
  private val subscription = searchUserQuery
    .debounce(250, TimeUnit.MILLISECONDS)
    .filter { it.length > 2 }
    .doOnNext { q ->
      lastSearchQueryString = q
      // Only a query longer than two characters that stayed unchanged for 250 ms gets here. For
      // example, quickly typing "ann" and pausing sends one search for "ann", while "an" is
      // dropped. The stored query lets tryAgainActionDelegate resend it, again through the
      // debounce.
      repository.searchUsers(q)
    }
    .subscribe()

  /** Use to retry failed search request */
  val tryAgainActionDelegate = VoidFunction { updateSearchQuery(lastSearchQueryString) }

  /**
   * actionType is fixed to Block, so a click writes a LOADING state whose payload is the clicked
   * user into _blockUser, and the blockUser switchMap turns that into the repository call.
   */
  val blockActionDelegate = object : BlockActionDelegate {
    override val actionType = ActionType.Block

    override val actionText = R.string.add_block

    override val actionColor = R.color.block_action

    override fun onItemClicked(user: UserSimpleLite) = onSendEvent(OpenProfile(user))

    override fun onActionClicked(user: UserDataWrapper) {
      when (actionType) {
        ActionType.Block -> _blockUser.value = StatefulData.loading(payload = user.user)
        ActionType.Unblock -> _unblockUser.value = StatefulData.loading(payload = user.user)
      }
    }
  }

  /* Handles finished unblock actions */
  private val unblockObserver = Observer<StatefulData<BlockResultWrapper>> { action ->
    if (action.state == DataState.SUCCESS) {
      // Resetting to empty lets the switchMap drop the finished repository source; the EMPTY
      // result it then emits is ignored here because only SUCCESS is handled.
      handleUnblockUser(action)
      _unblockUser.value = StatefulData.empty(payload = action.payload) // Clear for later use
    }
  }

  /* Handles finished block actions */
  private val blockObserver = Observer<StatefulData<BlockResultWrapper>> { action ->
    if (action.state == DataState.SUCCESS) {
      handleBlockUser(action)
      _blockUser.value = StatefulData.empty(payload = action.payload) // Clear for later use
    }
  }

  /** List of users that match current search query */
  val searchUsersList: LiveData<StatefulData<MutableList<UserSimpleLite>>>
    get() = Transformations.map(_searchUsersList) { mapRepositoryUsersState(it) }

  // region Schedule block list modifications

  /** Blocks the user of a loading block action, otherwise emits an empty state */
  val blockUser: LiveData<StatefulData<BlockResultWrapper>>
    = Transformations.switchMap(_blockUser) { action ->
      if (action.state == DataState.LOADING) {
        // A LOADING action must carry a non-null payload, or the !! throws. The returned LiveData
        // replaces the previous source, so only the latest request is observed.
        repository.blockUser(action.payload!! as UserSimpleLite)
      } else {
        // Any other state, such as the reset after success, gets a fresh LiveData holding an empty
        // state with the same payload.
        MutableLiveData<StatefulData<BlockResultWrapper>>(StatefulData.empty(payload = action.payload))
      }
    }

  /** Unblocks the user of a loading unblock action, otherwise emits an empty state */
  val unblockUser: LiveData<StatefulData<BlockResultWrapper>>
    = Transformations.switchMap(_unblockUser) { action ->
      if (action.state == DataState.LOADING) {
        repository.unblockUser(action.payload!! as UserSimpleLite)
      } else {
        MutableLiveData<StatefulData<BlockResultWrapper>>(StatefulData.empty(payload = action.payload))
      }
    }

  /**
   * Returns null unless the state is SUCCESS. The payload is the user and data must be non-null.
   * When blockData.result is true, the user leaves the shown list and a UserBlocked event with an
   * undo is sent; otherwise a BlockingException carries blockData.error.
   */
  private fun handleBlockUser(statefulData: StatefulData<BlockResultWrapper>) = statefulData
    .takeIf { it.state == SUCCESS }
    ?.let {
      val user = it.payload as UserSimpleLite
      with(it.data!!) {
        if (this.blockData.result) {
          removeUserFromList(_searchUsersList, user)

          val payload = BlockingMessage(BlockingMessage.Type.BLOCKED, user)
          // Undo writes LOADING into _unblockUser, which runs the unblock path and, on success,
          // puts the user back into the list.
          val undoAction = {
            // Undo posts an unblock action for the same user
            _unblockUser.value = StatefulData.loading(payload = user)
          }

          onSendEvent(UserBlocked(payload, undoAction))
        } else {
          onSendEvent(
            BlockingException(BlockingMessage(BlockingMessage.Type.EXCEPTION, user, blockData.error))
          )
        }
      }
    }

  private fun handleUnblockUser(statefulData: StatefulData<BlockResultWrapper>) = statefulData
    .takeIf { it.state == SUCCESS }
    ?.let {
      val user = it.payload as UserSimpleLite
      with(it.data!!) {
        if (this.blockData.result) {
          // addUserToList does nothing if the user is already in the list, so repeated unblock
          // results add no duplicates.
          addUserToList(_searchUsersList, user)

          val payload = BlockingMessage(BlockingMessage.Type.UNBLOCKED, user)
          val undoAction = {
            _blockUser.value = StatefulData.loading(payload = user)
          }

          onSendEvent(UserUnblocked(payload, undoAction))
        } else {
          onSendEvent(
            BlockingException(BlockingMessage(BlockingMessage.Type.EXCEPTION, user, blockData.error))
          )
        }
      }
    }

  // endregion

  val placeholderImage: LiveData<Int>
    get() = _placeholderImage

  val placeholderTitle: LiveData<Int>
    get() = _placeholderTitle

  val showPlaceholder: LiveData<Boolean>
    get() = _showPlaceholder

  val showErrorPlaceholder: LiveData<Boolean>
    get() = _showErrorPlaceholder

  /** Call this when navigation button is tapped */
  fun onNavigationClicked() {
    onSendEvent(HideKeyboard)
    onSendEvent(OnBackClicked)
  }

  /**
   * Each call is pushed unfiltered; debouncing and the length check happen in the subscription.
   */
  fun updateSearchQuery(name: String) {
    searchUserQuery.onNext(name)
  }

  /**
   * switchMap only subscribes to its source while observed, so without these forever-observers a
   * request is not carried out or handled unless the UI observes blockUser and unblockUser itself.
   */
  override fun onReady() {
    unblockUser.observeForever(unblockObserver)
    blockUser.observeForever(blockObserver)
  }

  /**
   * The observers must be removed here because observeForever is not tied to any lifecycle.
   */
  override fun onCleared() {
    unblockUser.removeObserver(unblockObserver)
    blockUser.removeObserver(blockObserver)
    subscription.unsubscribe()
    super.onCleared()
  }

  /**
   * Used by searchUsersList, whose getter builds a new mapped LiveData on each access. The state
   * passes through unchanged; only the placeholder flags are updated. An empty SUCCESS shows the
   * ghost image and the empty title. An empty UPDATE, such as after blocking the last result,
   * returns to the add prompt. ERROR shows only the error placeholder, and other states leave all
   * flags as they are.
   */
  private fun mapRepositoryUsersState(statefulData: StatefulData<MutableList<UserSimpleLite>>): StatefulData<MutableList<UserSimpleLite>> {
    when (statefulData.state) {
      DataState.SUCCESS -> {
        if (statefulData.data.isNullOrEmpty()) {
          _showPlaceholder.value = true
          _placeholderImage.value = R.drawable.ic_search_avatar_ghost
          _placeholderTitle.value = R.string.blocked_search_empty_title
        } else {
          _showPlaceholder.value = false
        }
        _showErrorPlaceholder.value = false
      }

      // UPDATE states come from removeUserFromList and addUserToList.
      DataState.UPDATE -> {
        _showErrorPlaceholder.value = false
        if (statefulData.data.isNullOrEmpty()) {
          _showPlaceholder.value = true
          _placeholderImage.value = R.drawable.ic_search_avatar
          _placeholderTitle.value = R.string.blocked_search_add_title
        } else {
          _showPlaceholder.value = false
        }
      }

      DataState.EMPTY -> {
        _showErrorPlaceholder.value = false
        _showPlaceholder.value = true
        _placeholderImage.value = R.drawable.ic_search_avatar
        _placeholderTitle.value = R.string.blocked_search_add_title
      }

      DataState.ERROR -> {
        _showErrorPlaceholder.value = true
        _showPlaceholder.value = false
      }

      else -> Unit
    }
    return statefulData
  }

  private fun removeUserFromList(
    usersListLiveData: MutableLiveData<StatefulData<MutableList<UserSimpleLite>>>,
    user: UserSimpleLite
  ) {
    // Edits the current list object in place, then posts an UPDATE state. postValue delivers it
    // asynchronously on the main thread, and the update is posted even if the user was not in the
    // list.
    usersListLiveData.value?.data?.let {
      it.remove(user)
      usersListLiveData.postValue(StatefulData.update(it, payload = user))
    }
  }

  private fun addUserToList(
    usersListLiveData: MutableLiveData<StatefulData<MutableList<UserSimpleLite>>>,
    user: UserSimpleLite
  ) {
    // The contains check stops the chain when the user is already present, so nothing is posted;
    // otherwise the user is appended at the end.
    usersListLiveData.value?.data
      ?.let { if (it.contains(user)) null else it }
      ?.also { it.add(user) }
      ?.let { usersListLiveData.postValue(StatefulData.update(it, payload = user)) }

  }
}
