/*
 * Tests the rooms tab of HomePageActivity and the screens it opens. Before each test the Backend
 * is reset and the rooms app's id and key are registered with it. hub starts the home page,
 * switches the bottom navigation to rooms and waits until the rooms tab's own list shows Pokec.
 * Each test then taps views or menu items and polls with waitFor. Screens the hub starts are taken
 * as intents with getNextStartedActivity and built by hand. Favourite changes are checked through
 * Backend.favouriteRooms once the screens have sent them.
 */
package sk.sellevia.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.activity.rooms.CreateChatRoomActivity;
import sk.evlenex.sellevia.activity.rooms.SettingFavoriteRoomsActivity;
import sk.evlenex.sellevia.activity.rooms.SettingsActivity;
import sk.evlenex.sellevia.activity.rooms.ShowUsersActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsFragment;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsRootFragment;
import sk.evlenex.sellevia.roomcore.fragments.rooms.SearchChatRoomsFragment;
import sk.evlenex.sellevia.roomcore.util.Ids;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The rooms tab: search, a category's rooms, a room's people, creating a room (its hint shown until dismissed) and reordering and removing favourites, from the hub. */
public class HubTest extends SelleviaTestBase {

    @Before
    public void registerRoomsApp() {
        // The reset comes first so that the id and key registered next land on the fresh backend
        // state.
        Backend.reset();
        Ids ids = Ids.getInstance(app());
        Backend.registerApp(ids.getAppId(), ids.getApiKey());
    }

    private static HomePageActivity hub() throws Exception {
        // Uses the intent from signIn for janko, the user whose favourites the tests set and read.
        return hub(signIn("janko", "heslo123"));
    }

