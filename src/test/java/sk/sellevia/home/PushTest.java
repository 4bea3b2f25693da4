/*
 * Hands FCM RemoteMessages built in the test straight to SelleviaFcmService and checks what
 * reaches the NotificationManager shadow and the Room push database. The tests then fire the
 * posted notifications' delete, reply and content intents and check the effect. A test signs in
 * and waits for a user id so that pushes can be addressed to that user or to another. Mutes go
 * through a broadcast to SelleviaPushReceiver, and token registration is checked through
 * FirebasePrefs and the signed user's flag. The database is closed and its instance dropped after
 * every test, so each test starts with an empty store.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.NotificationActivity;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.PushSubscriptionHolder;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.observer.PushRegistrationObserver;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;
import sk.evlenex.sellevia.newpokec.push.io.prefs.FirebasePrefs;
import sk.evlenex.sellevia.newpokec.push.receiver.DirectReplyReceiver;
import sk.evlenex.sellevia.newpokec.push.receiver.SelleviaPushReceiver;
import sk.evlenex.sellevia.push.service.SelleviaFcmService;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Pushes as FCM hands them to the app's messaging service: shown, muted, replied to, tapped; and the push token the service learns. */
public class PushTest extends SelleviaTestBase {

    /** The push database stays open process-wide; the next test's app opens its own. */
    @After
    public void closePushDatabase() {
        // Closing before destroyInstance leaves no open handle behind once the singleton is
        // dropped; the next getAppDatabase then builds a new instance.
        PushDatabase.getAppDatabase(app()).close();
        PushDatabase.destroyInstance();
    }

    private int signedUserId() throws Exception {
        // Building HomePageActivity is what loads the signed user; the wait polls until its id
        // turns positive.
        Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        waitFor(() -> app().getSignedUserApi().getSignedUser().getmUserId() > 0);
        return app().getSignedUserApi().getSignedUser().getmUserId();
    }

    /** Room answers off the main thread only. */
    private static int stored() {
        // The one-element array lets the lambda hand its result out; join makes the write visible
        // before it is read.
        int[] count = new int[1];
        Thread query = new Thread(() -> count[0] = PushDatabase.getAppDatabase(app()).getAll().size());
        query.start();
        try {
            query.join();
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so stored can be called inside waitFor lambdas
            // without a throws clause.
            throw new IllegalStateException(e);
        }
        return count[0];
    }

    private static RemoteMessage push(int receiverId, String title, String body) {
        // The default sender 1002 is the same id that subscribe mutes and unmutes.
        return push(receiverId, 1002, title, body);
    }

    private static RemoteMessage push(int receiverId, int senderId, String title, String body) {
        Bundle data = new Bundle();
        data.putString("receiverId", String.valueOf(receiverId));
        data.putString("senderId", String.valueOf(senderId));
        // Every push has type 1, matching the DATA_TYPE that subscribe broadcasts, so mutes apply
        // to these pushes.
        data.putString("type", "1");
        // The current time stamps each push; pushes sent within the same millisecond share a
        // timestamp, which is why the stacking test sleeps between two pushes.
        data.putString("timestamp", String.valueOf(System.currentTimeMillis()));
        data.putString("title", title);
        data.putString("groupTitle", "Nové správy");
        data.putString("body", body);
        data.putString("anonymous", "false");
        return new RemoteMessage(data);
    }

