package sk.sellevia.people;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Each test starts from the seeded stand-in, with janko signed in through the login screen. */
abstract class SignedInTest extends SelleviaTestBase {
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Before
    public void signInJanko() throws Exception {
        Backend.reset();
        signIn("janko", "heslo123");
    }

    /** Like waitFor, with the main looper's clock running too: the lists load after a delay, and images batch theirs. */
    static void whileRunning(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
