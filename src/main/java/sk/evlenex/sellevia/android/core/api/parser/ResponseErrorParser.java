/*
 * Parses a JSON error payload into ResponseData with Gson. The payload comes either from the error
 * body of a failed Retrofit HttpException or from a raw string. Both paths print the stack trace
 * and return null when reading fails with an IOException.
 */
package sk.evlenex.sellevia.android.core.api.parser;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public class ResponseErrorParser {

    /**
     * Returns null for any throwable that is not an HttpException, so callers must handle null for
     * network and other failures.
     */
    public static ResponseData getFromThrowable(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;

            Response<?> response = exception.response();

            ResponseBody errorBody = response.errorBody();

            Gson gson = new Gson();
            TypeAdapter<ResponseData> adapter = gson.getAdapter(ResponseData.class);

            try {
                // string() reads the whole body and consumes it, so the error body can be parsed
                // only once per response.
                ResponseData res = adapter.fromJson(errorBody.string());

                return res;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static ResponseData getFromString(String string) {

        Gson gson = new Gson();
        TypeAdapter<ResponseData> adapter = gson.getAdapter(ResponseData.class);

        try {
            ResponseData res = adapter.fromJson(string);

            return res;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
