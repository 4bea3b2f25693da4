package sk.evlenex.sellevia.newpokec.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.receiver.NotificationDeletedReceiver;

/**
 * The intents a notification fires. Each notification gets its own request code (its push id), so
 * the extras of one pending intent never overwrite another's.
 */
public final class PushIntentBuilder {

    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private PushIntentBuilder() {
    }

    /**
     * Opens targetClass with the push extras that BaseActivity.handlePushIntent reads. A null
     * sender stands for every sender of the type (a group summary).
     */
    public static PendingIntent createContentIntent(Context context, Class targetClass, String senderId, int type, String action) {
        Intent intent = new Intent(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(SelleviaPushBuilder.BUNDLE_PUSH_TYPE, type);
        intent.putExtra(SelleviaPushBuilder.BUNDLE_PUSH_SENDER_ID, senderId);
        intent.putExtra(SelleviaPushBuilder.BUNDLE_PUSH_ACTION, action);
        return PendingIntent.getActivity(context, PushData.buildPushId(type, senderId), intent, FLAGS);
    }

    /**
     * Tells NotificationDeletedReceiver that a sender's notification was dismissed.
     */
    public static PendingIntent createDismissIntent(Context context, int type, String senderId, long timestamp) {
        Intent intent = new Intent(context, NotificationDeletedReceiver.class);
        intent.putExtra(NotificationDeletedReceiver.KEY_TYPE, type);
        intent.putExtra(NotificationDeletedReceiver.KEY_SENDER_ID, senderId);
        intent.putExtra(NotificationDeletedReceiver.KEY_TIMESTAMP, timestamp);
        return PendingIntent.getBroadcast(context, PushData.buildPushId(type, senderId), intent, FLAGS);
    }

    /**
     * Tells NotificationDeletedReceiver that the type's group summary was dismissed.
     */
    public static PendingIntent createDismissIntent(Context context, int type) {
        Intent intent = new Intent(context, NotificationDeletedReceiver.class);
        intent.putExtra(NotificationDeletedReceiver.KEY_TYPE, type);
        return PendingIntent.getBroadcast(context, NotificationDeletedReceiver.REQUEST_CODE_DISMISS + type, intent, FLAGS);
    }
}
