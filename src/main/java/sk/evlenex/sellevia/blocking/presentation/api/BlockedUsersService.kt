/*
 * Declares the Retrofit endpoints used by the blocked-users feature. Fetching, blocking and
 * unblocking go to settings/ with GET, POST and DELETE, and user search goes to users/. Each call
 * returns an RxJava Observable of a ResponseData wrapper. Payloads are untyped: blockUser sends
 * its payload as the request body, and the other calls send it as the "data" query parameter.
 */
package sk.evlenex.sellevia.blocking.presentation.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.blocking.presentation.model.response.BlockUserData
import sk.evlenex.sellevia.blocking.presentation.model.response.BlockedUsersListData
import sk.evlenex.sellevia.blocking.presentation.model.response.SearchUsersData

interface BlockedUsersService {
	@GET("settings/")
	fun fetchBlockedUsers(@Query("data") data: Any): Observable<ResponseData<BlockedUsersListData>>

	@GET("users/")
	fun searchUsers(@Query("data") data: Any): Observable<ResponseData<SearchUsersData>>

	@POST("settings/")
	fun blockUser(@Body data: Any): Observable<ResponseData<BlockUserData>>

	@DELETE("settings/")
	fun unblockUser(@Query("data") data: Any): Observable<ResponseData<BlockUserData>>

}
