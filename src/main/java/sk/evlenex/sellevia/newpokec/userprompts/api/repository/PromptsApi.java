/*
 * Retrofit declaration of the user-prompts endpoint, which sends the whole request object as the
 * "data" query parameter.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.repository;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.userprompts.api.model.PromptsResponseData;

public interface PromptsApi {

    @GET("general/")
    Observable<ResponseData<PromptsResponseData>> getUserprompts(@Query(value = "data") Object data);
}
