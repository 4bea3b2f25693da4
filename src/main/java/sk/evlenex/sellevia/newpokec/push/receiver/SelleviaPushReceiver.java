/*
 * Processes app-internal push broadcasts on a new thread: ACTION_PUSH shows or clears
 * notifications, while ACTION_SUBSCRIBE and ACTION_UNSUBSCRIBE edit the shared sender-to-type mute
 * map from PushSubscriptionHolder. A push whose sender and type match the map is dropped. A push
 * with blank title and body is a clear request that deletes that sender's stored rows, then
 * cancels or rebuilds notifications. Any other push is stored and shown as a per-sender
 * notification listing up to four recent items, plus a group summary once at least two senders
 * have pushes of that type. The builder, database and mapper are created lazily on the first
 * broadcast.
 */
package sk.evlenex.sellevia.newpokec.push.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import org.jsoup.internal.StringUtil;

import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.newpokec.push.PushSubscriptionHolder;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.api.model.PushDataMaper;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;
import sk.evlenex.sellevia.newpokec.push.util.ConfigLoader;
import sk.sellevia.R;

public class SelleviaPushReceiver extends BroadcastReceiver {

    public static final String ACTION_SUBSCRIBE = "sk.sellevia.fcm.SUBSCRIBE";

    public static final String ACTION_UNSUBSCRIBE = "sk.sellevia.fcm.UNSUBSCRIBE";

    public static final String ACTION_PUSH = "sk.sellevia.fcm.PUSH";

    public static final String DATA_TYPE = "DATA_TYPE";

    public static final String DATA_SENDER_ID = "DATA_SENDER_ID";

    public static final String DATA_PUSH = "DATA_PUSH";

    /**
     * Maximum number of stored pushes per sender and type passed to the builder for one
     * notification.
     */
    private static final int INBOX_LIMIT_PER_USER = 4;

    /**
     * Selects channel creation and the platform NotificationManager on Android O and later, and
     * NotificationManagerCompat before that.
     */
    private final boolean postOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    private SelleviaPushBuilder pushBuilder;

    private PushDatabase database;

    private PushDataMaper maper;

    /**
     * Shared map from sender id to the one muted push type for that sender; a later put for the
     * same sender replaces the earlier type.
     */
    PushSubscriptionHolder mapHolder = PushSubscriptionHolder.get();

