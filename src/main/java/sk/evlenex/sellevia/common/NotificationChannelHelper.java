/*
 * Builds a platform NotificationChannel from an id, display name and importance in one static
 * call.
 */
package sk.evlenex.sellevia.common;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

}
