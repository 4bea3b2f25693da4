package sk.evlenex.sellevia.interfaces;

import sk.evlenex.sellevia.rest.LongPollRequest;

/**
 * Screens that take the long-poll events (see LongPollHelper); BaseActivity's receiver hands each
 * broadcast to the matching hook. Every hook does nothing unless the screen overrides it.
 */
public interface LongPollHandler {

    default void onLongPollNewMessage(LongPollRequest.NewRpData data) {
    }

    default void onLongPollStartTyping(long idSender) {
    }

    default void onLongPollRead(LongPollRequest.NotifyReadData data) {
    }

    default void onLongPollTotalRpCount(int totalUnreadRpCount) {
    }

    default void onLongPollFriendOnline(int idOponnent) {
    }

    default void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {
    }

    default void onLongPollConnectivityChange(boolean isConnected) {
    }

    default void onLongPollLongpollStateChange(boolean isRunning) {
    }

    default void onLongPollVisitsCount(int count) {
    }

    default void onLongPollRpAttachmentAllowed(long allowed) {
    }

    default void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {
    }
}
