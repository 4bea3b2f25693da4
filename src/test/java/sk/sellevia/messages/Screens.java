/*
 * Helpers for screen tests. tab builds the home page from a given intent and selects one bottom
 * navigation item. find searches a view tree for a visible text. until polls a condition while
 * advancing the main looper's clock, so posted work and list layout get to run.
 */
package sk.sellevia.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;

/** The home page at one of its tabs, and waiting with the main looper's clock going on (lists lay out their rows). */
final class Screens {

    private Screens() {
    }

    static HomePageActivity tab(Intent home, int menuId) throws InterruptedException {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(menuId);
        until(() -> true);
        return activity;
    }

    /** The shown view under view with exactly this text, or null. */
    static android.view.View find(android.view.View view, String text) {
        // isShown requires the view and all its ancestors to be visible. contentEquals compares
        // characters, so styled text matches too.
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // The search is depth-first in child order, so the first match in drawing order is
        // returned. A view that is not a group skips the loop.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * There are at most 600 rounds, each moving the looper clock 20 ms and sleeping 20 ms, so the
     * wait ends after about 12 seconds. The condition is tested before each round and once more by
     * the assertion, so one already true returns at once.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
