/*
 * Carries the counters returned by a ping, one int per kind of new event, filled by Gson through
 * the @Expose fields and read only through getters. A counter missing from the response keeps the
 * Java default of 0. toString prints all six counters on one line.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

public class PingData {
    @Expose
    private int newMessages;
    @Expose
    private int newFriendsOnline;
    @Expose
    private int newVisitors;
    @Expose
    private int newEmails;
    @Expose
    private int newMeetingInterested;
    @Expose
    private int newMeetingMatches;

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

    public int getNewMeetingInterested() {
        return newMeetingInterested;
    }

    public int getNewMeetingMatches() {
        return newMeetingMatches;
    }

    @Override
    public String toString() {
        return "PingData{" +
            "newMessages=" + newMessages +
            ", newFriendsOnline=" + newFriendsOnline +
            ", newVisitors=" + newVisitors +
            ", newEmails=" + newEmails +
            ", newMeetingInterested=" + newMeetingInterested +
            ", newMeetingMatches=" + newMeetingMatches +
            '}';
    }
}
