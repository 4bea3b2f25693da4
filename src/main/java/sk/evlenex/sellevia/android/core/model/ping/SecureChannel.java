/*
 * Holds a channel URL and a long server time, both exposed only through getters.
 */
package sk.evlenex.sellevia.android.core.model.ping;

public class SecureChannel {
    private String channelUrl;
    private long serverTime;

    public String getChannelUrl() {
        return channelUrl;
    }

    public long getServerTime() {
        return serverTime;
    }
}
