/*
 * Three states a user's presence can take: online, chatting or offline.
 */
package sk.evlenex.sellevia.roomcore.model;

public enum UserOnlineStatus {
    ONLINE, CHATTING, OFFLINE
}
