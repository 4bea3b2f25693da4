/*
 * Holds counts of new messages, friends online, visitors, emails, meeting matches and meeting
 * interest. Each count has only a getter. Nothing in the class assigns the fields, so a plain new
 * instance reports zero for every count.
 */
package sk.evlenex.sellevia.android.core.model.ping;

public class BadgeNotifications {
    private int newMessages;
    private int newFriendsOnline;
    private int newVisitors;
    private int newEmails;
    private int newMeetingMatches;
    private int newMeetingInterested;

    public int getNewMessages() {
        return newMessages;
    }

    public int getNewFriendsOnline() {
        return newFriendsOnline;
    }

    public int getNewVisitors() {
        return newVisitors;
    }

    public int getNewEmails() {
        return newEmails;
    }

    public int getNewMeetingMatches() {
        return newMeetingMatches;
    }

    public int getNewMeetingInterested() {
        return newMeetingInterested;
    }
}
