/*
 * Drives the settings screen's profile editor to change the home town through the city search,
 * then saves it. The test opens the editor and checks the loaded city, then picks a suggestion
 * from the search list. It pauses and resumes the screen, saves, and reopens the editor to read
 * the new city. A second save, with back pressed right after it, must leave the settings list
 * showing. openLocation and position serve this single test.
 */
package sk.sellevia.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.sellevia.R;
import sk.sellevia.profile.ScreenTest;

/** The home town in the settings, picked by the city search, against the stand-in. */
public class LocationTest extends ScreenTest {

    /**
     * Clicks the edit-profile entry and returns the location field only once it exists and holds
     * text, so callers can read the loaded city from it at once.
     */
    private static TextView openLocation(SettingsActivity settings) throws InterruptedException {
        await(() -> settings.findViewById(R.id.settings_edit_profile) != null);
        settings.findViewById(R.id.settings_edit_profile).performClick();
        // A one-element array lets the lambda keep the view it found, because a lambda cannot
        // assign a local variable.
        TextView[] city = new TextView[1];
        await(() -> (city[0] = settings.findViewById(R.id.location_edit)) != null && city[0].length() > 0);
        return city[0];
    }

    /** Where the suggestions list the city, or -1. */
    private static int position(ListView whispers, String city) {
        // Scans every adapter row, shown or not, and reads cursor column 1 as the city name. The
        // first match wins, and it returns -1 while the list lacks the city, for example before
        // the suggestions for "koš" arrive.
        for (int i = 0; i < whispers.getCount(); i++) {
            if (city.equals(((Cursor) whispers.getItemAtPosition(i)).getString(1))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void findsACityByNameAndSavesIt() throws Exception {
        signIn("janko", "heslo123");
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, new Intent(app(), SettingsActivity.class)).setup();
        SettingsActivity settings = screen.get();
        TextView city = openLocation(settings);
        assertEquals("Bratislava", city.getText().toString());

        settings.findViewById(R.id.location_wrapper).performClick();
        View decor = settings.getWindow().getDecorView();
        // The search action is looked up in the window's decor view, where the toolbar's menu
        // items live. Both it and the list's adapter must exist before a query is typed.
        await(() -> decor.findViewById(R.id.action_search) != null && ((ListView) settings.findViewById(R.id.listView)).getAdapter() != null);
        assertTrue(find(settings.findViewById(R.id.button_choose_wrapper), TextView.class, settings.getString(R.string.filter_location_no_pick)).isShown());
        SearchView search = (SearchView) settings.findViewById(R.id.action_search);
        search.setQuery("koš", false);
        ListView whispers = settings.findViewById(R.id.listView);
        await(() -> position(whispers, "Košice") >= 0);
        // The position is looked up again at click time, since rows can change between the wait
        // and the click.
        whispers.performItemClick(null, position(whispers, "Košice"), 0);
        await(() -> settings.findViewById(R.id.location_edit) != null
                && "Košice".equals(((TextView) settings.findViewById(R.id.location_edit)).getText().toString()));
        // A pause before saving keeps the picked city over the one loaded again on resume.
        screen.pause().resume();
        await(() -> settings.findViewById(R.id.contentWrappper).getVisibility() == View.VISIBLE);
        assertEquals("Košice", ((TextView) settings.findViewById(R.id.location_edit)).getText().toString());
        settings.findViewById(R.id.saveButton).performClick();
        // The field disappearing marks the editor closed after the save.
        await(() -> settings.findViewById(R.id.location_edit) == null);

        assertEquals("Košice", openLocation(settings).getText().toString());
        // Back, pressed after a save and before the editor goes back by itself: the settings' list stays.
        View save = settings.findViewById(R.id.saveButton);
        save.performClick();
        // The condition requires the save button to have lost its click listeners. Back is pressed
        // in that window, before the editor closes by itself.
        await(() -> !save.hasOnClickListeners());
        settings.onBackPressed();
        // Runs one second of main-looper tasks so delayed transitions finish before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.findViewById(R.id.settings_edit_profile).isShown());
        screen.pause().stop().destroy();
    }
}
