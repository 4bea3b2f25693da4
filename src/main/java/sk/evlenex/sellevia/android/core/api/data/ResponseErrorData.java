/*
 * Gson-mapped error response: a numeric code, a status text, and an ErrorData whose payload is of
 * type T.
 */
package sk.evlenex.sellevia.android.core.api.data;

import com.google.gson.annotations.SerializedName;

public class ResponseErrorData<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public ErrorData<T> data;

}
