package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.NotificationActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase;
import sk.evlenex.sellevia.newpokec.push.io.prefs.FirebasePrefs;
import sk.evlenex.sellevia.push.service.SelleviaFcmService;
import sk.sellevia.SelleviaTestBase;

/** Pushes as FCM hands them to the app's messaging service, and the push token the service learns. */
public class PushTest extends SelleviaTestBase {

    private int signedUserId() throws Exception {
        Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        waitFor(() -> app().getSignedUserApi().getSignedUser().getmUserId() > 0);
        return app().getSignedUserApi().getSignedUser().getmUserId();
    }

    /** Room answers off the main thread only. */
    private static int stored() throws Exception {
        int[] count = new int[1];
        Thread query = new Thread(() -> count[0] = PushDatabase.getAppDatabase(app()).getAll().size());
        query.start();
        query.join();
        return count[0];
    }

    private static RemoteMessage push(int receiverId, String title, String body) {
        Bundle data = new Bundle();
        data.putString("receiverId", String.valueOf(receiverId));
        data.putString("senderId", "1002");
        data.putString("type", "1");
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

        service.onMessageReceived(push(me + 1, "peter", "Ahoj"));
        service.onMessageReceived(push(me, "zuzka", "Ahoj Janko"));
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ahoj Janko", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, stored());

        shown.deleteIntent.send();
        waitFor(() -> {
            try {
                return stored() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedUser() throws Exception {
        signedUserId();
        Robolectric.setupService(SelleviaFcmService.class).onNewToken("fcm-token-1");
        waitFor(() -> "fcm-token-1".equals(FirebasePrefs.getInstance(app()).getActualToken()));
        assertTrue(SignedSelleviaUser.get(app()).isPushRegistered());
    }
}
