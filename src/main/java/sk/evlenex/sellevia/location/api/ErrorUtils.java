/*
 * Turns the error body of a failed Retrofit response into an ApiError, using the converter from
 * the shared Retrofit instance. If reading or parsing throws an IOException, it returns a freshly
 * constructed ApiError instead of rethrowing.
 */
package sk.evlenex.sellevia.location.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

import sk.evlenex.sellevia.location.api.model.ApiError;

public class ErrorUtils {

    public static ApiError parseError(Response<?> response) {
        Converter<ResponseBody, ApiError> converter = LocationSelleviaApi.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

        ApiError error;

        try {
            error = converter.convert(response.errorBody()) ;
        } catch (IOException e) {
            return new ApiError();
        }

        return error;
    }
}
