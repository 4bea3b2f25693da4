/*
 * Exercises the home page's list of modules with Robolectric against the test backend, which is
 * reset and signed into before each test. item() finds a module by its adapter view type,
 * scrolling the list until a holder of that type is bound, and showsIn and waitFor poll for
 * content. Tests change the backend's data (visits, a verified phone, meeting votes, Plus) and
 * call pullToRefresh, which fires the swipe layout's listener through reflection, so that the page
 * fetches its modules again. Others tap tiles and check the next started activity, the web mail
 * page's URL handling and the visitors card's layout.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.RoomActivity;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/**
 * The home page: its modules over the home page socket (the group's item that applies to the user, the
 * content), pull to refresh, the meeting vote and the tiles' ways on (web mail).
 */
public class HomePageTest extends SelleviaTestBase {

    /**
     * View-type ids that the list's adapter reports. item() compares them with getItemViewType, so
     * they must equal the adapter's values.
     */
    private static final int EMAIL = 3;
    private static final int VISITORS = 4;
    private static final int MAGAZINES = 5;
    private static final int ROOMS = 6;
    private static final int WELCOME = 7;
    private static final int MEETING = 8;
    private static final int GROUP = 13;
    private static final int ADS = 14;
    private static final int BANNER = 15;

    private HomePageActivity home;
    private RecyclerView list;

    @Before
    public void openHomePage() throws Exception {
        // The backend is reset before the sign-in, so changes made by earlier tests are not
        // expected to remain.
        Backend.reset();
        // In touch mode, as on a phone; else the ad's placeholder, once clickable, takes focus and the list keeps it in view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The sign-in must lead to the home page. Its intent is then built into an activity
        // directly, with the full lifecycle run by setup().
        Intent next = signIn("janko", "heslo123");
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        list = home.findViewById(R.id.recyclerView2);
        // The greeting marks that the page has loaded for the signed-in user.
        waitFor(() -> shows(home, "Ahoj janko!"));
    }

