package sk.evlenex.sellevia.blocking.presentation.util

import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.blocking.presentation.model.request.BlockUserRequest
import sk.evlenex.sellevia.blocking.presentation.model.request.BlockedUsersListRequest
import sk.evlenex.sellevia.blocking.presentation.model.request.SearchUsersRequest

/**
 * Every request is built from selleviaApi.authData as it stands at call time, so it carries the auth
 * state current when the method runs.
 */
class BlockRequestDataBuilder {
    companion object {
        fun block(selleviaApi: SelleviaApi, nick: String): BlockUserRequest = BlockUserRequest.create(selleviaApi.authData, nick)
        fun search(selleviaApi: SelleviaApi, nick: String): SearchUsersRequest = SearchUsersRequest.create(selleviaApi.authData, nick)
        fun blockedUsers(selleviaApi: SelleviaApi): BlockedUsersListRequest = BlockedUsersListRequest.create(selleviaApi.authData)
    }
}
