/*
 * Gson-mapped error body: an integer type, a message under "err", and a payload of type T.
 */
package sk.evlenex.sellevia.android.core.api.data;

import com.google.gson.annotations.SerializedName;

public class ErrorData<T> {
    @SerializedName("type")
    public int type;

    @SerializedName("err")
    public String error;

    @SerializedName("payload")
    public T payload;
}
