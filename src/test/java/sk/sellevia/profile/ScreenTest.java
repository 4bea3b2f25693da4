package sk.sellevia.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/**
 * The area's screen tests: each starts from the seeded users, with screens started as the system
 * starts them and closed after the test once the requests they started have ended, so that none
 * signs the user in again in a later test.
 */
public abstract class ScreenTest extends SelleviaTestBase {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Each test starts from the seeded users. */
    @Before
    public void resetBackend() {
        Backend.reset();
    }

    @After
    public void closeScreens() throws Exception {
        screens.forEach(screen -> screen.pause().stop().destroy());
        waitForRequests();
        Backend.reset();
    }

    /** Runs the main thread, its delayed work included, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The screen of this type that the app started next, skipping others, once it has; set to start it. */
    protected static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            ResolveInfo target = next == null ? null : app().getPackageManager().resolveActivity(next, 0);
            found[0] = target != null && type.getName().equals(target.activityInfo.name) ? next.setClass(app(), type) : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs the user in with the prompt queued: the home page asks for the prompts, and the prompt starts its screen. */
    protected <T extends Activity> T prompted(String nick, String password, String prompt, Class<T> screen) throws InterruptedException {
        Backend.queuePrompt(nick, prompt);
        start(HomePageActivity.class, signIn(nick, password));
        return start(screen, started(screen));
    }
}
