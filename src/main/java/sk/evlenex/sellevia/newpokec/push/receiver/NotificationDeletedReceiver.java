/*
 * Runs when a push notification is dismissed and removes its stored records. onReceive reads the
 * type and sender id from the extras. It deletes only that sender's pushes of the type, or every
 * push of the type when no sender id is present. The delete runs on a new thread and logs how many
 * rows went. Without extras it does nothing.
 */
package sk.evlenex.sellevia.newpokec.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;

public class NotificationDeletedReceiver extends BroadcastReceiver {

    public static final String TAG = "NotificationDelReceiver";

    public static String KEY_PUSHDATA = "KEY_PUSHDATA";

    public static final String KEY_SENDER_ID = "KEY_SENDER_ID";

    public static final int REQUEST_CODE_DISMISS = 123;

    public static final String KEY_TYPE = "KEY_TYPE";

    public static final String KEY_TIMESTAMP = "KEY_TIMESTAMP";

    @Override
    public void onReceive(Context context,  Intent intent) {
        Log.d(TAG, "onReceive");
        //retrieving the push extras
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        final PushDatabase database = PushDatabase.getAppDatabase(context.getApplicationContext());

        // getInt yields 0 when KEY_TYPE is absent, so a missing type deletes rows of type 0.
        final int type = extras.getInt(KEY_TYPE);
        final String senderId = extras.getString(KEY_SENDER_ID);
        extras.getLong(KEY_TIMESTAMP);

        // The database work runs off the broadcast thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                int res = -1;
                // With no sender id, the dismissal is treated as clearing the whole type, for
                // example a group summary.
                if (senderId == null) {
                    res = database.deleteByType(type);
                } else {
                    res = database.deleteByUserAndType(senderId, type);
                }
                Log.d(TAG, "deleted " + res + " records");

            }
        };
        thread.start();


    }
}