    /** The view of the item of this type (AdapterItem.ItemType's id), scrolled into the list. */
    private View item(int typeId) throws Exception {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found view out.
        View[] found = new View[1];
        waitFor(() -> {
            int position = 0;
            // A linear search for the first position of this type. If there is none, position ends
            // at getItemCount, no holder is found and the wait keeps polling until the module
            // arrives.
            while (position < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(position) != typeId) {
                position++;
            }
            // findViewHolderForAdapterPosition returns only laid-out holders, so the list is first
            // scrolled to that position.
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The holder's type is checked again, since the holder found there may be of another
            // type if the adapter changed in the meantime.
            found[0] = holder == null || holder.getItemViewType() != typeId ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A depth-first search that returns the first RecyclerView in the tree, the view itself
     * included, or null when there is none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down, as the user refreshes it; waits until the refresh ends. */
    private SwipeRefreshLayout pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly. A renamed field would make
        // getDeclaredField throw NoSuchFieldException. The method returns at once, and callers
        // wait for the result themselves.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Waits until the item of this type shows the text. */
    private void showsIn(int typeId, String text) throws Exception {
        View view = item(typeId);
        // The text must both exist in the module's view and be visible.
        waitFor(() -> find(view, TextView.class, text) != null && find(view, TextView.class, text).isShown());
    }

    @Test
    public void pullToRefreshAsksForTheModulesAgain() throws Exception {
        View visitors = item(VISITORS);
        TextView newVisits = visitors.findViewById(R.id.textView11);
        // Before any visit and without Plus, the new-visit count is hidden and the empty teaser
        // shows in place of the visit list.
        assertEquals(View.GONE, newVisits.getVisibility());
        waitFor(() -> visitors.findViewById(R.id.noPlusEmptyInclude).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, visitors.findViewById(R.id.visitsRecyclerView).getVisibility());

        // A visit recorded at the backend appears only after the refresh, as a count of 1.
        Backend.visitProfile("zuzka", "janko");
        SwipeRefreshLayout swipe = pullToRefresh();

        waitFor(() -> newVisits.getVisibility() == View.VISIBLE && "1".contentEquals(newVisits.getText()));
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void theWelcomeCardsPhotoOpensTheOwnProfile() throws Exception {
        View photo = item(WELCOME).findViewById(R.id.imageView10);
        // A height above zero shows that the photo has been laid out before it is tapped.
        waitFor(() -> photo.isShown() && photo.getHeight() > 0);
        tap(photo);
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then takes
        // it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ProfilActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAVerifiedPhoneTheGroupAsksToVerifyIt() throws Exception {
        showsIn(GROUP, "Over si telefónne číslo");
    }

    @Test
    public void showsAMagazineABannerAndTheContentItemsInTurn() throws Exception {
        showsIn(MAGAZINES, "Kam na výlet cez víkend");
        View card = item(BANNER);
        ImageView banner = card.findViewById(R.id.bannerImage);
        waitFor(() -> banner.getDrawable() != null && banner.getWidth() > 0 && banner.getHeight() > 0);
        // The card's width, and the height the 320x100 picture's proportions give.
        assertEquals(card.getWidth() - card.getPaddingLeft() - card.getPaddingRight(), banner.getWidth());
        // The last argument allows 1 pixel for integer rounding. For example, a 335-pixel width
        // gives 335 * 100 / 320 = 104.
        assertEquals(banner.getWidth() * 100 / 320, banner.getHeight(), 1);

        // After the phone is verified, the group module must show the content named in each
        // following step, one refresh apiece.
        Backend.verifyPhone("janko", "+421905123456");
        pullToRefresh();
        showsIn(GROUP, "Ako napísať prvú správu");
        showsIn(GROUP, app().getString(R.string.profile_show_more_text));
        pullToRefresh();
        View campaign = item(GROUP).findViewById(R.id.campaignLayout);
        // Robolectric's WebView keeps no laid-out size; its measured height is the card's.
        waitFor(() -> campaign.isShown() && campaign.findViewById(R.id.banner_browser).getMeasuredHeight() > 0);
        pullToRefresh();
        showsIn(GROUP, "Stretnutia naživo každý piatok");
    }

    @Test
    public void theEmailTileOpensWebMailWithAOneTimeLogin() throws Exception {
        // Waits until the shared notification info holds a mail URL before the tile is clicked.
        waitFor(() -> SelleviaNotificationInfoManager.getInstance().getEmailUrl() != null);
        item(EMAIL).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Robolectric only records the intent, so the web mail screen is built from it here.
        SinglePageActivity mail = Robolectric.buildActivity(SinglePageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> mail.findViewById(R.id.register_webview) != null && shadowOf((WebView) mail.findViewById(R.id.register_webview)).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf((WebView) mail.findViewById(R.id.register_webview)).getLastLoadedUrl());
        assertEquals("posta.sellevia.example", page.getHost());
        // A missing otlt parameter gives null, and isEmpty then throws, which fails the test as
        // well.
        assertFalse(page.getQueryParameter("otlt").isEmpty());

        // When the page falls to the login, the retry signs in again at the last mail page with a uri=, never at
        // another site's page that a link in a mail opened, though its address holds a uri= too.
        WebView mailPage = mail.findViewById(R.id.register_webview);
        WebViewClient client = shadowOf(mailPage).getWebViewClient();
        // The order matters: the retry must go back to the first address, the mail page, and not
        // to the other site's address seen after it.
        client.shouldOverrideUrlLoading(mailPage, "https://posta.sellevia.example/?uri=inbox");
        client.shouldOverrideUrlLoading(mailPage, "https://www.other.test/clanok?uri=1");
        client.shouldOverrideUrlLoading(mailPage, "https://prihlasenie.azet.example/");
        // Idles the main looper so that any retry load posted by the client runs before the last
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Uri retry = Uri.parse(shadowOf(mailPage).getLastLoadedUrl());
        assertEquals("posta.sellevia.example", retry.getHost());
        assertEquals("inbox", retry.getQueryParameter("uri"));

        // A touch on the page leaves the mail as it is; the title, white, lies on the coloured bar, and a touch on the bar goes back.
        tap(mailPage);
        tap(mailPage);
        assertTrue(!mail.isFinishing() && mailPage.isShown());
        TextView title = mail.findViewById(R.id.ab_main_title);
        View bar = mail.findViewById(R.id.toolbar);
        waitFor(() -> title.isShown() && title.getWidth() > 0 && title.getHeight() > 0 && title.getCurrentTextColor() == Color.WHITE);
        assertSame(bar, title.getParent());
        // The cast assumes a ColorDrawable background. Its colour must differ from white so that
        // the white title stays readable.
        assertNotEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        tap(bar);
        // A tap on the bar finishes the mail screen.
        assertTrue(mail.isFinishing());
    }

    @Test
    public void aMeetingVoteWithoutAProfilePhotoAsksForOne() throws Exception {
        View meeting = item(MEETING);
        waitFor(() -> meeting.findViewById(R.id.imageView16).isShown());
        meeting.findViewById(R.id.imageView16).performClick();
        // The photo chooser is added as a fragment under this tag.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG") != null);
    }

    @Test
    public void theListOpensAtItsTopAndTheMeetingCardShowsACandidateOnlyWhenThereIsOne() throws Exception {
        // Waits until the banner type appears in the adapter, then checks that the list still sits
        // at its top, with a scroll offset of 0.
        waitFor(() -> IntStream.range(0, list.getAdapter().getItemCount()).anyMatch(p -> list.getAdapter().getItemViewType(p) == BANNER));
        assertEquals(0, list.computeVerticalScrollOffset());
        View meeting = item(MEETING);
        waitFor(() -> "zuzka".contentEquals(((TextView) meeting.findViewById(R.id.textView25)).getText()) && meeting.findViewById(R.id.imageView16).isShown());
        // The description must not contain a null value turned into text.
        assertFalse(((TextView) meeting.findViewById(R.id.textView24)).getText().toString().contains("null"));

        // After a negative vote for the only candidate, the card shows its empty title and hides
        // every candidate view listed below.
        Backend.voteInMeeting("janko", "zuzka", false);
        pullToRefresh();
        showsIn(MEETING, app().getString(R.string.hp_meeting_empty_title));
        for (int id : new int[]{R.id.imageView14, R.id.textView24, R.id.imageView15, R.id.imageView16}) {
            // item() is called for each id, since the refresh may have bound the card to another
            // holder.
            assertFalse(item(MEETING).findViewById(id).isShown());
        }
    }

    @Test
    public void theVisitorsTileOffersPlusAndARoomOpensIt() throws Exception {
        // Without Plus, the visitors tile leads to the Plus promotion.
        item(VISITORS).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(PlusPromoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // So does the ad slot's close control, which shows its picture.
        View close = item(ADS).findViewById(R.id.close_ad_btn);
        waitFor(() -> close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        tap(close);
        assertEquals(PlusPromoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The rooms module holds its own nested RecyclerView, which recycler() digs out of the
        // module's view.
        RecyclerView rooms = recycler(item(ROOMS));
        waitFor(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room's intent must carry extras.
        assertFalse(room.getExtras().isEmpty());
    }

    /** Without Plus the card shows the count and the Plus teaser, no visitor; a Plus user sees them side by side, the last to come first. */
    @Test
    public void theVisitorsCardShowsSeveralVisitorsSideBySideToAPlusUser() throws Exception {
        Backend.visitProfile("zuzka", "janko");
        Backend.visitProfile("peter", "janko");
        pullToRefresh();
        View card = item(VISITORS);
        ImageView teaser = card.findViewById(R.id.imageView7);
        // Without Plus, two visits show as the count 2 with the teaser, and the visit list stays
        // empty.
        waitFor(() -> "2".contentEquals(((TextView) card.findViewById(R.id.textView11)).getText()) && teaser.isShown());
        assertTrue(teaser.getWidth() > 0 && teaser.getHeight() > 0);
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.visitsRecyclerView)).getAdapter().getItemCount());
        assertEquals(app().getString(R.string.hp_visitors_desc_multiple), ((TextView) card.findViewById(R.id.textView9)).getText().toString());

        Backend.setPlus("janko", true);
        // zuzka came first and comes back last: her (girl's) avatar leads.
        Backend.visitProfile("zuzka", "janko");
        pullToRefresh();
        RecyclerView visits = item(VISITORS).findViewById(R.id.visitsRecyclerView);
        waitFor(() -> visits.isShown() && visits.getAdapter().getItemCount() == 2 && visits.findViewHolderForAdapterPosition(0) != null);
        ImageView first = (ImageView) visits.findViewHolderForAdapterPosition(0).itemView;
        // getCreatedFromResId tells which drawable resource Robolectric loaded, here the girl
        // avatar in the first place.
        waitFor(() -> first.getDrawable() != null && shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.ic_bg_avatar_girl_circle);
        RecyclerView.ViewHolder second = visits.findViewHolderForAdapterPosition(1);
        // Side by side: the second avatar starts at or after the first one's right edge and ends
        // within the list's width.
        assertTrue(second != null && second.itemView.getLeft() >= first.getRight() && second.itemView.getRight() <= visits.getWidth());
    }

    /**
     * The stand-in never answers the trial module, so the card stays hidden in the group; its taps hold their words,
     * its complete checklist's part too (the tap that leaves the card: "Zavrieť").
     */
    @Test
    public void theTrialCardsTapsHaveTheirWords() throws Exception {
        View group = item(GROUP);
        // Pairs of a view id and the string id its text must equal.
        int[][] taps = {{R.id.textView36, R.string.trial_verification_title}, {R.id.textView37, R.string.trial_photo},
                {R.id.textView38, R.string.interested_go_to_profile}, {R.id.textView39, R.string.plus_info_activate}};
        for (int[] tap : taps) {
            assertEquals(app().getString(tap[1]), ((TextView) group.findViewById(tap[0])).getText().toString());
        }
        // group.findViewById returns the first match in the tree, so the close text is read inside
        // plusTrialSuccess itself.
        assertEquals(app().getString(R.string.close),
                ((TextView) group.findViewById(R.id.plusTrialSuccess).findViewById(R.id.textView39)).getText().toString());
    }
}
