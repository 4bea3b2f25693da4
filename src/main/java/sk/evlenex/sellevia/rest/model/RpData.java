/*
 * Models one chat message. The @Expose fields come from the server, while the read, new and today
 * flags are local state that only callers set. Messages sort by send time through compareTo, and
 * isDuplicate recognises the same message arriving twice so lists can be merged. Photos are
 * optional, and hasPhotos treats a null list and an empty list alike.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class RpData implements Comparable<RpData>, Serializable {

    public static final int RECEIVED_ME = 0;
    public static final int RECEIVED_OPPONENT = 1;

    @Expose
    private long idMessage;
    @Expose
    private String text;
    @Expose
    private long sendTime;
    @Expose
    private long smileySkin;
    @Expose
    private int received;
    @Expose
    private ArrayList<RpPhoto> photos;
    @Expose
    private String messageKey;

    private boolean isReadMessage;
    private boolean isNewMessage;
    private boolean isTodayMessage;

    public RpData() {
    }

    public RpData(long idMessage, String text, long sendTime, long smileySkin, int received, ArrayList<RpPhoto> photos) {
        init(idMessage, text, sendTime, smileySkin, received, photos);
    }

    /**
     * Leaves photos null, which hasPhotos reports as having no photos.
     */
    public RpData(long idMessage, String text, long sendTime, long smileySkin, int received) {
        init(idMessage, text, sendTime, smileySkin, received, null);
    }

    private void init(long idMessage, String text, long sendTime, long smileySkin, int received, ArrayList<RpPhoto> photos) {
        this.idMessage = idMessage;
        this.text = text;
        this.sendTime = sendTime;
        this.smileySkin = smileySkin;
        this.received = received;
        this.photos = photos;
    }

    /**
     * Requires equal idMessage, received and sendTime. Text is compared only when both sides have
     * it, so a null text on either side never blocks a match. For example, id 5, received 1,
     * sendTime 100 with null text matches the same values with text "hi", but texts "hi" and "ho"
     * do not match. Photos and messageKey are ignored.
     */
    public boolean isDuplicate(RpData other) {
        boolean textEqual = true;
        if (other.text != null && text != null && !other.text.equals(text)) {
            textEqual = false;
        }
        return (other.idMessage == idMessage) && textEqual && other.received == this.received && other.sendTime == this.sendTime;
    }

    /**
     * Orders by sendTime ascending, using explicit comparisons rather than subtracting two longs
     * into an int, which could overflow. Two messages with the same sendTime compare as 0 whatever
     * their id or text.
     */
    @Override
    public int compareTo(RpData another) {
        if (sendTime == another.sendTime) {
            return 0;
        } else if (sendTime > another.sendTime) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "RpData{" +
            "idMessage=" + idMessage +
            ", text='" + text + '\'' +
            ", sendTime=" + sendTime +
            ", smileySkin=" + smileySkin +
            ", received=" + received +
            ", photos=" + photos +
            ", isReadMessage=" + isReadMessage +
            ", isNewMessage=" + isNewMessage +
            ", isTodayMessage=" + isTodayMessage +
            '}';
    }

    public long getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(long idMessage) {
        this.idMessage = idMessage;
    }

    /**
     * Never returns null: null text yields "". Every literal "&shy;" is removed, e.g. "ab&shy;cd"
     * gives "abcd".
     */
    public String getText() {
        if (text == null) {
            return "";
        }
        return text.replace("&shy;", "");
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getSmileySkin() {
        return smileySkin;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public boolean isReadMessage() {
        return isReadMessage;
    }

    public void setReadMessage(boolean readMessage) {
        isReadMessage = readMessage;
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }

    public boolean isTodayMessage() {
        return isTodayMessage;
    }

    public void setTodayMessage(boolean todayMessage) {
        isTodayMessage = todayMessage;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public ArrayList<RpPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<RpPhoto> photos) {
        this.photos = photos;
    }

    public boolean hasPhotos() {
        return (photos != null && photos.size() > 0);
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(final String messageKey) {
        this.messageKey = messageKey;
    }
}
