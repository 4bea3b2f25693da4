/*
 * Defines a repository contract in which blocked-user loads and user searches report only through
 * shared LiveData properties, while block and unblock calls each return their own result stream.
 */
package sk.evlenex.sellevia.blocking.presentation.repository

import androidx.lifecycle.LiveData
import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.repository.Repository
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockResultWrapper
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage

interface BlockRepository: Repository {

    val blockedUsersList: LiveData<StatefulData<List<UserSimpleLite>>>

    val searchedUsers: LiveData<StatefulData<List<UserSimpleLite>>>

    val infoMessage: SingleEventLiveData<BlockingMessage>

    /**
     * Returns nothing, so callers learn the outcome only by observing blockedUsersList.
     */
    fun fetchBlockedUsers()

    fun searchUsers(name: String)

    fun unblockUser(user: UserSimpleLite): LiveData<StatefulData<BlockResultWrapper>>

    fun blockUser(user: UserSimpleLite): LiveData<StatefulData<BlockResultWrapper>>
}
