/*
 * Declares Retrofit service interfaces for the verification backend in three nested groups, each
 * call returning an RxJava2 Observable. Versioning fetches a version response using a query map.
 * Signed calls return payloads wrapped in ResponseData and take either a query parameter named
 * data or a request body. Unsigned calls return plain model objects. Relative paths resolve
 * against the base URL of whichever Retrofit instance creates the interface.
 */
package sk.evlenex.sellevia.verification.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.model.CanVerify;
import sk.evlenex.sellevia.verification.model.VerificationVersion;
import sk.evlenex.sellevia.verification.model.response.EmailCodeData;
import sk.evlenex.sellevia.verification.model.response.MailValidationData;
import sk.evlenex.sellevia.verification.model.response.PhoneCodeData;
import sk.evlenex.sellevia.verification.model.response.PhoneValidationData;

@SuppressWarnings("WeakerAccess")
public interface VerificationApi {

    interface Versioning {
        @GET("rtmUrl")
        Observable<VerificationVersion> getVersion(@QueryMap Map<String,String> data);
    }

    /**
     * Several methods share a path and HTTP verb and differ only in the body and the expected
     * response type. For example, postCodeForEmail and postPhoneCodeVerify both POST to
     * verification/.
     */
    interface Signed {
        @GET("verification/")
        Observable<ResponseData<EmailCodeData>> getCodeForEmail(@Query("data") Object object);

        @POST("verification/")
        Observable<ResponseData<EmailCodeData>> postCodeForEmail(@Body Object object);

        @GET("verification/")
        Observable<ResponseData<PhoneCodeData>> getCodeForPhone(@Query("data") Object object);

        @POST("verification/")
        Observable<ResponseData<PhoneCodeData>> postPhoneCodeVerify(@Body Object object);

        @POST("validation/")
        Observable<ResponseData<PhoneValidationData>> postValidatePhone(@Body Object object);

        @POST("validation/")
        Observable<ResponseData<MailValidationData>> postValidateEmail(@Body Object object);

        @POST("general/")
        Observable<ResponseData<BaseResult>> postUserAgreements(@Body Object object);

        /**
         * The general/ path serves three verbs: POST for user agreements, PUT for age verification
         * and DELETE for account removal.
         */
        @PUT("general/")
        Observable<ResponseData<BaseResult>> putAgeToVerify(@Body Object object);

        @DELETE("general/")
        Observable<ResponseData<BaseResult>> deleteAccount(@Query("data") Object object);
    }

    interface Unsigned {
        @GET("verification/canVerify/")
        Observable<CanVerify> getCanVerify(@QueryMap Map<String,String> data);

        @GET("verification/verifyBySms/")
        Observable<BaseResult> getVerifyBySms(@QueryMap Map<String, String> data);

        /**
         * This path has no trailing slash, unlike the GET to verification/verifyBySms/ above.
         */
        @POST("verification/verifyBySms")
        Observable<BaseResult> postVerifyBySms(@Body Object object);

        @POST("settings/age")
        Observable<BaseResult> postVerifyAge(@Body Object object);

        @POST("settings/deleteUser")
        Observable<BaseResult> postDeleteAccount(@Body Object object);
    }
}
