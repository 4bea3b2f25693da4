package sk.evlenex.sellevia.newpokec.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;

public class PushDataCleaner {
    /**
     * Each cleaner has one single-thread executor, so its clears run in call order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Clear push messages from {@link NotificationManagerCompat} and storage
     *
     * @param context        having context
     * @param somebodyUserID user id of user (search by this ID)
     * @param pushType       type of push message {@link SelleviaPushBuilder.PushType}
     */
    public final void clearPushData(Context context, String somebodyUserID, int pushType) {
        // The background task keeps only objects built from the application context, not the
        // caller's context.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context.getApplicationContext());
        PushDatabase pushDatabase = PushDatabase.getAppDatabase(context.getApplicationContext());
        executor.execute(() -> {
            // With a null user id, the group notification is cancelled and all stored pushes of
            // that type are deleted. For type 3, that cancels tag "Group_3" with id 3. Otherwise
            // only that user's notification and rows are removed.
            String groupTag = "Group_" + pushType;
            int pushId = PushData.buildPushId(pushType, somebodyUserID);

            if (somebodyUserID == null) {
                notificationManager.cancel(groupTag, pushType);
            } else {
                notificationManager.cancel(pushId);
            }
            if (somebodyUserID == null) {
                pushDatabase.deleteByType(pushType);
            } else {
                pushDatabase.deleteByUserAndType(somebodyUserID, pushType);
            }
        });
    }

}
