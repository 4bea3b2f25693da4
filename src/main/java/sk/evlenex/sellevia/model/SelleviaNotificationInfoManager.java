/*
 * Keeps badge counters (rp, previous rp, email, friends, all friends, interested, meeting matches
 * and meeting interested), plus the drawer avatar photo, its sex code and an email URL, in one
 * shared in-memory object. Callers reach it through getInstance, then read and write values with
 * the getters and setters. getCountMeeting and getTotalCount add counters up on every call instead
 * of storing totals. clear resets seven counters but leaves allFriendsCounter, the avatar, its sex
 * code and the email URL unchanged.
 */
package sk.evlenex.sellevia.model;

import sk.evlenex.sellevia.android.core.model.Photo;

public class SelleviaNotificationInfoManager {
    private int rpCounter;
    private int rpPreviousCounter;
    private int emailCounter;
    private int friendsCounter;
    private int interestedCounter;
    private int meetingMatchesCounter;
    private int meetingInterestedCounter;
    private int allFriendsCounter;
    private Photo drawerAvatarUrl;
    private int drawerAvatarSex;
    private String emailUrl;

    /**
     * The one shared instance. It stays null until getInstance is first called.
     */
    private static SelleviaNotificationInfoManager INSTANCE;

    private SelleviaNotificationInfoManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls. The
     * private constructor stops other code from making a second one.
     */
    public static SelleviaNotificationInfoManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SelleviaNotificationInfoManager();
        }

        return INSTANCE;
    }

    /**
     * Zeroes every counter except allFriendsCounter, so the all-friends figure survives a clear.
     */
    public void clear() {
        setRpCounter(0);
        setRpPreviousCounter(0);
        setEmailCounter((0));
        setFriendsCounter(0);
        setInterestedCounter(0);
        setMeetingMatchesCounter(0);
        setMeetingInterestedCounter(0);
    }

    private void loadSavedData() {
    }

    public int getRpCounter() {
        return rpCounter;
    }

    public void setRpCounter(int rpCounter) {
        this.rpCounter = rpCounter;
    }

    public int getRpPreviousCounter() {
        return rpPreviousCounter;
    }

    public void setRpPreviousCounter(int rpPreviousCounter) {
        this.rpPreviousCounter = rpPreviousCounter;
    }

    public int getFriendsCounter() {
        return friendsCounter;
    }

    public void setFriendsCounter(int friendsCounter) {
        this.friendsCounter = friendsCounter;
    }

    public int getInterestedCounter() {
        return interestedCounter;
    }

    public void setInterestedCounter(int interestedCounter) {
        this.interestedCounter = interestedCounter;
    }

    public int getEmailCounter() {
        return emailCounter;
    }

    public void setEmailCounter(int emailCounter) {
        this.emailCounter = emailCounter;
    }

    public int getMeetingInterestedCounter() {
        return meetingInterestedCounter;
    }

    public void setMeetingInterestedCounter(int meetingInterestedCounter) {
        this.meetingInterestedCounter = meetingInterestedCounter;
    }

    public int getMeetingMatchesCounter() {
        return meetingMatchesCounter;
    }

    public void setMeetingMatchesCounter(int meetingMatchesCounter) {
        this.meetingMatchesCounter = meetingMatchesCounter;
    }

    public Photo getDrawerAvatarUrl() {
        return drawerAvatarUrl;
    }

    public void setDrawerAvatarUrl(Photo drawerAvatarUrl) {
        this.drawerAvatarUrl = drawerAvatarUrl;
    }

    public int getDrawerAvatarSex() {
        return drawerAvatarSex;
    }

    public void setDrawerAvatarSex(int drawerAvatarSex) {
        this.drawerAvatarSex = drawerAvatarSex;
    }

    public String getEmailUrl() {
        return emailUrl;
    }

    public void setEmailUrl(String emailUrl) {
        this.emailUrl = emailUrl;
    }

    /**
     * Adds the two meeting counters. For example, 2 interested plus 3 matches returns 5.
     */
    public int getCountMeeting() {
        return meetingInterestedCounter + meetingMatchesCounter;
    }

    /**
     * Adds interested, email and both meeting counters, leaving out rp, friends and all-friends.
     * For example, 1 + 2 + 0 + 3 gives 6. Integer addition wraps on overflow.
     */
    public int getTotalCount() {
        return interestedCounter + emailCounter + meetingInterestedCounter + meetingMatchesCounter;
    }

    public int getAllFriendsCounter() {
        return allFriendsCounter;
    }

    /**
     * Stores the argument, named allFriendsOnline, in allFriendsCounter.
     */
    public void setAllFriendsCounter(int allFriendsOnline) {
        this.allFriendsCounter = allFriendsOnline;
    }
}
