package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** Starts the backend stand-in and signs a seeded user in through the login screen, as a user would. */
final class Signed {

    private Signed() {
    }

    static void in(String nick, String password) throws Exception {
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        Backend.reset();
        eu.inloop.azetlogin.Ids ids = eu.inloop.azetlogin.Ids.getInstance();
        Backend.registerApp(ids.getAppId(), ids.getApiKey());
        // A fresh install as far as the reset backend knows: the login asks for a new instance key.
        eu.inloop.azetlogin.AuthUtil.removeInstanceIdAndKey(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(nick);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // Signed in, the login screen opens the home page; that start is taken off the queue here.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomePageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(nick, SignedSelleviaUser.get(RuntimeEnvironment.getApplication()).getAzetLogin());
    }

    /** Runs the main looper, its clock going on, until the condition holds; network answers arrive from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean shown(View v) {
        return v != null && v.isShown();
    }
}
