/*
 * Parcelable envelope that carries a single ChatMessage as its result, together with a request id
 * and an error code. The fields are written as id, result, error and read back in that order. The
 * result is rebuilt through ChatMessage's class loader, so its nested sender and referenced
 * message come back with it.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageEmit implements Parcelable {
    private int id;
    private ChatMessage result;
    private int error;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.result,0);
        dest.writeInt(this.error);
    }


    /**
     * A default instance has id 0, error 0 and a null result until the setters fill them.
     */
    public ChatMessageEmit() {
    }

    protected ChatMessageEmit(Parcel in) {
        this.id = in.readInt();
        this.result = in.readParcelable(ChatMessage.class.getClassLoader());
        this.error = in.readInt();
    }


    public static final Parcelable.Creator<ChatMessageEmit> CREATOR = new Parcelable.Creator<ChatMessageEmit>() {
        @Override
        public ChatMessageEmit createFromParcel(Parcel source) {
            return new ChatMessageEmit(source);
        }

        @Override
        public ChatMessageEmit[] newArray(int size) {
            return new ChatMessageEmit[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ChatMessage getResult() {
        return result;
    }

    public void setResult(ChatMessage result) {
        this.result = result;
    }



}
