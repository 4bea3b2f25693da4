/*
 * Declares the Retrofit endpoints of the profile module, and each returns an RxJava Observable
 * with the decoded payload wrapped in ResponseData. Every read is a GET on profiles/ with one
 * query parameter named data, so the server tells them apart only by what that object carries. The
 * chosen method decides the type the reply is decoded into. Profile writes send their object as
 * the request body with PUT on profiles/, while friendship, user reports and meeting votes go to
 * friends/, system/ and meetings/. No request is sent until the returned Observable is subscribed
 * to.
 */
package sk.evlenex.sellevia.profile.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.profile.model.request.SaveUserNoteRequestData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.FriendResultData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.MeetingVoteData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileCharacteristicsData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileDemandAnswerData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileDemandData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileItemsListData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileItemsSimpleListData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileSimpleData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ProfileWithCharacteristicsData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.ReportUserData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SaveProfileValuesData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SaveThemeData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.SimilarProfileUsersData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserFullData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserNoteData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserProfileValuesData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserProfileValuesSimpleData;
import sk.evlenex.sellevia.profile.model.response.response_refactor.modules.UserSimpleData;

public interface ProfileApi {

    /**
     * The data argument is turned into a string by the Retrofit instance's string conversion and
     * sent as the data query value, and a null argument leaves the parameter out.
     */
    @GET("profiles/")
    Observable<ResponseData<UserSimpleData>> fetchUserSimple(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<UserFullData>> fetchUserFull(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<ProfileSimpleData>> fetchUserProfileSimple(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<UserProfileValuesSimpleData>> fetchUserProfileValuesSimple(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<ProfileItemsSimpleListData>> fetchUserProfileItemsListSimple(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<ProfileWithCharacteristicsData>> fetchUserProfile(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<ProfileCharacteristicsData>> fetchUserCharacteristicsData(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<UserProfileValuesData>> fetchUserProfileValues(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<ProfileItemsListData>> fetchUserProfileItemsList(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<UserNoteData>> fetchUserNote(@Query("data") Object data);

    @GET("profiles/")
    Observable<ResponseData<SimilarProfileUsersData>> fetchSimilarProfileUsers(@Query("data") Object data);

    /**
     * The demand fetched here pairs with putProfileDemandAnswer below, which writes an answer to
     * the same profiles/ path.
     */
    @GET("profiles/")
    Observable<ResponseData<ProfileDemandData>> getProfileDemand(@Query("data") Object data);

    /**
     * The PUT calls serialize the whole object as the body through the configured converter and
     * use the same path as the reads.
     */
    @PUT("profiles/")
    Observable<ResponseData<ProfileDemandAnswerData>> putProfileDemandAnswer(@Body Object data);

    @PUT("profiles/")
    Observable<ResponseData<SaveProfileValuesData>> putProfileItems(@Body Object data);

    @PUT("profiles/")
    Observable<ResponseData<SaveUserNoteRequestData>> putUserNote(@Body Object data);

    @PUT("profiles/")
    Observable<ResponseData<SaveThemeData>> putUserTheme(@Body Object data);

    /**
     * Adding a friend posts a body, while removal below uses DELETE and carries its object in the
     * data query parameter, because that call declares no body.
     */
    @POST("friends/")
    Observable<ResponseData<FriendResultData>> addFriend(@Body Object data);

    @DELETE("friends/")
    Observable<ResponseData<FriendResultData>> removeFriend(@Query("data") Object data);

    /**
     * A user report is posted to system/ and decoded into ReportUserData.
     */
    @POST("system/")
    Observable<ResponseData<ReportUserData>> reportUser(@Body Object data);

    /**
     * A vote is posted to meetings/ and the reply is decoded into MeetingVoteData.
     */
    @POST("meetings/")
    Observable<ResponseData<MeetingVoteData>> voteForUser(@Body Object data);

}