    @Test
    public void aPushForTheSignedUserIsShownUntilDismissed() throws Exception {
        int me = signedUserId();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        SelleviaFcmService service = Robolectric.setupService(SelleviaFcmService.class);

        // The first push is addressed to another user id (me + 1), so only the second, addressed
        // to the signed user, may be shown and stored.
        service.onMessageReceived(push(me + 1, "peter", "Ahoj"));
        service.onMessageReceived(push(me, "zuzka", "Ahoj Janko"));
        // Waiting for exactly one notification also proves the push to the other user added none.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ahoj Janko", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, stored());

        // Sending deleteIntent plays the user dismissing the notification, and its stored row must
        // then disappear.
        shown.deleteIntent.send();
        waitFor(() -> stored() == 0);
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedUser() throws Exception {
        signedUserId();
        Robolectric.setupService(SelleviaFcmService.class).onNewToken("fcm-token-1");
        // A new token counts as registered only once FirebasePrefs holds it and the signed user is
        // flagged as push-registered.
        waitFor(() -> "fcm-token-1".equals(FirebasePrefs.getInstance(app()).getActualToken()));
        assertTrue(SignedSelleviaUser.get(app()).isPushRegistered());
    }

    @Test
    public void aTokenTheServerRefusesIsNotStored() throws Exception {
        signIn("janko", "heslo123");
        // This minimal JSON sets the pushToken module's result to false, the server's refusal.
        PushRegResponseData refused = new Gson().fromJson("{\"modules\":{\"pushToken\":{\"result\":false}}}", PushRegResponseData.class);
        // Calling onNext directly skips the network call; the token the observer was built with
        // must then be neither stored nor marked registered.
        new PushRegistrationObserver("fcm-token-2").onNext(refused);
        assertNull(FirebasePrefs.getInstance(app()).getActualToken());
        assertFalse(SignedSelleviaUser.get(app()).isPushRegistered());
    }

    @Test
    public void aSendersPushesStackInOneNotificationNewestFirst() throws Exception {
        int me = signedUserId();
        SelleviaFcmService service = Robolectric.setupService(SelleviaFcmService.class);
        service.onMessageReceived(push(me, "zuzka", "Ahoj"));
        waitFor(() -> stored() == 1 && shown().size() == 1);
        // The 5 ms pause gives the second push a later timestamp than the first, so newest-first
        // is well defined.
        Thread.sleep(5);
        service.onMessageReceived(push(me, "zuzka", "Si tam?"));
        waitFor(() -> "Si tam?".equals(String.valueOf(shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
        // Both bodies from the same sender end up as inbox lines of one notification, with the
        // newer body on top.
        assertEquals("[Si tam?, Ahoj]", Arrays.toString(shown().get(0).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
    }

    private static List<Notification> shown() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Mutes or unmutes zuzka's messages, as the push receiver is told to. */
    private static void subscribe(String action) throws Exception {
        // The broadcast carries type 1 and sender 1002, the same fields push sets, so the mute
        // matches those pushes.
        app().sendBroadcast(new Intent(action).setClass(app(), SelleviaPushReceiver.class)
                .putExtra(SelleviaPushReceiver.DATA_TYPE, 1).putExtra(SelleviaPushReceiver.DATA_SENDER_ID, 1002));
        // The holder's map lists muted senders: unsubscribing must add 1002 and subscribing must
        // remove it, and the wait checks whichever applies.
        boolean muted = action.equals(SelleviaPushReceiver.ACTION_UNSUBSCRIBE);
        waitFor(() -> PushSubscriptionHolder.get().getMap().containsKey(1002) == muted);
    }

    @Test
    public void aMutedSenderIsSilentUntilUnmuted() throws Exception {
        int me = signedUserId();
        SelleviaFcmService service = Robolectric.setupService(SelleviaFcmService.class);
        subscribe(SelleviaPushReceiver.ACTION_UNSUBSCRIBE);
        service.onMessageReceived(push(me, 1002, "zuzka", "Ahoj Janko"));
        service.onMessageReceived(push(me, 1003, "peter", "Čau"));
        waitFor(() -> shown().size() == 1);
        assertEquals("peter", shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Only the push that was shown was stored; the muted sender's push left no row.
        assertEquals(1, stored());

        subscribe(SelleviaPushReceiver.ACTION_SUBSCRIBE);
        service.onMessageReceived(push(me, 1002, "zuzka", "Ahoj Janko"));
        // After unmuting, the same sender's next push must be shown as well, which also brings a
        // group summary.
        waitFor(() -> shown().size() == 3); // zuzka's, peter's and the summary of the two
        assertEquals(2, stored());
    }

    @Test
    public void aDirectReplyIsSentAndTheNotificationGoes() throws Exception {
        int me = signedUserId();
        Robolectric.setupService(SelleviaFcmService.class).onMessageReceived(push(me, "zuzka", "Ahoj Janko"));
        waitFor(() -> shown().size() == 1);
        // The first action is the reply; its RemoteInputs carry the key DirectReplyReceiver reads
        // the text under.
        Notification.Action reply = shown().get(0).actions[0];
        Bundle text = new Bundle();
        text.putCharSequence(DirectReplyReceiver.KEY_DIRECT_REPLY, "Ahoj Zuzka");
        Intent typed = new Intent();
        // addResultsToIntent packs the typed text under the remote input's key, as the system does
        // for a real inline reply.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);

        // The filled intent is sent along with the PendingIntent so the receiver gets the reply
        // text; success shows a toast and removes the notification.
        reply.actionIntent.send(app(), 0, typed);
        waitFor(() -> "RP odoslaná".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown().isEmpty());
    }

    @Test
    public void tappingAPushOpensTheSendersMessages() throws Exception {
        int me = signedUserId();
        // The message is stored on the backend first, so the chat opened by the tap has it to
        // list.
        Backend.sendMessage("zuzka", "janko", "Ahoj Janko");
        Robolectric.setupService(SelleviaFcmService.class).onMessageReceived(push(me, "zuzka", "Ahoj Janko"));
        waitFor(() -> shown().size() == 1);

        Intent tap = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        // Each step of the lookup may still be null while fragments attach and load, so the wait
        // keeps polling. It passes only when a row of the list is an RpData whose text is the
        // pushed message.
        waitFor(() -> {
            Fragment root = screen.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName());
            Fragment chat = root == null ? null : root.getChildFragmentManager().findFragmentByTag(RpCurrentFragment.class.getName());
            ListView messages = chat == null || chat.getView() == null ? null : chat.getView().findViewById(R.id.rp_list);
            for (int i = 0; messages != null && i < messages.getAdapter().getCount(); i++) {
                if (messages.getAdapter().getItem(i) instanceof RpData && "Ahoj Janko".equals(((RpData) messages.getAdapter().getItem(i)).getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theSummaryShowsEachSendersNewestMessage() throws Exception {
        int me = signedUserId();
        SelleviaFcmService service = Robolectric.setupService(SelleviaFcmService.class);
        service.onMessageReceived(push(me, 1002, "zuzka", "Ahoj Janko"));
        // Waiting for each row keeps the first sender's two pushes stored in order before the
        // second sender's push arrives.
        waitFor(() -> stored() == 1);
        service.onMessageReceived(push(me, 1002, "zuzka", "Ideš von?"));
        waitFor(() -> stored() == 2);
        service.onMessageReceived(push(me, 1003, "peter", "Čau"));
        // The second sender's push is what turns the notifications into a group with a summary.
        waitFor(() -> shown().stream().anyMatch(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0));
        Notification summary = shown().stream().filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0).findFirst().get();
        CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // The order of the summary's lines isn't fixed, so the test picks the line that starts
        // with the first sender's title; it must carry that sender's newer body.
        assertEquals("zuzka Ideš von?", lines[lines[0].toString().startsWith("zuzka") ? 0 : 1].toString());
    }
}
