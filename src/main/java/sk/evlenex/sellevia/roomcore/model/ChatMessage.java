/*
 * Parcelable model of one chat message: its id, sender, time, text and several string fields, plus
 * delivery state (idRoom, result, send, reply, error). A message can hold a referenced message,
 * which is parceled recursively through the same CREATOR, so a whole chain of references is
 * written out. The Parcel constructor and writeToParcel follow one fixed field order and must
 * change together.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sprava v miestnosti
 */
public class ChatMessage implements Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; each boolean comes back
     * from a single byte, where any non-zero byte means true.
     */
    protected ChatMessage(Parcel in) {
        id = in.readString();
        // The sender is rebuilt with ChatUser's class loader, and a null sender comes back as
        // null.
        sender = in.readParcelable(ChatUser.class.getClassLoader());
        time = in.readInt();
        attachments = in.readString();
        participants = in.readString();
        smiles = in.readString();
        status = in.readString();
        tags = in.readString();
        messageType = in.readString();
        rawText = in.readString();
        // Recursive read: the referenced message goes back through ChatMessage.CREATOR, so it is
        // nested as deeply as it was written.
        refMessage = in.readParcelable(ChatMessage.class.getClassLoader());
        idRoom = in.readInt();
        result = in.readString();
        send = in.readByte() != 0;
        reply = in.readByte() != 0;
        error = in.readInt();
    }

    public String getRawText() {
        return rawText;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    /**
     * Error code. The no-arg constructor sets it to -1, while the other constructors take it from
     * their input.
     */
    private int error;
    private String id;

    private ChatUser sender;
    private int time;
    private String attachments;
    private String participants;
    private String smiles;
    private String status;
    private String tags;
    private String messageType;
    private String rawText;
    private ChatMessage refMessage; // Referencovana sprava
    private int idRoom;
    /**
     * Field initializers run in every constructor, so this is the starting result for every
     * message; the Parcel constructor then overwrites it with the parceled value.
     */
    private String result = "uknow";
    private boolean send = false;
    private boolean reply = false;

    public ChatMessage() {
        error = -1; // unknow
    }

    /**
     * Fills the content fields and the error code, but leaves idRoom 0, result "uknow", send and
     * reply false and refMessage null.
     */
    public ChatMessage(String id, ChatUser sender, int time, String attachments, String participants, String smiles, String status, String tags, String messageType, String rawText, int error) {
        this.id = id;
        this.sender = sender;
        this.time = time;
        this.attachments = attachments;
        this.participants = participants;
        this.smiles = smiles;
        this.status = status;
        this.tags = tags;
        this.messageType = messageType;
        this.rawText = rawText ;
        this.error = error;
    }

    public String getId() {
        return id;
    }

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ChatUser getSender() {
        return sender;
    }

    public void setSender(ChatUser sender) {
        this.sender = sender;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getSmiles() {
        return smiles;
    }

    public void setSmiles(String smiles) {
        this.smiles = smiles;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ChatMessage getRefMessage() {
        return refMessage;
    }

    public void setRefMessage(ChatMessage refMessage) {
        this.refMessage = refMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(sender, flags);
        dest.writeInt(time);
        dest.writeString(attachments);
        dest.writeString(participants);
        dest.writeString(smiles);
        dest.writeString(status);
        dest.writeString(tags);
        dest.writeString(messageType);
        dest.writeString(rawText);
        // Writes the referenced message and, through it, every message it references in turn; a
        // null reference is stored as a marker and read back as null.
        dest.writeParcelable(refMessage, flags);
        dest.writeInt(idRoom);
        dest.writeString(result);
        // Each flag is stored as one byte, 1 for true and 0 for false, matching the != 0 check in
        // the Parcel constructor.
        dest.writeByte((byte) (send ? 1 : 0));
        dest.writeByte((byte) (reply ? 1 : 0));
        dest.writeInt(error);
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
}
