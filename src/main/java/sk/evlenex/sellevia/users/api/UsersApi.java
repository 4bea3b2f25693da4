/*
 * Declares the Retrofit calls for user lists, search filters, banners and meeting data, each
 * returning an RxJava Observable of the shared ResponseData wrapper. Every call but
 * getUsersMeetingData targets the same users/ path; the GET calls differ only in the request
 * object sent as the data query parameter and in the response type the reply is parsed into, so
 * the request object decides what the server returns.
 */
package sk.evlenex.sellevia.users.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.users.api.model.GetBannerResponseData;
import sk.evlenex.sellevia.users.api.model.GetFilterResponseData;
import sk.evlenex.sellevia.users.api.model.MeetingUsersCompoundData;
import sk.evlenex.sellevia.users.api.model.SaveFilterResponseData;
import sk.evlenex.sellevia.users.response.AllUserResponseData;
import sk.evlenex.sellevia.users.response.FriendsUserResponseData;
import sk.evlenex.sellevia.users.response.LastVisitedProfilesResponseData;
import sk.evlenex.sellevia.users.response.NewUsersResponseData;

public interface UsersApi {

    @GET("users/")
    Observable<ResponseData<AllUserResponseData>> fetchAllUsers(@Query("data") Object requestData);

    @GET("users/")
    Observable<ResponseData<FriendsUserResponseData>> fetchFriendsUsers(@Query("data") Object requestData);

    @GET("users/")
    Observable<ResponseData<LastVisitedProfilesResponseData>> fetchLastVisitedUsers(@Query("data") Object requestData);

    @GET("users/")
    Observable<ResponseData<NewUsersResponseData>> fetchNewUsers(@Query("data") Object requestData);

    @GET("users/")
    Observable<ResponseData<GetFilterResponseData>>
    fetchFilter(@Query("data") Object requestData);

    /**
     * The only write: the filter object goes in the request body rather than the query.
     */
    @PUT("users/")
    Observable<ResponseData<SaveFilterResponseData>>
    putFilter(@Body Object responseData);

    @GET("meetings-info/")
    Observable<ResponseData<MeetingUsersCompoundData>> getUsersMeetingData(@Query("data") Object requestData);

    @GET("users/")
    Observable<ResponseData<GetBannerResponseData>>
    fetchBanner(@Query("data") Object requestData);

}
