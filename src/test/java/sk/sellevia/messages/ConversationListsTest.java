/*
 * Exercises the home page's messages tab through its three list pages: conversations, first
 * messages from new senders, and the archive. Backend prepares users, messages and Plus state
 * before each sign-in, and every test first calls Backend.reset, so no test depends on another's
 * data. The static helpers find the tab's root fragment, its RpConversations pages by
 * ConversationType, and the screens shown over them, always by class-name fragment tags.
 * ConversationTest reuses messagesTab, listed, list and over. The tests pair page index 1 with
 * first messages and 2 with the archive.
 */
package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.report.ReportActivity;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.fragments.ActivatePlusFragment;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpFromNewRootFragment;
import sk.evlenex.sellevia.fragments.RpConversations;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;
import sk.sellevia.plus.ReportTest;

/** The messages tab of the home page: conversations, first messages from new senders, the archive [Plus]. */
public class ConversationListsTest extends SelleviaTestBase {

    /**
     * Builds and sets up a fresh activity on each call. A second call with the same intent
     * therefore gives a new home page that loads again from Backend.
     */
    static HomePageActivity messagesTab(Intent home) throws InterruptedException {
        return messagesTab(Robolectric.buildActivity(HomePageActivity.class, home).setup());
    }

    /**
     * Selects the messages item of the bottom navigation and returns once RpRootFragment is
     * registered under its class name, the tag that root and over also rely on.
     */
    static HomePageActivity messagesTab(ActivityController<HomePageActivity> home) throws InterruptedException {
        HomePageActivity activity = home.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_rp);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName()) != null);
        return activity;
    }

    /** Whether the tab's list holds someone with the nick (the screen may be too short to show the row). */
    static boolean listed(HomePageActivity activity, RpRootFragment.ConversationType type, String nick) {
        // Reads the adapters rather than the shown rows, so a row scrolled off screen still
        // counts. A page with no view yet is skipped, and rows that are not UserFull are ignored,
        // so the result stays false until the page exists and has loaded the nick.
        Fragment root = activity.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName());
        for (Fragment page : root.getChildFragmentManager().getFragments()) {
            if (page instanceof RpConversations && ((RpConversations) page).getConversationType() == type && page.getView() != null) {
                ListView list = page.getView().findViewById(R.id.rp_list);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    Object row = list.getAdapter().getItem(i);
                    if (row instanceof UserFull && nick.equals(((UserFull) row).getNick())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static Fragment root(HomePageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName());
    }

    /** The screen the messages tab shows over its lists (a new conversation, first messages, a conversation). */
    static Fragment over(HomePageActivity activity, Class<? extends Fragment> type) {
        // Returns null unless the fragment is both added and has a view. A fragment still tagged
        // but removed, or one without a view, counts as closed, and tests wait for null to see a
        // screen go away.
        Fragment f = root(activity).getChildFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && f.getView() != null ? f : null;
    }

    /**
     * Runs the toolbar's menu action directly, without opening the menu.
     */
    static void menu(HomePageActivity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar_rp_root)).getMenu().performIdentifierAction(item, 0);
    }

    static void page(HomePageActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.pager_layout)).setCurrentItem(page);
    }

    static ListView list(HomePageActivity activity, RpRootFragment.ConversationType type) {
        // get() throws if no page of that type exists yet, so callers first wait on listed for
        // that type.
        return root(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RpConversations && ((RpConversations) f).getConversationType() == type)
                .findFirst().get().getView().findViewById(R.id.rp_list);
    }

    /** Long-presses the first row of the list, as the user opens its actions dialog, and returns the dialog's view. */
    static View actions(HomePageActivity activity, RpRootFragment.ConversationType type) throws InterruptedException {
        ListView list = list(activity, type);
        // The first data row follows the list headers. With one header, for example, the row is at
        // position 1, and its item id comes from the same position.
        int row = list.getHeaderViewsCount();
        // The long-click listener is called directly with a null view, the way the list would call
        // it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getAdapter().getItemId(row));
        // The condition requires the latest dialog to be showing, so an older closed dialog is not
        // mistaken for the actions dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void removesAConversationThroughItsActions() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        Intent home = signIn("janko", "heslo123");
        HomePageActivity activity = messagesTab(home);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));

        Screens.find(actions(activity, RpRootFragment.ConversationType.Conversations), app().getString(R.string.action_remove_conversation)).performClick();
        // The removal must show in this page's list before the server is checked again.
        waitFor(() -> !listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));
        // A message to zuzka and a fresh home page follow. zuzka appearing proves the list was
        // loaded again, so peter's absence then comes from the server, not from a stale list.
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        HomePageActivity again = messagesTab(home);
        waitFor(() -> listed(again, RpRootFragment.ConversationType.Conversations, "zuzka"));
        assertFalse(listed(again, RpRootFragment.ConversationType.Conversations, "peter"));
    }

    @Test
    public void theNetworkErrorShowsInFullBelowTheToolbarAndTabs() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        Intent home = signIn("janko", "heslo123");
        // Points the backend setting at port 9 on the loopback address. The finally block restores
        // Backend.start() so later tests reach their server again.
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        try {
            HomePageActivity activity = messagesTab(home);
            View screen = root(activity).requireView();
            waitFor(() -> screen.findViewById(R.id.crouton_retry_text) != null && screen.findViewById(R.id.crouton_retry_text).isShown());
            TextView words = screen.findViewById(R.id.crouton_retry_text);
            // showsInFull needs the text's layout, which exists only after a layout pass.
            waitFor(() -> words.getLayout() != null);
            assertEquals("Nastala chyba. Skús to znova.", words.getText().toString());
            assertTrue(showsInFull(words));
            View tabs = activity.findViewById(R.id.tab_root);
            int[] message = new int[2];
            int[] tabsAt = new int[2];
            ((View) words.getParent()).getLocationInWindow(message);
            tabs.getLocationInWindow(tabsAt);
            // The message's container must start at or below the tabs' bottom edge. With the tabs
            // at y 100 and 48 high, for example, it must start at 148 or lower.
            assertTrue(message[1] >= tabsAt[1] + tabs.getHeight());

            // A touch on the words stays on the message (the ad slot under it opens nothing); its refresh picture retries.
            tap(words);
            // No started activity proves the touch stayed on the message.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The backend is restored before the refresh tap, so the retry can load peter. The
            // wait then needs both his row and the message gone.
            System.setProperty(BackendSetting.PROPERTY, Backend.start());
            tap(screen.findViewById(R.id.crouton_refresh));
            waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter") && !words.isShown());
        } finally {
            System.setProperty(BackendSetting.PROPERTY, Backend.start());
        }
    }

    @Test
    public void theActionsDialogOpensTheProfile() throws Exception {
        Backend.reset();
        Backend.sendMessage("zuzka", "janko", "Ahoj, som Zuzka");
        HomePageActivity activity = messagesTab(signIn("janko", "heslo123"));
        page(activity, 1);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.FromNew, "zuzka"));

        TextView nick = actions(activity, RpRootFragment.ConversationType.FromNew).findViewById(R.id.user_nick);
        // The wait needs the nick filled in and laid out with a height, so the tap lands on it.
        waitFor(() -> "zuzka".contentEquals(nick.getText()) && nick.getHeight() > 0);
        tap(nick);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent the nick's tap started, here the profile screen.
        assertEquals(ProfilActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void listsConversationsAndFirstMessagesFromNewSenders() throws Exception {
        Backend.reset();
        Backend.addUser("eva", "heslo999", 2, 25, "Nitra");
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        Backend.sendMessage("eva", "janko", "Ahoj, poznáme sa?");
        HomePageActivity activity = messagesTab(signIn("janko", "heslo123"));

        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));
        page(activity, 1);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.FromNew, "eva"));
        // The wait needs Backend to report janko's long poll as open, so zuzka's message, sent
        // next, must arrive through that poll rather than the first load.
        waitFor(() -> Backend.polling("janko"));
        Backend.sendMessage("zuzka", "janko", "Ahoj, som Zuzka");
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.FromNew, "zuzka"));
    }

    @Test
    public void theArchiveIsForPlusOnly() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        Intent home = signIn("janko", "heslo123");
        HomePageActivity activity = messagesTab(home);
        page(activity, 2);
        Fragment root = activity.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName());
        // Without Plus the archive page holds ActivatePlusFragment in the root's child fragments.
        waitFor(() -> root.getChildFragmentManager().findFragmentByTag(ActivatePlusFragment.class.getName()) != null);

        Backend.setPlus("janko", true);
        // Plus is set on the server only, so a new home page is built to load it. There the
        // archive must list peter and no ActivatePlusFragment may remain.
        HomePageActivity plus = messagesTab(home);
        page(plus, 2);
        waitFor(() -> listed(plus, RpRootFragment.ConversationType.Archive, "peter"));
        Fragment plusRoot = plus.getSupportFragmentManager().findFragmentByTag(RpRootFragment.class.getName());
        assertNotNull(plusRoot);
        org.junit.Assert.assertNull(plusRoot.getChildFragmentManager().findFragmentByTag(ActivatePlusFragment.class.getName()));
    }

    @Test
    public void searchesTheArchive() throws Exception {
        Backend.reset();
        // "Ahoj Peter :)" as sendRp stores it: the smiley in the server's span.
        Backend.sendMessage("janko", "peter", "Ahoj Peter <span class=\"smile default usmev\">:)</span>");
        Backend.sendMessage("janko", "zuzka", "Čau Zuzka");
        Backend.setPlus("janko", true);
        HomePageActivity activity = messagesTab(signIn("janko", "heslo123"));
        page(activity, 2);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Archive, "zuzka"));

        // The archive opens with its search box over the list (its menu item folds the box away); the pages slide to it frame by frame.
        ViewPager pages = activity.findViewById(R.id.pager_layout);
        View search = activity.findViewById(R.id.rp_search_btn);
        // Each check calls computeScroll to advance the pager's scroll. Page 2 is reached when
        // scrollX equals two page widths, for example 960 for pages 480 wide, and the search
        // button must be shown with a height.
        Screens.until(() -> {
            pages.computeScroll();
            return pages.getScrollX() == 2 * pages.getWidth() && search.isShown() && search.getHeight() > 0;
        });
        ListView list = list(activity, RpRootFragment.ConversationType.Archive);
        // The empty-result text sits two levels above the list, in the archive page's layout.
        TextView empty = ((View) list.getParent().getParent()).findViewById(R.id.rp_archive_empty);

        // The markup's word is no word of the message: the answered search says so and shows no row.
        ((EditText) activity.findViewById(R.id.rp_search_message)).setText("span");
        tap(search);
        waitFor(() -> empty.isShown() && "Nič sme nenašli.".contentEquals(empty.getText()) && empty.getHeight() > 0);
        // No row's nick view proves the list is empty, not just scrolled.
        assertNull(list.findViewById(R.id.user_nick));

        ((EditText) activity.findViewById(R.id.rp_search_message)).setText("peter");
        tap(search);
        waitFor(() -> find(list, TextView.class, "peter") != null && find(list, TextView.class, "peter").isShown());
        // Only the matching conversation remains, so zuzka's row must not be found.
        assertNull(find(list, TextView.class, "zuzka"));
    }

    @Test
    public void startsAConversationByNick() throws Exception {
        Backend.reset();
        HomePageActivity activity = messagesTab(signIn("janko", "heslo123"));
        menu(activity, R.id.menu_rp_new);
        waitFor(() -> activity.findViewById(R.id.rp_new_nick) != null);
        ((EditText) activity.findViewById(R.id.rp_new_nick)).setText("Zuzka");
        // The wait needs the start button shown after the nick is typed, before it is clicked.
        waitFor(() -> activity.findViewById(R.id.rp_new_start).isShown());

        activity.findViewById(R.id.rp_new_start).performClick();
        // The conversation's title must read "zuzka" although "Zuzka" was typed, so the screen
        // shows the nick as the server holds it.
        waitFor(() -> over(activity, RpCurrentFragment.class) != null
                && "zuzka".contentEquals(((TextView) over(activity, RpCurrentFragment.class).requireView().findViewById(R.id.ab_profile_title)).getText()));
    }

    @Test
    public void answersAndRemovesFirstMessagesFromNewSenders() throws Exception {
        Backend.reset();
        Backend.addUser("eva", "heslo999", 2, 25, "Nitra");
        Backend.sendMessage("eva", "janko", "Ahoj, poznáme sa?");
        Backend.sendMessage("zuzka", "janko", "Ahoj, som Zuzka");
        Intent home = signIn("janko", "heslo123");
        HomePageActivity activity = messagesTab(home);
        page(activity, 1);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.FromNew, "zuzka"));
        ListView list = list(activity, RpRootFragment.ConversationType.FromNew);
        // The first data row is taken as eva's. Its delete leaves one page in the pager, checked
        // next.
        int eva = list.getHeaderViewsCount();
        list.performItemClick(null, eva, list.getAdapter().getItemId(eva));
        waitFor(() -> over(activity, RpFromNewRootFragment.class) != null && activity.findViewById(R.id.rp_delete_button_wrapper) != null);

        // eva's messages go away; zuzka's, shown next, are answered.
        activity.findViewById(R.id.rp_delete_button_wrapper).performClick();
        // A pager count of 1 means eva's page was dropped and one sender's page remains.
        waitFor(() -> ((ViewPager) over(activity, RpFromNewRootFragment.class).getView().findViewById(R.id.pager)).getAdapter().getCount() == 1);
        activity.findViewById(R.id.rp_reply_user).performClick();
        waitFor(() -> over(activity, RpCurrentFragment.class) != null
                && ConversationTest.listed(over(activity, RpCurrentFragment.class).getView(), "Ahoj, som Zuzka"));

        Backend.sendMessage("peter", "janko", "Ahoj");
        // A fresh home page shows the server's state. zuzka, once answered, is among the
        // conversations, and peter is a new sender. Neither eva, deleted, nor zuzka, answered, may
        // stay among the first messages.
        HomePageActivity again = messagesTab(home);
        waitFor(() -> listed(again, RpRootFragment.ConversationType.Conversations, "zuzka"));
        page(again, 1);
        waitFor(() -> listed(again, RpRootFragment.ConversationType.FromNew, "peter"));
        assertFalse(listed(again, RpRootFragment.ConversationType.FromNew, "eva") || listed(again, RpRootFragment.ConversationType.FromNew, "zuzka"));
    }

    @Test
    public void reportsAFirstMessageAndDropsItsPage() throws Exception {
        Backend.reset();
        Backend.addUser("eva", "heslo999", 2, 25, "Nitra");
        Backend.sendMessage("eva", "janko", "Kúp si lacné hodinky");
        Backend.sendMessage("eva", "janko", "Lacné hodinky!");
        Backend.sendMessage("zuzka", "janko", "Ahoj, som Zuzka");
        // The controller is kept so the test can drive the tab's lifecycle around the report form.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        HomePageActivity activity = messagesTab(home);
        page(activity, 1);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.FromNew, "zuzka"));
        ListView list = list(activity, RpRootFragment.ConversationType.FromNew);
        list.performItemClick(null, list.getHeaderViewsCount(), list.getAdapter().getItemId(list.getHeaderViewsCount()));
        waitFor(() -> over(activity, RpFromNewRootFragment.class) != null
                && ConversationTest.listed(over(activity, RpFromNewRootFragment.class).getView(), "Kúp si lacné hodinky"));

        activity.findViewById(R.id.rp_report_button_wrapper).performClick();
        // The report screen was started for a result. The form is built from that same intent, so
        // its result can be delivered back with it.
        Intent report = shadowOf(activity).getNextStartedActivityForResult().intent;
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        // Each choice is tapped and then confirmed with the positive button, in this order.
        for (String choice : new String[]{"Reklama, spam", "Zablokovať používateľa"}) {
            ReportTest.tap(form, choice);
            form.findViewById(R.id.button_positive).performClick();
        }
        waitFor(form::isFinishing);
        // As on a device, the messages tab stops under the form and takes its result as it comes back.
        home.pause().stop().restart();
        // The form's result code and intent are delivered between restart and resume, as the tab
        // would receive them on coming back.
        shadowOf(activity).receiveResult(report, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        home.resume();
        // After the report, the first-messages pager must drop eva's page and keep one.
        waitFor(() -> ((ViewPager) over(activity, RpFromNewRootFragment.class).getView().findViewById(R.id.pager)).getAdapter().getCount() == 1);

        // The list the user returns to holds zuzka alone; her pager closes once she is removed.
        activity.onBackPressed();
        waitFor(() -> over(activity, RpFromNewRootFragment.class) == null && listed(activity, RpRootFragment.ConversationType.FromNew, "zuzka"));
        assertFalse(listed(activity, RpRootFragment.ConversationType.FromNew, "eva"));
        // The list reference from before the report still serves, since the page stays in the
        // root.
        list.performItemClick(null, list.getHeaderViewsCount(), list.getAdapter().getItemId(list.getHeaderViewsCount()));
        waitFor(() -> over(activity, RpFromNewRootFragment.class) != null && activity.findViewById(R.id.rp_delete_button_wrapper) != null);
        assertEquals(1, ((ViewPager) over(activity, RpFromNewRootFragment.class).getView().findViewById(R.id.pager)).getAdapter().getCount());
        // Deleting zuzka's only page must close the pager, as the next wait checks.
        activity.findViewById(R.id.rp_delete_button_wrapper).performClick();
        waitFor(() -> over(activity, RpFromNewRootFragment.class) == null);

        // The badge leaves out eva's two unread messages: peter's one message is all it counts.
        waitFor(() -> Backend.polling("janko"));
        // The wait needs janko's long poll open, so peter's message arrives after eva's messages
        // are gone. forceRefreshPinger(false) is then called directly rather than waiting for the
        // next ping.
        Backend.sendMessage("peter", "janko", "Ahoj");
        activity.forceRefreshPinger(false);
        waitFor(() -> {
            TextView badge = activity.findViewById(R.id.navigation_rp).findViewById(R.id.badge_text);
            return badge != null && badge.isShown() && "1".contentEquals(badge.getText());
        });
    }

    /** Without Plus the conversations page's ad slot offers Plus from its close picture; a Plus user's page has no slot. */
    @Test
    public void onlyAUserWithoutPlusSeesTheAdSlot() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        HomePageActivity activity = messagesTab(signIn("janko", "heslo123"));
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));
        // The ad slot's close button lies two levels above the conversations list.
        View close = ((View) list(activity, RpRootFragment.ConversationType.Conversations).getParent().getParent()).findViewById(R.id.close_ad_btn);
        waitFor(() -> close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        tap(close);
        // Tapping the close picture must start PlusPromoActivity.
        assertEquals(PlusPromoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Backend.setPlus("janko", true);
        // Plus is set on the server, then a new sign-in and home page are built so the app can
        // learn of it.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        // The tab is opened once the home page's ping has told the app of Plus, as a user comes to it.
        waitFor(() -> SignedSelleviaUser.get(app()).getSignedUser().hasPlus());
        HomePageActivity plus = messagesTab(home);
        waitFor(() -> listed(plus, RpRootFragment.ConversationType.Conversations, "peter"));
        View slot = ((View) list(plus, RpRootFragment.ConversationType.Conversations).getParent().getParent()).findViewById(R.id.ad_view_wrapper);
        // For a Plus user the slot's wrapper is not shown.
        assertFalse(slot.isShown());
    }

    /** After the phone shows another app and comes back, the conversations keep one loading row on top and their list. */
    @Test
    public void theConversationsComeBackWithOneLoadingRow() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        HomePageActivity activity = messagesTab(home);
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));
        // The header count is checked right after resume. Exactly one header means the return
        // added no second loading row, and the list must still hold peter afterwards.
        home.pause().resume();
        assertEquals(1, list(activity, RpRootFragment.ConversationType.Conversations).getHeaderViewsCount());
        waitFor(() -> listed(activity, RpRootFragment.ConversationType.Conversations, "peter"));
    }
}
