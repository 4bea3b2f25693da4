/*
 * Holds ping data: badge counts, a SecureChannel, a webmail link, otlt, a plus flag, gdpr and a
 * count of online friends. Only getters exist, and getBadgeNotifications returns the notifications
 * field. A plain new instance yields null objects, false and zero.
 */
package sk.evlenex.sellevia.android.core.model.ping;

public class PingContent {
	private BadgeNotifications notifications;
	private SecureChannel secureChannel;
	private String webmailLink;
	private String otlt;
	private boolean hasPlus;
	private int gdpr;
	private int allOnlineFriendsCount;

	public BadgeNotifications getBadgeNotifications() {
        return notifications;
    }

    public SecureChannel getSecureChannel() {
        return secureChannel;
    }

    public String getWebmailLink() {
        return webmailLink;
    }

    public String getOtlt() {
        return otlt;
    }

    public boolean isHasPlus() {
	    return hasPlus;
    }

    public int getGdpr() {
	    return gdpr;
    }

    public int getAllOnlineFriendsCount() {
	    return allOnlineFriendsCount;
    }
}
