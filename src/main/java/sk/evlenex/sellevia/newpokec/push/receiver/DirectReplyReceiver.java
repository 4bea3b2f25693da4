/*
 * Handles a reply typed inline into a message notification. onReceive reads the reply text plus
 * the sender, notification id and type extras, then sends the text as a message through the app's
 * service. Only after a successful send does it delete that sender's stored pushes of this type on
 * a new thread, cancel the notification, and drop the group summary when the group has no child
 * left. It then shows a toast and fires a follow-up request via markMessageAsRead.
 * getReplyMessageIntent builds the intent that reaches this receiver; its extras must carry the
 * ActionReceiver keys.
 */
package sk.evlenex.sellevia.newpokec.push.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.RemoteInput;

import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;
import sk.evlenex.sellevia.rest.rp.NewRpRequest;
import sk.evlenex.sellevia.rest.rp.SendRpRequest;

public class DirectReplyReceiver extends ActionReceiver {

    public final static String KEY_DIRECT_REPLY = "KEY_DIRECT_REPLY";

    public final static String ACTION_DIRECT_REPLY = "sk.evlenex.sellevia.notification.ACTION_DIRECT_REPLY";

    /**
     * Sets both the explicit component and ACTION_DIRECT_REPLY, because onReceive ignores any
     * intent whose action differs; the caller's extras supply the ids onReceive needs.
     */
    public static Intent getReplyMessageIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, DirectReplyReceiver.class);
        intent.setAction(DirectReplyReceiver.ACTION_DIRECT_REPLY);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Extract the message.
        if (!intent.getAction().equals(ACTION_DIRECT_REPLY)) return;
        // Null when the intent carries no RemoteInput results or no text under KEY_DIRECT_REPLY,
        // so nothing is sent.
        final CharSequence remoteInputText = getRemoteInputText(intent);
        if (remoteInputText == null) return;

        final String userIdString = intent.getStringExtra(ActionReceiver.BUNDLE_RECEIVER_ID);
        // The receiver id arrives as a string, is parsed as a long and narrowed to int for the
        // send API; for example, "1234" becomes 1234.
        final int userId = Long.valueOf(userIdString).intValue();
        // Both extras default to -1 when missing, which then flows into the tag and the cancel
        // call unchanged.
        final int notificationId = intent.getIntExtra(ActionReceiver.BUNDLE_NOTIFICATION_ID, -1);
        final int notificationType = intent.getIntExtra(ActionReceiver.BUNDLE_NOTIFICATION_TYPE, -1);

        // Same tag derivation the push receiver uses when posting the per-sender notification, so
        // the cancel below matches it.
        final String pushTag = PushData.buildPushTag(notificationType);

        if (userIdString != null) {
            // Holds the send request, and later the read request added by markMessageAsRead from
            // inside the success callback.
            CompositeSubscription mCompositeSubscription = new CompositeSubscription();
            final App app = ((App) context.getApplicationContext());
            mCompositeSubscription.add(App.getSelleviaService(app).sendRp(userId, remoteInputText.toString(), new RestObserver<SendRpRequest.Result>() {
                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, "RP sa nepodarilo odoslať", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(SendRpRequest.Result result) {

                    // The delete runs on a separate thread so the callback does not block on
                    // database I/O; the notification is cancelled without waiting for it.
                    final PushDatabase database = PushDatabase.getAppDatabase(context.getApplicationContext());
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            database.deleteByUserAndType(userIdString, notificationType);
                        }
                    };
                    thread.start();

                    // We delete nofification from system
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A notification is identified by tag and id together; if either differs from
                    // what was posted, it stays visible.
                    manager.cancel(pushTag, notificationId);
                    removeGroupParent(manager, notificationType);
                    Toast.makeText(context, "RP odoslaná", Toast.LENGTH_SHORT).show();
                    // Runs only on a successful send, reusing the same subscription container.
                    markMessageAsRead(mCompositeSubscription, userId, app);
                }
            }));
        }
    }

    /**
     * Requests the sender's messages of kind "rp" for the given user; the response is only checked
     * for completeness, and a null anywhere along result.data.modules.ping.notifications is logged
     * as an error.
     */
    private void markMessageAsRead(CompositeSubscription mCompositeSubscription, int userId, App app) {
        mCompositeSubscription.add(App.getSelleviaService(app).getNewRp(userId, "rp", new RestObserver<NewRpRequest.Result>() {
            @Override
            public void onError(Throwable e) {
                Log.d("RestObserver", "onError");
            }

            @Override
            public void onNext(NewRpRequest.Result result) {
                if (result == null || result.data == null || result.data.modules == null
                        || result.data.modules.ping == null
                        || result.data.modules.ping.notifications == null) {
                    LogManager.e("Received incomplete answer from server");
                }

            }
        }));
    }

    /**
     * Extracts CharSequence created from the RemoteInput associated with the intent.
     *
     * @param intent The intent containing the RemoteInput
     * @return The remote input message for the |intent| or null, if none exists.
     */
    private CharSequence getRemoteInputText(Intent intent) {
        // Returns null when the intent holds no remote-input results bundle.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput == null) return null;

        return remoteInput.getCharSequence(KEY_DIRECT_REPLY);
    }

    /**
     * Scans active notifications for a grouped summary whose id equals the type and a grouped
     * child whose tag is the type tag; only when both are found does the summary stay. For type 3,
     * an active grouped summary with id 3 plus a grouped child tagged with the type-3 tag keep the
     * summary; a summary alone gets cancelled.
     */
    private void removeGroupParent(NotificationManager manager, int type) {
        StatusBarNotification[] statusBarNotifications = manager.getActiveNotifications();
        if (statusBarNotifications == null) return;

        String parentTag = PushData.buildPushGroupTag(type);
        String childTag = PushData.buildPushTag(type);

        boolean markForRemovalParent = false;
        boolean markForRemovalChild = false;
        for (StatusBarNotification item : statusBarNotifications) {
            // Summaries are posted with the push type as their id, so the id check finds them.
            if (item.isGroup() && item.getId() == type) {
                markForRemovalParent = true;
            } else if (item.isGroup() && item.getTag().contentEquals(childTag)) {
                markForRemovalChild = true;
            }
            // The group still has children, so its parent stays
            if (markForRemovalParent && markForRemovalChild) {
                return;
            }
        }

        // Reached when the loop ends without finding both, including when nothing is active.
        manager.cancel(parentTag, type);
    }

}
