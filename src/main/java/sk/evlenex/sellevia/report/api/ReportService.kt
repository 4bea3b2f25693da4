/*
 * Declares the report module's Retrofit endpoints. Each returns an RxJava Observable of
 * ResponseData wrapping a typed result, and the request is sent only when that Observable is
 * subscribed. All payloads are typed Any. @Body values go through the converter configured on the
 * Retrofit instance. @Query values become text through a registered string converter or, failing
 * that, toString(). Paths have no leading slash, so they resolve relative to the base URL's path.
 */
package sk.evlenex.sellevia.report.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.report.model.response.BlockUserData
import sk.evlenex.sellevia.report.model.response.PostReportData
import sk.evlenex.sellevia.report.model.response.ReportFormData
import sk.evlenex.sellevia.report.model.result.BlockRpResult
import sk.evlenex.sellevia.report.model.result.RemoveFromArchiveResult
import sk.evlenex.sellevia.report.model.result.RemoveFromContactListResult
import sk.evlenex.sellevia.report.model.result.RemoveFromSuspendListResult

/**
 * Three DELETE methods share path rp/ and query key data. Only what callers put in data and the
 * declared result type set them apart. putRpBlockUser also targets rp/ but sends its payload as a
 * body.
 */
interface ReportService {

    /**
     * get report form
     */
    @GET("report/")
    fun getReportForm(@Query("data") data: Any): Observable<ResponseData<ReportFormData>>

    /**
     * create report action
     */
    @POST("report/")
    fun postReport(@Body data: Any): Observable<ResponseData<PostReportData>>

    /**
     * block user action
     */
    @POST("settings/")
    fun blockUser(@Body data: Any): Observable<ResponseData<BlockUserData>>

    /**
     * remove user from contact list action
     */
    @DELETE("rp/")
    fun removeUserFromContactList(@Query("data") data: Any): Observable<ResponseData<RemoveFromContactListResult>>

    /**
     * block user in rp action
     */
    @PUT("rp/")
    fun putRpBlockUser(@Body data: Any): Observable<ResponseData<BlockRpResult>>

    /**
     * remove user from suspend list action
     */
    @DELETE("rp/")
    fun removeUserFromSuspendList(@Query("data") data: Any): Observable<ResponseData<RemoveFromSuspendListResult>>

    /**
     * remove user from archive action
     */
    @DELETE("rp/")
    fun removeUserFromRpArchive(@Query("data") data: Any): Observable<ResponseData<RemoveFromArchiveResult>>
}
