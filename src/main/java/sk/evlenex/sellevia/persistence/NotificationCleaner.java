/*
 * Removes stored push records and their visible system notifications, either for a whole type or
 * for one sender within a type. Each method does its work on a new background thread and returns
 * at once. Rows are read before they are deleted because each notification id is rebuilt from the
 * stored type and sender. The group summary is cancelled with the type's group tag and the type
 * itself as its id.
 */
package sk.evlenex.sellevia.persistence;

import android.app.NotificationManager;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;

public class NotificationCleaner {

    public static void clearNotificationsByType(Context context, int type){


        Thread t = new Thread() {
            public void run() {
                super.run();
                PushDatabase db = PushDatabase.getAppDatabase(context.getApplicationContext());

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                List<PushData> notifications = db.getAllByType(type);
                db.deleteByType(type);

                String pushTag = PushData.buildPushTag(type);
                String pushGroupTag = PushData.buildPushGroupTag(type);

                // Runs synchronously on this background thread, because no scheduler is given.
                Observable.fromIterable(notifications)
                        .subscribe(data -> {
                            notificationManager.cancel(pushTag, PushData.buildPushId(data.getType(), data.getSenderId()));
                        });

                notificationManager.cancel(pushGroupTag,type);
            }
        };
        t.start();
    }

    public static void clearNotificationsByUserType(Context context, int type, int oponentId){


        Thread t = new Thread() {
            public void run() {
                super.run();
                PushDatabase db = PushDatabase.getAppDatabase(context.getApplicationContext());

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The sender is matched by its id in string form.
                List<PushData> notifications = db.getBySenderAndType(String.valueOf(oponentId), type, 0);
                db.deleteByUserAndType(String.valueOf(oponentId), type);

                String pushTag = PushData.buildPushTag(type);
                String pushGroupTag = PushData.buildPushGroupTag(type);

                Observable.fromIterable(notifications)
                        .subscribe(data -> {
                            notificationManager.cancel(pushTag, PushData.buildPushId(data.getType(), data.getSenderId()));
                        });

                // Counted after the delete, so the group summary stays while another sender of
                // this type still has stored rows, e.g. a count of 2 keeps it and 0 removes it.
                int count = db.distinctUsersCountOfType(type);

                if(count == 0){
                    notificationManager.cancel(pushGroupTag,type);
                }
            }
        };
        t.start();
    }
}
