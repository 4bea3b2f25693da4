package sk.sellevia.people;

import android.util.Base64;

import org.junit.Before;

import sk.sellevia.profile.ScreenTest;

/**
 * Each test starts from the seeded stand-in, with janko signed in through the login screen; the
 * screens it starts are closed after it, so no ping or long poll of theirs signs in again later.
 */
abstract class SignedInTest extends ScreenTest {
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Before
    public void signInJanko() throws Exception {
        signIn("janko", "heslo123");
    }
}
