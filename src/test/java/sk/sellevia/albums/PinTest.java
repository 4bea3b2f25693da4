/*
 * Drives the PIN lock through Robolectric. Before each test the base class signs in the seeded
 * user. The tests then open screens with its helpers, tap the digit wrappers and read the saved
 * PIN back through PinHandler. setPin walks the settings switch, the setup screen and the two
 * matching entries a PIN needs. The other tests check that a mismatch or an early back stores
 * nothing, that a locked app sends sharing and album screens to PinActivity, and that three wrong
 * entries return RESULT_LOGOUT, clear the PIN and lead to the login.
 */
package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.GalleriesActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.fragments.dialogs.RestartAppInfoDialog;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.library.pin.PinActivity;
import sk.sellevia.library.pin.handlers.PinHandler;

/** The PIN lock: set from the settings, asked for when the app comes back, and a sign-out after three wrong tries. */
public class PinTest extends Signed {

    /**
     * Indexed by digit value, because type() maps a character to its position with c - '0'. The
     * order must therefore follow the digits: '7' - '0' = 7 picks sevenWrapper.
     */
    private static final int[] DIGITS = {R.id.zeroWrapper, R.id.oneWrapper, R.id.twoWrapper, R.id.threeWrapper,
            R.id.fourWrapper, R.id.fiveWrapper, R.id.sixWrapper, R.id.sevenWrapper, R.id.eightWrapper, R.id.nineWrapper};

    /**
     * Runs before each test, so every test here starts signed in through the login screen.
     */
    @Before
    public void signInJanko() throws Exception {
        in("janko", "heslo123");
    }

    private static void type(Activity pin, String digits) {
        // Only the characters 0 to 9 are valid. Any other character gives an index below 0 or
        // above 9 and throws ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) {
            pin.findViewById(DIGITS[c - '0']).performClick();
        }
        // Advances the main looper's clock after all the clicks, so work posted with a delay of up
        // to 600 ms runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String storedPin() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Reads the PIN stored for the application's current id. The tests treat an empty string
        // as no PIN set.
        return new PinHandler(app).loadPin(app.getId()).getPin();
    }

    /** Turns the PIN on in the settings and types it twice on the setup screen the switch opens. */
    private void setPin(String pin) {
        // Section 0 of the settings holds the PIN switch.
        SettingsActivity settings = settings(0);
        settings.findViewById(R.id.settings_pin).performClick();
        Intent setup = shadowOf(settings).getNextStartedActivity();
        // Robolectric only records the started intent. getNextStartedActivity takes it from the
        // queue, and start() builds the PinActivity from it by hand.
        assertEquals(PinActivity.class.getName(), setup.getComponent().getClassName());
        PinActivity pinActivity = start(PinActivity.class, setup);
        // The setup takes the PIN twice. Only a matching second entry lets the screen finish, as
        // twoDifferentEntriesSetNoPin shows.
        type(pinActivity, pin);
        type(pinActivity, pin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pinActivity.isFinishing());
    }

    private GalleriesActivity myAlbums() {
        return albums(GalleriesFragment.newArgs(true));
    }

    @Test
    public void aLockedAppAsksForThePinBeforeSharingToAnAlbum() {
        ((App) RuntimeEnvironment.getApplication()).setLocked(true);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareActivityAlbums.class)
                .putStringArrayListExtra(ShareActivityAlbums.SHARE_URI, new java.util.ArrayList<>());
        ShareActivityAlbums albums = start(ShareActivityAlbums.class, share);
        Intent lock = shadowOf(albums).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        PinActivity pin = start(PinActivity.class, lock);
        // Unlike the setup, the unlock screen offers a logout.
        assertTrue(shown(pin.findViewById(R.id.logoutWrapper)));
    }

    @Test
    public void twoDifferentEntriesSetNoPin() {
        SettingsActivity settings = settings(0);
        settings.findViewById(R.id.settings_pin).performClick();
        PinActivity pinActivity = start(PinActivity.class, shadowOf(settings).getNextStartedActivity());
        type(pinActivity, "1234");
        type(pinActivity, "4321");
        // A mismatched confirmation keeps the setup open and leaves the stored PIN empty.
        assertFalse(pinActivity.isFinishing());
        assertEquals("", storedPin());
    }

    @Test
    public void backRightAfterTheFirstEntryClosesTheSetup() {
        SettingsActivity settings = settings(0);
        settings.findViewById(R.id.settings_pin).performClick();
        // Built as a controller rather than through start(), so the test can drive pause, stop and
        // destroy itself after the back press.
        ActivityController<PinActivity> setup = Robolectric.buildActivity(PinActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        for (int digit : new int[]{R.id.oneWrapper, R.id.twoWrapper, R.id.threeWrapper, R.id.fourWrapper}) {
            setup.get().findViewById(digit).performClick();
        }
        setup.get().onBackPressed();
        assertTrue(setup.get().isFinishing());
        // Runs the rest of the lifecycle and idles the looper, so the check below covers whatever
        // the screen does while it closes.
        setup.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", storedPin());
    }

    @Test
    public void theRightPinUnlocksAndThreeWrongOnesSignOut() throws InterruptedException {
        setPin("2468");
        assertFalse(storedPin().isEmpty());

        // Back after more than four seconds (the lock reads the wall clock): a screen asks for the PIN.
        Thread.sleep(4100);
        // The albums screen, opened after the pause, must launch the lock by itself.
        Intent lock = shadowOf(myAlbums()).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        PinActivity unlock = start(PinActivity.class, lock);
        type(unlock, "2468");
        // The right PIN closes the unlock screen straight away.
        assertTrue(unlock.isFinishing());

        Thread.sleep(4100);
        GalleriesActivity later = myAlbums();
        PinActivity wrong = start(PinActivity.class, shadowOf(later).getNextStartedActivity());
        type(wrong, "1111");
        type(wrong, "2222");
        // Two wrong entries leave the screen open. The third one ends it with RESULT_LOGOUT and
        // clears the stored PIN.
        assertFalse(wrong.isFinishing());
        type(wrong, "3333");
        assertEquals(PinActivity.RESULT_LOGOUT, shadowOf(wrong).getResultCode());
        assertEquals("", storedPin());

        // Robolectric does not deliver activity results by itself. receiveResult hands
        // RESULT_LOGOUT to the albums screen, which must then open the login.
        shadowOf(later).receiveResult(lock, PinActivity.RESULT_LOGOUT, null);
        Intent login = shadowOf(later).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aNewPinWithTheRestartPutOffHidesTheNextScreenFromScreenshots() {
        setPin("2468");
        // Setting a new PIN makes the home page offer a restart. If the user puts it off, the next
        // screen must still carry FLAG_SECURE.
        HomePageActivity home = start(HomePageActivity.class, new Intent(app(), HomePageActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up with the dialog class's name as its tag. If the dialog isn't shown, the cast
        // or getDialog() throws and the test fails.
        DialogFragment restart = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(RestartAppInfoDialog.class.getName());
        restart.getDialog().findViewById(R.id.restart_app_late).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int flags = myAlbums().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
