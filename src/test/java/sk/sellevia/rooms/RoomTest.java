package sk.sellevia.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import sk.evlenex.sellevia.activity.FriendsActivity;
import sk.evlenex.sellevia.activity.RoomActivity;
import sk.evlenex.sellevia.activity.rooms.SettingsPrivateRoomActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsRootFragment;
import sk.evlenex.sellevia.roomcore.util.Ids;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** A room as the navigator opens it (routes 34 and 115), live over the stand-in's socket.io server. */
public class RoomTest extends SelleviaTestBase {

    /** From the seeded rooms: a ban of one test would keep the next one out of its room. */
    @Before
    public void registerRoomsApp() {
        Backend.reset();
        Ids ids = Ids.getInstance(app());
        Backend.registerApp(ids.getAppId(), ids.getApiKey());
    }

    private RoomActivity open(int idRoom, String name) throws Exception {
        signIn("janko", "heslo123");
        Intent intent = new Intent(app(), RoomActivity.class).putExtra("idRoom", idRoom).putExtra("nameRoom", name);
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void sendsAMessageAndSeesItHiddenLive() throws Exception {
        Backend.uploadProfilePhoto("janko", png(), "image/png");
        RoomActivity room = open(1, "Pokec");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        // The room takes live messages once it loads its own, 300 ms after it opens; the test's clock stands still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText input = room.findViewById(R.id.inputEditText);
        // The keyboard offers Send, which the input takes as the send icon's touch.
        EditorInfo keyboard = new EditorInfo();
        input.onCreateInputConnection(keyboard);
        assertEquals(EditorInfo.IME_ACTION_SEND, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        // The refresh strip and the reply bar wait to be called for; their icons, and the emoji button's, are there.
        assertFalse(room.findViewById(R.id.btn_refresh).isShown() || room.findViewById(R.id.inputRemoveReplyButton).isShown());
        assertTrue(hasPicture(room.findViewById(R.id.ic_refresh_btn)) && hasPicture(room.findViewById(R.id.inputEmojiButton)));
        input.setText("Ahoj všetci");
        tap(room.findViewById(R.id.inputSendButton));
        View list = room.findViewById(R.id.messages);
        waitFor(() -> input.length() == 0 && row(list, "Ahoj všetci") != null);
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        Backend.sendRoomMessage("zuzka", 1, "Ahoj Janko");
        // On a phone's screen both senders' messages show at once, each row as tall as its content,
        // each with its sender's photo that the stand-in holds, not the placeholder.
        waitFor(() -> row(list, "Ahoj Janko") != null);
        for (View row : new View[]{row(list, "Ahoj všetci"), row(list, "Ahoj Janko")}) {
            assertTrue(row != null && row.getHeight() < list.getHeight());
            ImageView avatar = row.findViewById(R.id.iconUser);
            waitFor(() -> onScreen(row.findViewById(R.id.message)) && onScreen(avatar) && showsPhoto(avatar));
        }

        // A slow 100dp swipe to the right on her message answers it; the reply's close icon cancels that.
        View her = row(list, "Ahoj Janko");
        drag(list, 10, her.getTop() + her.getHeight() / 2, 300, 0);
        View removeReply = room.findViewById(R.id.inputRemoveReplyButton);
        waitFor(() -> removeReply.isShown() && hasPicture(removeReply));
        tap(removeReply);
        waitFor(() -> !removeReply.isShown() && !room.findViewById(R.id.inputReplyNick).isShown());
        // Scrolled back to older messages, the user is offered the newest one by the arrow.
        for (int i = 0; i < 8; i++) {
            String text = "Správa " + i;
            Backend.sendRoomMessage("zuzka", 1, text);
            waitFor(() -> find(list, TextView.class, text) != null);
        }
        drag(list, 10, 10, 0, list.getHeight() - 20);
        Backend.sendRoomMessage("zuzka", 1, "Posledná");
        View goBottom = room.findViewById(R.id.goBottomButton);
        waitFor(() -> goBottom.isShown() && hasPicture(goBottom));
        tap(goBottom);
        waitFor(() -> find(list, TextView.class, "Posledná") != null && !list.canScrollVertically(1));

        Backend.hideRoomMessage(1, "1");
        waitFor(() -> !shows(room, "Ahoj všetci"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void aMessageSwipedAcrossTheRowIsAnsweredAndStaysInTheList() throws Exception {
        RoomActivity room = open(1, "Pokec");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Backend.sendRoomMessage("zuzka", 1, "Ahoj Janko");
        View list = room.findViewById(R.id.messages);
        waitFor(() -> row(list, "Ahoj Janko") != null);
        View her = row(list, "Ahoj Janko");
        drag(list, 10, her.getTop() + her.getHeight() / 2, list.getWidth() - 20, 0);
        waitFor(() -> room.findViewById(R.id.inputRemoveReplyButton).isShown());
        // Once answered, her message slides back into its place.
        waitFor(() -> row(list, "Ahoj Janko") != null && row(list, "Ahoj Janko").getTranslationX() == 0
                && onScreen(row(list, "Ahoj Janko").findViewById(R.id.message)));
    }

    /**
     * "@zu" offers zuzka, who wrote in the room. The filter works it out on its own thread (here run
     * as that thread runs it), and the list it feeds changes only when the main thread takes the result.
     */
    @Test
    public void aMentionOffersTheUserWhoWrote() throws Exception {
        RoomActivity room = open(1, "Pokec");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Backend.sendRoomMessage("zuzka", 1, "Ahoj Janko");
        waitFor(() -> row(room.findViewById(R.id.messages), "Ahoj Janko") != null);
        AutoCompleteTextView input = room.findViewById(R.id.inputEditText);
        ListAdapter mentions = input.getAdapter();
        ReflectionHelpers.callInstanceMethod(((Filterable) mentions).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "@zu"));
        assertEquals(0, mentions.getCount());
        input.append("@zu");
        waitFor(() -> mentions.getCount() == 1);
        View offer = mentions.getView(0, null, (ViewGroup) input.getRootView());
        assertEquals("zuzka", ((TextView) offer.findViewById(R.id.itemName)).getText().toString());
    }

    @Test
    public void anEmptyRoomOffersTheFriendsAndARoomWithMessagesDoesNot() throws Exception {
        RoomActivity room = open(2, "Hudba");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> room.findViewById(R.id.empty_room_message).isShown());
        assertTrue(shows(room, room.getString(R.string.show_friends)));
        room.findViewById(R.id.show_friend_button).performClick();
        assertEquals(FriendsActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        EditText input = room.findViewById(R.id.inputEditText);
        input.setText("Ahoj");
        room.findViewById(R.id.inputSendButton).performClick();
        waitFor(() -> input.length() == 0 && shows(room, "Ahoj") && room.findViewById(R.id.messages).isShown());
        assertFalse(room.findViewById(R.id.empty_room_message).isShown());
        RoomActivity again = Robolectric.buildActivity(RoomActivity.class, room.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> shows(again, "Ahoj") && again.findViewById(R.id.messages).isShown());
        assertFalse(again.findViewById(R.id.empty_room_message).isShown());
    }

    @Test
    public void aBanShowsTheBanDialog() throws Exception {
        RoomActivity room = open(1, "Pokec");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        Backend.banInRoom("janko", 1, 10);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("banAccessDialog") != null);
    }

    @Test
    public void theOwnerOfAPrivateRoomLetsAUserIn() throws Exception {
        SettingsPrivateRoomActivity settings = ownRoomSettings().get();
        // The white save icon shows on a bar of the primary colour.
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.findViewById(R.id.action_save) != null && toolbar.findViewById(R.id.action_save).isShown()
                && toolbar.findViewById(R.id.action_save).getWidth() > 0 && toolbar.findViewById(R.id.action_save).getHeight() > 0);
        assertEquals(settings.getColor(R.color.primary), ((ColorDrawable) toolbar.getBackground()).getColor());
        openAccessSearch(settings);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zuzka", true);
        waitFor(() -> shows(settings, settings.getString(R.string.add_to_room_success)));
    }

    @Test
    public void theOwnersSearchStillAddsAUserAfterComingBack() throws Exception {
        ActivityController<SettingsPrivateRoomActivity> controller = ownRoomSettings();
        SettingsPrivateRoomActivity settings = controller.get();
        openAccessSearch(settings);
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The owner leaves the app on the search screen and comes back to it.
        controller.pause().stop().restart().resume();
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zuzka", true);
        waitFor(() -> shows(settings, settings.getString(R.string.add_to_room_success)));
    }

    /** Opens the settings of a new private room of janko's from the room's menu. */
    private ActivityController<SettingsPrivateRoomActivity> ownRoomSettings() throws Exception {
        int id = Backend.addOwnRoom("janko", "Čajovňa", true);
        RoomActivity room = open(id, "Čajovňa");
        waitFor(() -> room.findViewById(R.id.inputEditText) != null && room.findViewById(R.id.inputEditText).isEnabled());
        shadowOf(room).clickMenuItem(R.id.action_settings);
        return Robolectric.buildActivity(SettingsPrivateRoomActivity.class, shadowOf(room).getNextStartedActivity()).setup();
    }

    /** Goes from the room settings to the search for a user to let in. */
    private void openAccessSearch(SettingsPrivateRoomActivity settings) throws Exception {
        waitFor(() -> settings.findViewById(R.id.allowWrapper).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.allowWrapper).performClick();
        waitFor(() -> settings.findViewById(R.id.add_button) != null);
        settings.findViewById(R.id.add_button).performClick();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
    }

    @Test
    public void theHubShowsTheFavouriteRooms() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_room);
        // The hidden home tab lists rooms too: look in the rooms tab's own list.
        waitFor(() -> rooms(home) != null && find(rooms(home), TextView.class, "Pokec") != null);
        assertTrue(find(rooms(home), TextView.class, home.getString(R.string.title_favorits_rooms)) != null);
    }

    /**
     * Whether the avatar ends on the sender's clear photo that png() makes, not on the solid
     * placeholder: Glide cross-fades from the placeholder into a loaded photo, and decodes the
     * placeholder itself too, so the placeholder is no resource drawable there.
     */
    private static boolean showsPhoto(ImageView avatar) {
        Drawable shown = avatar.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap photo = ((BitmapDrawable) shown).getBitmap();
        return photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2) == Color.TRANSPARENT;
    }

    private static boolean hasPicture(View view) {
        return ((ImageView) view).getDrawable() != null;
    }

    /** Whether the view is on the screen, at least in part. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The list's row that shows the text, or null. */
    private static View row(View list, String text) {
        View row = find(list, TextView.class, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View rooms(HomePageActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(ChatRoomsRootFragment.class.getName());
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.rooms_recycler_view);
    }
}
