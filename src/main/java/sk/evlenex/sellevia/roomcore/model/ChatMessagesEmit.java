/*
 * Parcelable envelope holding a map of chat messages keyed by integer, together with a request id
 * and an error code, all written and read in that order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ChatMessagesEmit implements Parcelable {
    private int id;
    private HashMap<Integer, ChatMessage> result;
    private int error;

    /**
     * readValue rebuilds the map stored by writeValue as a HashMap, loading each ChatMessage with
     * the given class loader; the cast is unchecked, so key and value types are not verified here.
     */
    protected ChatMessagesEmit(Parcel in) {
        id = in.readInt();
        result = (HashMap) in.readValue(ChatMessage.class.getClassLoader());
        error = in.readInt();
    }

    public ChatMessagesEmit() {
        // A fresh instance starts with an empty map rather than null, so getResult can be iterated
        // before any setResult.
        result = new HashMap<>();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(result);
        dest.writeInt(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMessagesEmit> CREATOR = new Creator<ChatMessagesEmit>() {
        @Override
        public ChatMessagesEmit createFromParcel(Parcel in) {
            return new ChatMessagesEmit(in);
        }

        @Override
        public ChatMessagesEmit[] newArray(int size) {
            return new ChatMessagesEmit[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HashMap<Integer, ChatMessage> getResult() {
        return result;
    }

    public void setResult(HashMap<Integer, ChatMessage> result) {
        this.result = result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
