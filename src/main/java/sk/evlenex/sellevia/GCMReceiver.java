/*
 * Receives Firebase Cloud Messaging messages and only logs them at debug level: the sender, and
 * also the notification body when a notification payload is present.
 */
package sk.evlenex.sellevia;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GCMReceiver extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message returns early, so the getFrom call below is never made on null.
        if (remoteMessage == null)
            return;

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
