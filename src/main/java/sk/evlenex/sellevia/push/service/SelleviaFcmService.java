/*
 * Routes Firebase Cloud Messaging traffic for the signed-in user. onCreate builds the mapper and
 * other helpers before any message arrives, and onMessageReceived needs that mapper. A data
 * message is turned into PushData and sent as an explicit broadcast to SelleviaPushReceiver when
 * its receiver id matches the signed user's id. A mismatched id, a missing message, a missing
 * SignedUserApi or a user flagged to log off makes the service delete the device's push token
 * through SelleviaPushServiceHelper. New tokens are handed to App.sendPushToken.
 */
package sk.evlenex.sellevia.push.service;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.newpokec.push.api.model.PushData;
import sk.evlenex.sellevia.newpokec.push.api.model.PushDataMaper;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;
import sk.evlenex.sellevia.newpokec.push.receiver.SelleviaPushReceiver;
import sk.evlenex.sellevia.push.util.SelleviaPushServiceHelper;

/**
 * Forwards data pushes addressed to the signed-in user to SelleviaPushReceiver as a broadcast. In
 * every other case except a notification payload or an empty data map, it deletes the push token.
 */
public class SelleviaFcmService extends FirebaseMessagingService {

    private static final int INBOX_LIMIT_PER_USER = 4;

    public static final String BUNDLE_PUSH_DATA = "BUNDLE_PUSH_DATA";

    /**
     * Evaluated once per service instance: true on API level 26 or higher.
     */
    private final boolean postOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    private SelleviaPushBuilder pushBuilder;

    private PushDatabase database;
    private PushDataMaper maper;
    @Override
    public void onCreate() {
        super.onCreate();

        pushBuilder = new SelleviaPushBuilder();
        database = PushDatabase.getAppDatabase(getApplicationContext());
        maper = new PushDataMaper();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Fetched anew for every message, so a sign-out between two messages is seen by the next
        // one.
        SignedUserApi signedUserApi = App.getsInstance().getSignedUserApi();
            // All three checks must pass; if any fails, control goes to the else branch, which
            // deletes the token.
            if ((remoteMessage != null) && (signedUserApi!=null) && !signedUserApi.getSignedUser().ismShouldLogOff()) {

                // A notification payload wins over data: a message carrying both never reaches the
                // mapping and broadcast path.
                if (remoteMessage.getNotification() != null) {
                    handleNotificationMessage();
                } else if (remoteMessage.getData().size() > 0) {

                    PushData actualPush = maper.map(remoteMessage.getData());
                    // A push without a receiver is only recorded as a Crashlytics log line and
                    // dropped, and the token is kept.
                    if(actualPush.getReceiverId()==null){
                        FirebaseCrashlytics.getInstance().log("SelleviaPush actualPush.getReceiverId() == null "+actualPush.toString());
                        return;
                    }
                    // The id becomes a long, intValue keeps its low 32 bits, and abs removes the
                    // sign. For example, -42 becomes 42 and then matches user 42.
                    int abs = Math.abs(Long.valueOf(actualPush.getReceiverId()).intValue());
                    if (signedUserApi.getSignedUser().getmUserId()==abs) {


                        // An explicit intent targets the receiver class directly, so no implicit
                        // matching on the action is needed to deliver it.
                        Intent intent = new Intent(getApplicationContext(), SelleviaPushReceiver.class);
                        intent.setAction("sk.sellevia.fcm.PUSH");
                        // putExtra accepts the PushData object only because it is Parcelable or
                        // Serializable; the receiver reads it under the key "DATA_PUSH".
                        intent.putExtra("DATA_PUSH", actualPush);
                        sendBroadcast(intent);
                    } else {

                        //nepatri push dotycnemu uzivatelovi
                        SelleviaPushServiceHelper.deleteToken(getApplicationContext());

                    }

                }
            }else {
                // Reached when the message is null, no SignedUserApi exists, or the signed user
                // must log off.
                SelleviaPushServiceHelper.deleteToken(getApplicationContext());

            }
        }




    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The backend learns the new token; App registers it only for a signed-in user.
        App.getsInstance().sendPushToken(s);
    }

    private void handleNotificationMessage() {


    }

}