    /**
     * A null intent, as the hint test passes, starts the home page without the sign-in intent.
     */
    private static HomePageActivity hub(Intent intent) throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_room);
        // The home tab, hidden behind, lists the rooms too: wait for the rooms tab's own list, filled once its socket is up.
        waitFor(() -> listShows(home, ChatRoomsRootFragment.class, "Pokec"));
        return home;
    }

    /** Whether the rooms list of the fragment under the tag shows the text. */
    private static boolean listShows(HomePageActivity home, Class<?> fragment, String text) {
        // Fragments are found by their class name as tag. Until the fragment and its view exist
        // the check returns false, so waitFor keeps polling instead of failing.
        Fragment screen = home.getSupportFragmentManager().findFragmentByTag(fragment.getName());
        return screen != null && screen.getView() != null
                && find(screen.getView().findViewById(R.id.rooms_recycler_view), TextView.class, text) != null;
    }

    @Test
    public void searchFindsARoomByItsName() throws Exception {
        HomePageActivity home = hub();
        Toolbar toolbar = home.getSupportFragmentManager().findFragmentByTag(ChatRoomsRootFragment.class.getName())
                .requireView().findViewById(R.id.toolbar);
        // Each ImageButton child of the toolbar is clicked. The test then waits for the search
        // view to appear.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> home.findViewById(R.id.search_view_room) != null);
        // Robolectric filters at once, before the screen keeps the query it filters by: type in two steps.
        ((SearchView) home.findViewById(R.id.search_view_room)).setQuery("h", false);
        ((SearchView) home.findViewById(R.id.search_view_room)).setQuery("hud", false);
        waitFor(() -> listShows(home, SearchChatRoomsFragment.class, "Hudba"));
        // Checked only after Hudba shows, so the filter for "hud" has already been applied when
        // Film is found absent.
        assertFalse(listShows(home, SearchChatRoomsFragment.class, "Film"));
    }

    @Test
    public void aCategoryListsAllItsRooms() throws Exception {
        // The hub shows a category's first three rooms.
        for (String name : new String[]{"Čaj", "Káva", "Víno", "Pivo"}) {
            // Four own rooms exceed the three the hub shows for a category, so Pivo, the fourth,
            // can only appear in the category's full list.
            Backend.addOwnRoom("zuzka", name, false);
        }
        HomePageActivity home = hub();
        RecyclerView list = home.findViewById(R.id.rooms_recycler_view);
        // Scrolling to four items before the end brings the own-rooms header into view, so it is
        // bound and can be found by its text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 4);
        waitFor(() -> shows(home, "Vlastné miestnosti"));
        click(home, "Vlastné miestnosti");
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ChatRoomsFragment.class.getName()) != null);
        RecyclerView rooms = home.getSupportFragmentManager().findFragmentByTag(ChatRoomsFragment.class.getName())
                .requireView().findViewById(R.id.rooms_recycler_view);
        // Position 3 is the fourth room, Pivo, which the category list shows only once it is
        // scrolled into view.
        rooms.scrollToPosition(3);
        waitFor(() -> listShows(home, ChatRoomsFragment.class, "Pivo"));
    }

    @Test
    public void createsARoom() throws Exception {
        HomePageActivity home = hub();
        shadowOf(home).clickMenuItem(R.id.action_createRoom);
        CreateChatRoomActivity create = Robolectric.buildActivity(CreateChatRoomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.nameRoomText)).setText("Čajovňa");
        shadowOf(create).clickMenuItem(R.id.action_create);
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The result carries the id the backend gave the room, 6, together with the name typed in.
        assertEquals(6, shadowOf(create).getResultIntent().getIntExtra("idRoom", 0));
        assertEquals("Čajovňa", shadowOf(create).getResultIntent().getStringExtra("nameRoom"));
    }

    @Test
    public void theHintOpensRoomCreationAndOnceDismissedStaysAway() throws Exception {
        HomePageActivity home = hub();
        View hint = home.findViewById(R.id.hintWelcome);
        waitFor(hint::isShown);
        hint.performClick();
        // Tapping the hint starts room creation.
        assertEquals(CreateChatRoomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A later start: the user is still signed in.
        HomePageActivity again = hub(null);
        // The hint stays hidden on a later start once it has been dismissed.
        assertFalse(again.findViewById(R.id.hintWelcome).isShown());
    }

    @Test
    public void theFavouritesPageReordersAndRemovesFavourites() throws Exception {
        // janko starts with favourites 1, 2 and 3, in that order.
        Backend.setFavouriteRooms("janko", 1, 2, 3);
        HomePageActivity home = hub();
        home.findViewById(R.id.favoriteTitleGroup).performClick();
        // The user taps edit on the page showing its favourites: an answer still on its way would reach the edit screen mid-drag.
        waitFor(() -> listShows(home, ChatRoomsFragment.class, "Film"));
        shadowOf(home).clickMenuItem(R.id.action_editFavoriteRoom);
        SettingFavoriteRoomsActivity edit = Robolectric.buildActivity(SettingFavoriteRoomsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(edit, "Film"));
        RecyclerView list = edit.findViewById(R.id.favorite_rooms);
        View item = list.getChildAt(0), onto = list.getChildAt(1);
        // Drags the first row from its centre by the offset between the first and second rows,
        // which swaps them, so the order sent becomes 2, 1, 3.
        drag(list, (int) (item.getX() + item.getWidth() / 2f), (int) (item.getY() + item.getHeight() / 2f),
                (int) (onto.getX() - item.getX()), (int) (onto.getY() - item.getY()));
        waitFor(() -> Backend.favouriteRooms("janko").equals(List.of(2, 1, 3)));
        // Removing the row at position 0 (room 2 after the swap) and leaving the page sends 1, 3.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconRemoveWrapper).performClick();
        edit.onBackPressed();
        waitFor(() -> Backend.favouriteRooms("janko").equals(List.of(1, 3)));
    }

    @Test
    public void aRoomTakesAFavouritesPlaceAfterThePageIsRecreated() throws Exception {
        Backend.addOwnRoom("zuzka", "Čaj", false);
        Backend.addOwnRoom("zuzka", "Káva", false);
        // Six favourites, rooms 2 to 7, so the list is full.
        Backend.setFavouriteRooms("janko", 2, 3, 4, 5, 6, 7);
        HomePageActivity home = hub();
        home.getSupportFragmentManager().findFragmentByTag(ChatRoomsRootFragment.class.getName()).requireView()
                .findViewWithTag("Pokec").performClick();
        // With six favourites the heart, once they are loaded, opens the page to pick the one Pokec replaces.
        waitFor(() -> {
            // The menu click is repeated on every poll because a click made before the favourites
            // load opens nothing. peekNextStartedActivity leaves the intent in place for
            // getNextStartedActivity below.
            shadowOf(home).clickMenuItem(R.id.action_favoriteRooms);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        ActivityController<SettingFavoriteRoomsActivity> page = Robolectric.buildActivity(SettingFavoriteRoomsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> shows(page.get(), "Hudba"));
        // E.g. a rotation.
        page.recreate();
        // After the recreate the list has to load again before a row can be tapped.
        waitFor(() -> shows(page.get(), "Hudba"));
        tap(((RecyclerView) page.get().findViewById(R.id.favorite_rooms)).getChildAt(0));
        // Tapping the first row, room 2, puts Pokec, id 1, in its place and keeps the other five
        // in order.
        waitFor(() -> Backend.favouriteRooms("janko").equals(List.of(1, 3, 4, 5, 6, 7)));
    }

    @Test
    public void aRoomsPeopleItemListsItsUsers() throws Exception {
        HomePageActivity home = hub();
        home.getSupportFragmentManager().findFragmentByTag(ChatRoomsRootFragment.class.getName()).requireView()
                .findViewWithTag("Pokec").performClick();
        // Entering the room is complete once the message field exists and is enabled.
        waitFor(() -> home.findViewById(R.id.inputEditText) != null && home.findViewById(R.id.inputEditText).isEnabled());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(CurrentChatRootFragment.class.getName()).requireView().getBackground());
        shadowOf(home).clickMenuItem(R.id.action_showPeople);
        ShowUsersActivity people = Robolectric.buildActivity(ShowUsersActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list is asked for 300 ms after entering the room; the test's clock stands still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> shows(people, "janko"));

        // A nick picked to tag goes back to the room.
        people.addTagToTextMessage("janko");
        // Picking a nick to tag finishes the people screen with RESULT_OK and puts the nick under
        // keyTagUser.
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());
        assertEquals("janko", shadowOf(people).getResultIntent().getStringExtra(CurrentChatRootFragment.keyTagUser));
    }

    @Test
    public void theRoomsSettingsShowTheirTitleAndItems() throws Exception {
        // Called only for the sign-in and rooms setup it performs; the home page it returns is not
        // used.
        hub();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Nastavenia miestností", String.valueOf(((Toolbar) settings.findViewById(R.id.toolbar)).getTitle()));
        waitFor(() -> {
            TextView favourites = settings.findViewById(R.id.favoriteRoomSettings);
            return favourites != null && favourites.isShown() && favourites.getText().toString().equals("Obľúbené miestnosti");
        });

        // Its favourites row opens the favourite rooms' page, a moment after the tap.
        settings.findViewById(R.id.favoriteRoomSettings).performClick();
        // Idling 190 ms covers the delay between the tap and the start of the favourites page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(190));
        Intent favourites = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingFavoriteRoomsActivity.class.getName(), favourites.getComponent().getClassName());
        // Building the page from the started intent checks that it starts from that intent.
        Robolectric.buildActivity(SettingFavoriteRoomsActivity.class, favourites).setup();
    }

    /** Taps the item that shows the text. */
    private static void click(Activity activity, String text) {
        // Takes the first view whose shown text matches, then climbs to the nearest ancestor with
        // a click listener, so a tap on a row's label reaches the row itself.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
