package sk.evlenex.sellevia.registration.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

import sk.evlenex.sellevia.location.api.model.ApiError;

/**
 * Parser error message from Retrofit response
 */
public class ErrorUtils {
  /**
   * Parse error body from retrofit response and return ApiError
   *
   * @param response raw response from Retrofit callback
   * @return ApiError parsed from the error body, or an empty ApiError if parsing fails
   */
  public static ApiError parseError(Response<?> response) {
    // Reads the shared Retrofit instance, so a service client must be built first. Before that,
    // getRetrofit returns null.
    Converter<ResponseBody, ApiError> converter =
        RegistrationSelleviaApi.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

    ApiError error;

    try {
      error = converter.convert(response.errorBody());
    } catch (IOException e) {
      // A body that cannot be read or parsed yields an empty ApiError instead of an exception.
      error = new ApiError();
    }

    return error;
  }
}
