/*
 * Holds push notification settings as exchanged with the server: a list of NotificationData
 * entries plus privacy options, with string constants naming the known notification kinds.
 */
package sk.evlenex.sellevia.rest.push;

import java.util.ArrayList;

import sk.evlenex.sellevia.rest.model.NotificationData;

public class PushNotificationsData {
    /**
     * String identifiers for the notification kinds the app handles.
     */
    public static final String NOTIFICATION_EMAIL = "newEmail";
    public static final String NOTIFICATION_FRIEND_ONLINE = "friendOnline";
    public static final String NOTIFICATION_MEET_INTERESTED = "newMeetingInterest";
    public static final String NOTIFICATION_MEET_MATCH = "newMeetingMatch";
    public static final String NOTIFICATION_NEW_MESSAGE = "newMessage";
    public static final String NOTIFICATION_NEW_NEW_MESSAGE = "newNewMessage";
    public static final String NOTIFICATION_VISITOR = "visitor";

    public PushNotificationsData(final ArrayList<NotificationData> notifications) {
        this.notifications = notifications;
    }

    public ArrayList<NotificationData> notifications;
    /**
     * The constructor does not set this field, so it stays null unless deserialization fills it.
     */
    public PushSetPrivacyRequest.PrivacyData privacy;
}
