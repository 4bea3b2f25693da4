/*
 * Holds the fields of one push (type, receiver, sender, sender sex, photo, nick, action, title and
 * body) and exposes them through read-only getters. No code here assigns the fields, so a new
 * instance returns null strings and 0 for the ints.
 */
package sk.evlenex.sellevia.newpokec.push.io.db.entity;

public class PushDataEntity {
    private int    type;
    private String receiverId;
    private String senderId;
    private int    senderSex;
    private String photoUrl;
    private String senderNick;
    private String action;
    private String title;
    private String body;

    public String getReceiverId() {
        return receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderSex() {
        return senderSex;
    }

    public int getType() {
        return type;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAction() {
        return action;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
