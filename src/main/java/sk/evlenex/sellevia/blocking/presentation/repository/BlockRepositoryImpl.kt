/*
 * Implements the blocking repository by sending every network call through makeRequest to one
 * service created from SelleviaApi. Each request body comes from BlockRequestDataBuilder,
 * RequestSubscriber subscribes to it, and its Disposable is collected in one CompositeDisposable
 * so clear() cancels all pending work together. Fetches and searches write into repository-owned
 * MutableLiveData exposed as read-only LiveData. Each block or unblock call instead creates a
 * fresh MutableLiveData that starts in loading, is returned at once, and is filled in later by the
 * callbacks.
 */
package sk.evlenex.sellevia.blocking.presentation.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import sk.evlenex.sellevia.android.core.RequestSubscriber
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider
import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.blocking.presentation.api.BlockedUsersService
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockResultWrapper
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage
import sk.evlenex.sellevia.blocking.presentation.model.response.BlockUserData
import sk.evlenex.sellevia.blocking.presentation.model.response.BlockedUsersListData
import sk.evlenex.sellevia.blocking.presentation.model.response.SearchUsersData
import sk.evlenex.sellevia.blocking.presentation.util.BlockRequestDataBuilder
import sk.evlenex.sellevia.blocking.presentation.util.isNickValid

internal class BlockRepositoryImpl(
    private val selleviaApi: SelleviaApi,
    scheduler: SelleviaSchedulerProvider
) : BlockRepository {

    private val blockingMessage = SingleEventLiveData<BlockingMessage>()
    private var service: BlockedUsersService = selleviaApi.createApi(BlockedUsersService::class.java)
    private val disposables = CompositeDisposable()
    private val subscriber = RequestSubscriber(selleviaApi, scheduler)

    /**
     * Starts as empty so observers see a defined state before the first fetch; searchUsersData
     * below has no initial value and stays null until the first search.
     */
    private val blockedUsersData = MutableLiveData<StatefulData<List<UserSimpleLite>>>(StatefulData.empty())
    override val blockedUsersList: LiveData<StatefulData<List<UserSimpleLite>>>
        get() = blockedUsersData

    private val searchUsersData = MutableLiveData<StatefulData<List<UserSimpleLite>>>()
    override val searchedUsers: LiveData<StatefulData<List<UserSimpleLite>>>
        get() = searchUsersData

    override val infoMessage: SingleEventLiveData<BlockingMessage>
        get() = blockingMessage

    /**
     * Sets loading on subscribe, then success or error; a null users list in the response becomes
     * an empty list, so success never carries null.
     */
    override fun fetchBlockedUsers() =
        makeRequest(request = {
            service.fetchBlockedUsers(BlockRequestDataBuilder.blockedUsers(selleviaApi))
        }, onSubscribe = { _ ->
            blockedUsersData.value = StatefulData.loading()
        }, onNext = { data: ResponseData<BlockedUsersListData> ->
            blockedUsersData.value = StatefulData.success(data.data.modules.enemies.users ?: mutableListOf())
        }, onError = { e ->
            e.printStackTrace()
            blockedUsersData.value = StatefulData.error()
        })

    /**
     * A rejected name stops before any request: " bob" trims to length 3 against 4, so empty is
     * posted and the service is never called. postValue hands the value to the main thread, so
     * this path can run off it.
     */
    override fun searchUsers(name: String) {
        // Names with surrounding whitespace or an invalid nick are not searched
        if (!name.trim().count().equals(name.count()) || !isNickValid(name)) {
            searchUsersData.postValue(StatefulData.empty())
            return
        }

        // Unlike the fetch error, this error state carries the searched name.
        makeRequest(request = {
            service.searchUsers(BlockRequestDataBuilder.search(selleviaApi, name))
        }, onSubscribe = { _ ->
            searchUsersData.postValue(StatefulData.loading())
        }, onNext = { data: ResponseData<SearchUsersData> ->
            searchUsersData.postValue(StatefulData.success(data.data.modules.allUsers.users ?: mutableListOf()))
        }, onError = { e ->
            e.printStackTrace()
            searchUsersData.value = StatefulData.error(name)
        })
    }

    override fun unblockUser(user: UserSimpleLite): LiveData<StatefulData<BlockResultWrapper>> {
        // Seeding loading with the user as payload lets an observer attached right away see which
        // user is pending; success and error also carry the user. The user's nick must be
        // non-null, because the !! throws when the request lambda runs.
        val result = MutableLiveData<StatefulData<BlockResultWrapper>>(StatefulData.loading(payload = user))

        makeRequest(request = {
            service.unblockUser(BlockRequestDataBuilder.block(selleviaApi, user.nick!!))
        }, onNext = { data: ResponseData<BlockUserData> ->
            result.value = StatefulData.success(BlockResultWrapper(data.data.modules.enemy), user)
        }, onError = { e ->
            e.printStackTrace()
            result.value = StatefulData.error(payload = user)
        })

        return result
    }

    /**
     * Same flow and the same BlockRequestDataBuilder.block request data as unblockUser; only the
     * service endpoint differs.
     */
    override fun blockUser(user: UserSimpleLite): LiveData<StatefulData<BlockResultWrapper>> {
        val result = MutableLiveData<StatefulData<BlockResultWrapper>>(StatefulData.loading(payload = user))

        makeRequest(request = {
            service.blockUser(BlockRequestDataBuilder.block(selleviaApi, user.nick!!))
        }, onNext = { data: ResponseData<BlockUserData> ->
            result.value = StatefulData.success(BlockResultWrapper(data.data.modules.enemy), user)
        }, onError = { e ->
            e.printStackTrace()
            result.value = StatefulData.error(payload = user)
        })

        return result
    }

    /**
     * CompositeDisposable.clear disposes every tracked subscription but leaves the container
     * reusable. A per-call result whose request is disposed here stays in loading.
     */
    override fun clear() {
        disposables.clear()
    }

    /**
     * Passes the arguments positionally in subscribeAsDisposable's own order (request, onNext,
     * onError, onSubscribe, onComplete). The returned Disposable is added to disposables so
     * clear() can cancel it.
     */
    private fun <T> makeRequest(
        request: () -> Observable<ResponseData<T>>,
        onSubscribe: ((Disposable) -> Unit) = {},
        onNext: (ResponseData<T>) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit = {}
    ): Unit {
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
