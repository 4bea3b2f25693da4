package sk.evlenex.sellevia.newpokec.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.receiver.ActionReceiver;
import sk.evlenex.sellevia.newpokec.push.receiver.DirectReplyReceiver;
import sk.sellevia.R;

/**
 * The action button of a notification: a private message gets a direct reply, the other types none.
 */
public final class PushActionBuilder {

    private PushActionBuilder() {
    }

    /**
     * Null when the type has no action.
     */
    public static NotificationCompat.Action buildAction(Context context, PushData pushData) {
        if (pushData.getType() != SelleviaPushBuilder.RP && pushData.getType() != SelleviaPushBuilder.RP_NEW) {
            return null;
        }
        // The reply goes to the push's sender; the id and type let DirectReplyReceiver cancel
        // this notification.
        Bundle extras = new Bundle();
        extras.putString(ActionReceiver.BUNDLE_RECEIVER_ID, pushData.getSenderId());
        extras.putInt(ActionReceiver.BUNDLE_NOTIFICATION_ID, pushData.buildPushId());
        extras.putInt(ActionReceiver.BUNDLE_NOTIFICATION_TYPE, pushData.getType());
        // Mutable: the system adds the typed text to the intent.
        PendingIntent replyIntent = PendingIntent.getBroadcast(context, pushData.buildPushId(),
                DirectReplyReceiver.getReplyMessageIntent(context, extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        String label = context.getString(R.string.rp_new_reply);
        RemoteInput remoteInput = new RemoteInput.Builder(DirectReplyReceiver.KEY_DIRECT_REPLY).setLabel(label).build();
        return new NotificationCompat.Action.Builder(R.drawable.ic_notification_rp_small, label, replyIntent)
                .addRemoteInput(remoteInput)
                .setAllowGeneratedReplies(true)
                .build();
    }
}
