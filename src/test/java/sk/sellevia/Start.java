/*
 * Walks the app from its launch intent through at most eight screens, building each one from the
 * intent the previous screen started, and saves a drawing of each as a numbered PNG. When
 * sellevia.user is set, the first screen with a login field gets those credentials, is saved again
 * after the submit, and the user is then cleared so later login screens are left alone. The screen
 * counter runs across the whole walk, so the files sort in the order the screens appeared.
 */
package sk.sellevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app as its manifest starts it, against the backend
 * stand-in, and saves a PNG of each screen it shows under target/screens. Given
 * -Dsellevia.user and -Dsellevia.password it signs in through the login screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends SelleviaTestBase {

    private static final File SCREENS = new File("target/screens");
    /**
     * Count of saved pictures; save increments it before use, so the first file is numbered 01.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        String user = System.getProperty("sellevia.user");
        String password = System.getProperty("sellevia.password");
        // The walk stops when a screen starts nothing next, which leaves intent null, or after
        // eight screens, so two screens that open each other cannot loop forever.
        for (int i = 0; intent != null && i < 8; i++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // The real sleep gives work on other threads time to post its results; waitFor with an
            // always-true condition then runs the main queue once, so those results are on screen
            // before it is drawn.
            Thread.sleep(1000);
            waitFor(() -> true);
            save(activity);
            if (user != null && activity.findViewById(R.id.login_name) != null) {
                submitLogin(activity, user, password);
                save(activity);
                // Clearing the user makes the login happen at most once per walk.
                user = null;
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // For example, the third picture of LoginActivity is saved as 03-LoginActivity.png.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
