package sk.evlenex.sellevia.activity.base;

public interface NotificationUpdater {

	/**
	 * Redraws notifications for given notification type with new value
	 * @param newValue new notifications value
	 */
	void updateNotifications(NotificationUpdate notificationType, int newValue);

	/** Notification types. */
	public enum NotificationUpdate {
		/**
		 * Each constant needs a matching case in BaseActivity.updateNotificationsCount; otherwise
		 * its updates are ignored.
		 */
		RP, Friends, Visits, Email, MeetingMatch, MeetingInterested
	}
}
