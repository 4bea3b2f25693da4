/*
 * Turns failed Retrofit calls into ApiError objects or status values. The Response overload
 * converts the error body with the given converter and returns an empty ApiError if conversion
 * throws IOException. The HttpException overload unwraps its response and delegates to it. The
 * Throwable overload picks a Statusable by the kind of failure.
 */
package sk.evlenex.sellevia.verification.api;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import sk.evlenex.sellevia.verification.api.utils.VerificationStatusUtil;
import sk.evlenex.sellevia.verification.repository.Statusable;

public class ErrorUtils {

    public static ApiError parseError(Response<?> response, Converter<ResponseBody, ApiError> converter) {
        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiError();
        }
    }

    public static ApiError parseError(HttpException response, Converter<ResponseBody, ApiError> converter) {
        return parseError(response.response(), converter);
    }

    /**
     * IOException is checked first, so I/O failures become NetworkError without reading a body.
     * HTTP errors are mapped from the parsed error code, and any other throwable stays Undefined.
     */
    public static Statusable parseError(Throwable throwable, Converter<ResponseBody, ApiError> converter) {
        Statusable result = RestStatusVerification.Undefined;
        if (throwable instanceof IOException) {
            result = RestStatusVerification.NetworkError;
        } else if (throwable instanceof HttpException) {
            result = VerificationStatusUtil.getStatusByCode(parseError((HttpException) throwable, converter).getErrorCode());
        }
        return result;
    }
}
