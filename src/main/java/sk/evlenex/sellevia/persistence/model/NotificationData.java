/*
 * Immutable, serializable record of one notification, exposed through plain getters. The four
 * constructors differ in whether time and name are supplied and in whether combinedType is passed
 * in or derived from type and subType. Where they are omitted, time is 0 and name is null.
 */
package sk.evlenex.sellevia.persistence.model;

import java.io.Serializable;

public class NotificationData implements Serializable {

    private final int notificationId;
    private final int idOponnent;
    private final int type;
    private final int subType;
    private final int count;
    private final long time;
    private final String name;
    private final int combinedType;
    private final String content;

    public NotificationData(int notificationId, int idOponnent, int type, int subType, int count,
                            long time,
                            String name, String content) {
        this.idOponnent = idOponnent;
        this.type = type;
        this.subType = subType;
        this.count = count;
        this.notificationId = notificationId;
        this.time = time;
        this.name = name;
        // Joins the decimal digits of type and subType and parses the result, e.g. type 3 and
        // subType 12 give "312", which is 312. A joined value beyond int range, or a negative
        // subType such as "1-2", makes parseInt throw NumberFormatException.
        combinedType = Integer.parseInt(Integer.toString(type) + subType);
        this.content = content;
    }

    /**
     * combinedType is taken as given, so it need not match the digits of type and subType.
     */
    public NotificationData(int notificationId, int idOponnent, int type, int subType,
                            int combinedType, int count,
                            long time,
                            String name, String content) {
        this.idOponnent = idOponnent;
        this.type = type;
        this.subType = subType;
        this.count = count;
        this.notificationId = notificationId;
        this.time = time;
        this.name = name;
        this.combinedType = combinedType;
        this.content = content;
    }

    /**
     * No time or name: time becomes 0, name null, and combinedType is derived as in the first
     * constructor.
     */
    public NotificationData(int notificationId, int idOponnent,
                            int type, int subType, int count, String content) {
        this.idOponnent = idOponnent;
        this.type = type;
        this.subType = subType;
        this.count = count;
        this.notificationId = notificationId;
        this.time = 0L;
        this.name = null;
        this.combinedType = Integer.parseInt(Integer.toString(type) + subType);
        this.content = content;
    }

    /**
     * Name is supplied but time is fixed at 0. combinedType is taken as given, without derivation.
     */
    public NotificationData(int notificationId, int idOponnent,
                            int type, int subType,
                            int combinedType, int count, String name,
                            String content) {
        this.idOponnent = idOponnent;
        this.type = type;
        this.subType = subType;
        this.count = count;
        this.notificationId = notificationId;
        this.name = name;
        this.time = 0L;
        this.combinedType = combinedType;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    /**
     * The int field is widened to long on return.
     */
    public long getIdOponnent() {
        return idOponnent;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public int getCount() {
        return count;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getCombinedType() {
        return combinedType;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // combinedType is not included in this text.
        return "NotificationData{" +
                "notificationId=" + notificationId +
                ", idOponnent=" + idOponnent +
                ", type=" + type +
                ", subType=" + subType +
                ", count=" + count +
                ", time=" + time +
                ", name=" + name +
                ", content=" + content +
                '}';
    }
}