    @Override
    public void onReceive(final Context context,  final Intent intent) {
        // All work, including database queries, runs on a new thread rather than the broadcast
        // thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Log.d("push_received", "onReceive");
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // The fields live on this receiver instance, so each new instance initializes them
                // on its first broadcast.
                if (pushBuilder == null || database == null || maper == null) {
                    init(context);
                }
                if (action.contentEquals(ACTION_PUSH)) {
                    final Bundle extras = intent.getExtras();
                    // The payload is a serialized PushData stored under DATA_PUSH.
                    final PushData actualPush = (PushData) extras.getSerializable(DATA_PUSH);

                    if (isUnsubscribed(actualPush.getType(), actualPush.getSenderId())) {
                        Log.d("push_received", "Skiped Push of type " + actualPush.getType() + " from user " + actualPush.getSenderId());
                        return;
                    }

                    SelleviaPushReceiver.this.handleDataMessage(context, actualPush);
                } else if (action.contentEquals(ACTION_SUBSCRIBE)) {
                    intent.getIntExtra(DATA_TYPE, -1);
                    final int senderId = intent.getIntExtra(DATA_SENDER_ID, -1);
                    if (senderId != -1) {
                        // Subscribing removes the whole entry for the sender regardless of type;
                        // res is the previously muted type, or null if none.
                        Integer res = mapHolder.getMap().remove(senderId);
                        Log.d("push_received", "Resotred receiving Push of type " + res + " from user " + senderId);
                    }
                } else if (action.contentEquals(ACTION_UNSUBSCRIBE)) {
                    final int type = intent.getIntExtra(DATA_TYPE, -1);
                    final int senderId = intent.getIntExtra(DATA_SENDER_ID, -1);
                    // Muting needs both a type and a sender; with either at -1 the map is left
                    // unchanged.
                    if (type != -1 && senderId != -1) {
                        mapHolder.getMap().put(senderId, type);
                        Log.d("push_received", "Stop receiving Push of type " + type + " from user " + senderId);
                    }
                }
            }
        };
        thread.start();

    }

    private void init(Context context) {
        this.pushBuilder = new SelleviaPushBuilder();
        this.database = PushDatabase.getAppDatabase(context);
        this.maper = new PushDataMaper();
    }

    private boolean isUnsubscribed(int type, String senderId) {
        // A missing type or sender is never treated as muted, so the push is shown.
        if (type == -1 || senderId == null) {
            return false;
        }

        // The sender string is parsed as a long, narrowed to int and made non-negative to form the
        // map key; for example, "-42" looks up key 42.
        Integer senderIdInt = Math.abs(Long.valueOf(senderId).intValue());
        Integer res = mapHolder.getMap().get(senderIdInt);
        if (res != null && res == type) {
            return true;
        }
        return false;
    }

    private void handleNotificationMessage() {

    }

    private void handleDataMessage(Context context, PushData actualPush) {
        // The push id and type tag identify the per-sender notification that later cancels must
        // target.
        final int pushId = actualPush.buildPushId();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationManager androidNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final String parentTag = PushData.buildPushGroupTag(actualPush.getType());
        final String childTag = PushData.buildPushTag(actualPush.getType());

        final String channelId = context.getString(R.string.default_notification_channel_id);
        // Clear pushes are handled before the upsert, so they are never stored.
        if (isClearPush(actualPush)) {
            handleClearPush(context, notificationManagerCompat, androidNotificationManager, actualPush);
            return;
        }
        // Upserting first means the inbox query below already includes this push.
        database.upsert(actualPush);
        List<PushData> inbox = database.getBySenderAndType(actualPush.getSenderId(), actualPush.getType(), INBOX_LIMIT_PER_USER);

        // Re-creating a channel with an existing id does not change its importance or vibration
        // settings on Android.
        if (postOreo) {
            createNotificationChannel(context, androidNotificationManager, channelId);
        }
        Log.d("sellevia_push", "building single notification for type " + actualPush.getType() + " . Sender " + actualPush.getTitle());
        Notification singleNotification = pushBuilder.buildSingleNotification(context, actualPush, inbox);

        if (postOreo) {
            // Posted under the type tag with the push id, the same pair DirectReplyReceiver and
            // handleClearPush cancel.
            androidNotificationManager.notify(childTag, pushId, singleNotification);
        } else {
            notificationManagerCompat.notify(childTag, pushId, singleNotification);
        }

        int usersCount = database.distinctUsersByType(actualPush.getType());
        // A single sender needs no summary; with senders A and B both having type-2 pushes, the
        // count is 2 and a summary is built.
        if (usersCount <= 1) {
            return;
        }
        Log.d("sellevia_push", "building summary notification for type " + actualPush.getType());
        List<PushData> distinctPushes = database.getDistinctLatestByType(actualPush.getType());
        if (distinctPushes != null && distinctPushes.size() > 0) {
            Notification summaryNotification = pushBuilder.buildSummaryNotification(context, distinctPushes);

            if (postOreo) {
                // The summary uses the group tag and the type as its id, which removeGroupParent
                // and handleClearPush rely on.
                androidNotificationManager.notify(parentTag, actualPush.getType(), summaryNotification);
            } else {
                notificationManagerCompat.notify(parentTag, actualPush.getType(), summaryNotification);
            }
        }
    }

    /**
     * Deletes the sender's stored pushes of the type. If any rows went, it cancels that sender's
     * notification, then either cancels the summary when no sender of the type remains or rebuilds
     * it from the latest push of each remaining sender. With zero rows deleted, notifications are
     * left untouched.
     */
    private void handleClearPush(Context context, NotificationManagerCompat notificationManagerCompat, NotificationManager androidNotificationManager, PushData push) {
        final int id = push.buildPushId();
        final String childTag = PushData.buildPushTag(push.getType());
        final String parentTag = PushData.buildPushGroupTag(push.getType());
        final int rowsDeleted = database.deleteByUserAndType(push.getSenderId(), push.getType());
        if (rowsDeleted > 0) {
            if (postOreo) {
                androidNotificationManager.cancel(childTag, id);
            } else {
                notificationManagerCompat.cancel(childTag, id);
            }

            final int usersCount = database.distinctUsersCountOfType(push.getType());
            // Zero remaining senders means the group is empty, so the summary is removed and no
            // rebuild happens.
            if (usersCount == 0) {
                if (postOreo) {
                    androidNotificationManager.cancel(parentTag, push.getType());
                } else {
                    notificationManagerCompat.cancel(parentTag, push.getType());
                }
                return;
            }
            // The rebuilt summary is posted through the compat manager on every API level.
            List<PushData> distinctLatestByType = database.getDistinctLatestByType(push.getType());
            if (distinctLatestByType != null && distinctLatestByType.size() > 0 && distinctLatestByType.get(0) != null) {
                Notification notification = pushBuilder.buildSummaryNotification(context, distinctLatestByType);
                notificationManagerCompat.notify(parentTag, push.getType(), notification);
            }
        }
    }

    /**
     * Creates the high-importance channel with blue lights and a badge; vibration is enabled only
     * when the synced app config asks for it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, NotificationManager androidNotificationManager, String channelId) {
        ConfigApp configApp = ConfigLoader.getSyncedConfigApp(context);
        CharSequence name = "Sellevia";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        // Configure the notification channel.
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);

        if (configApp.isVibrateNotification()) {
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(null); //Based on system settings
        }
        mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        mChannel.setShowBadge(true);
        androidNotificationManager.createNotificationChannel(mChannel);
    }

    private boolean isClearPush(PushData data) {
        // Treats null, empty and whitespace-only values as blank, so a push with neither title nor
        // body means "clear".
        return StringUtil.isBlank(data.getBody()) && StringUtil.isBlank(data.getTitle());
    }

}
