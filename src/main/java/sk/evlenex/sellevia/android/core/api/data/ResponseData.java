package sk.evlenex.sellevia.android.core.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API answer: code 0 and status "OK" on success, the payload under data.
 */
public class ResponseData<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public T data;
}
