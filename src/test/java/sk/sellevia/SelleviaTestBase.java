package sk.sellevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.Ids;
import eu.inloop.azetlogin.retrofit.RequestScheduler;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.sellevia.backend.Backend;

/**
 * Base of the tests that run the app as its manifest starts it (App, then its activities), against
 * the backend stand-in: the stand-in runs, the sellevia.backend setting points the app at it, and
 * the stand-in knows the keys the app signs with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SelleviaTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
    }

    @Before
    public void registerApp() {
        Backend.registerApp(Ids.getInstance().getAppId(), Ids.getInstance().getApiKey());
    }

    /**
     * The test's screens would stay resumed into the next test, and with them the App's long poll
     * and their long-poll receivers, which act on the next test's events (e.g. reading its new
     * messages): they go to the background.
     */
    private static void stopScreens() {
        for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            controllerOf(a).pause().stop();
        }
    }

    /** The controller that drives the screen through its lifecycle, as the system would. */
    protected static org.robolectric.android.controller.ActivityController<?> controllerOf(Activity a) {
        return org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(a), "controller");
    }

    /** The test's requests end before the next test, whose reset session they would otherwise sign out. */
    protected static void waitForRequests() throws Exception {
        Object[][] pools = {{RequestScheduler.class, "REST", null}, {RequestScheduler.class, "SINGLE", null},
                {TaskExecutor.class, "executor", TaskExecutor.get()}};
        for (Object[] p : pools) {
            java.lang.reflect.Field field = ((Class<?>) p[0]).getDeclaredField((String) p[1]);
            field.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(p[2]);
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        }
    }

    /**
     * The login library and the signed user are process-wide; the next test's App sets them up
     * anew. So is the crouton queue, whose showing crouton would otherwise hold back the next
     * test's croutons, and the picture cache of App's Picasso, where a link can mean another picture once
     * the next test resets the stand-in.
     */
    @After
    public void clearSingletons() throws Exception {
        stopScreens();
        waitForRequests();
        Crouton.cancelAllCroutons();
        PicassoUtils.clearCache();
        for (Class<?> c : new Class<?>[]{AuthUtil.class, Ids.class, SignedSelleviaUser.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread's queue until the condition holds, for at most 20 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** A finger's tap at the middle of the view's place on the screen: a touch down and up dispatched to its window. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's tap at x, y of the view's window: a touch down and up dispatched to it. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's drag over the list from x, y by dx, dy, then a second for it to settle; a frame
     * every 16 ms, drawn as a screen draws it, for the swipe controls that act from their drawing.
     */
    protected static void drag(View list, int x, int y, int dx, int dy) {
        Bitmap screen = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 90; i++) {
            if (i <= 30) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float step = Math.min(i, 10) / 10f;
                list.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, action, x + dx * step, y + dy * step, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.draw(new Canvas(screen));
        }
    }

    /** Fills in the login screen and taps its button; waits until it signed in or showed an error. */
    protected static void submitLogin(Activity login, String nick, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_name)).setText(nick);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.isFinishing() || login.findViewById(R.id.loaderWrapper).getVisibility() != View.VISIBLE);
    }

    /** Signs the seeded user in through the login screen; returns the screen it opened next. */
    protected static Intent signIn(String nick, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, nick, password);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Whether some text view of the screen (croutons included) shows the text. */
    protected static boolean shows(Activity activity, CharSequence text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text.toString()) != null;
    }

    /** The first view under root that is of the type and shows the text, or null. */
    protected static <T extends TextView> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the text view shows all its words as a user reads them: on one line as wide as they need, within its box. */
    protected static boolean showsInFull(TextView text) {
        Layout words = text.getLayout();
        return text.isShown() && words != null && words.getLineCount() == 1
                && Layout.getDesiredWidth(text.getText(), text.getPaint()) <= words.getWidth()
                && words.getWidth() <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()
                && words.getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom();
    }

    /** A small photo, as a camera or another user's client makes it. */
    protected static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Whether the view shows a picture loaded from its link, not a placeholder from the app's resources (no resource id: -1, 0 with native graphics). */
    protected static boolean showsLoadedPicture(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() <= 0;
    }
}
