package sk.evlenex.sellevia.newpokec.push.api.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * One received push, as FCM's data map gives it (PushDataMaper maps the keys onto these fields) and
 * as the push_data table stores it. A sender's pushes of one type share a notification; each type
 * has one group summary.
 */
@Entity(tableName = "push_data", primaryKeys = {"_sender_id", "_type", "_timestamp"})
public class PushData implements Serializable {

    @ColumnInfo(name = "_receiver_id")
    private String receiverId;

    @NonNull
    @ColumnInfo(name = "_sender_id")
    private String senderId;

    @ColumnInfo(name = "_type")
    private int type;

    @ColumnInfo(name = "_timestamp")
    private long timestamp;

    @ColumnInfo(name = "_photo_url")
    private String photoUrl;

    @ColumnInfo(name = "_action")
    private String action;

    @ColumnInfo(name = "_title")
    private String title;

    @ColumnInfo(name = "_group_title")
    private String groupTitle;

    @ColumnInfo(name = "_body")
    private String body;

    @ColumnInfo(name = "_anonymous")
    private boolean anonymous;

    public PushData(String receiverId, @NonNull String senderId, int type, long timestamp, String photoUrl,
                    String action, String title, String groupTitle, String body, boolean anonymous) {
        this.receiverId = receiverId;
        this.senderId = senderId;
        this.type = type;
        this.timestamp = timestamp;
        this.photoUrl = photoUrl;
        this.action = action;
        this.title = title;
        this.groupTitle = groupTitle;
        this.body = body;
        this.anonymous = anonymous;
    }

    /**
     * The tag of a sender's notification of this type.
     */
    public static String buildPushTag(int type) {
        return "Push_" + type;
    }

    /**
     * The tag of the type's group summary, posted with the type as its id.
     */
    public static String buildPushGroupTag(int type) {
        return "Group_" + type;
    }

    /**
     * The id of the sender's notification of this type.
     */
    public static int buildPushId(int type, String senderId) {
        return (type + "_" + senderId).hashCode();
    }

    public int buildPushId() {
        return buildPushId(type, senderId);
    }

    public String getReceiverId() {
        return receiverId;
    }

    @NonNull
    public String getSenderId() {
        return senderId;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getBody() {
        return body;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
