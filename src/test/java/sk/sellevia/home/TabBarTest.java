/*
 * Drives HomePageActivity's BottomNavigationView and checks which root fragment is visible,
 * finding each root by its class-name tag. Clicking each tab id must bring up that tab's root. A
 * message or a meeting vote put on the backend must then show, after a ping, as a badge reading 1
 * on the matching tab. The last test routes through the navigator and expects both the visible
 * fragment and the selected tab to follow the destination.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.fragments.InterestedFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.homepage.module.HomePageFragment;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingRootFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsRootFragment;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The bottom tab bar: each tab shows its root, the ping's counts badge the tabs, and the navigator's home destinations pick tabs. */
public class TabBarTest extends SelleviaTestBase {

    private static Fragment shown(HomePageActivity home, Class<? extends Fragment> root) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(root.getName());
        // A root that is still attached but hidden behind another tab counts as not shown.
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void tabsShowTheirRootsAndTheMessagesTabCountsNewMessages() throws Exception {
        // Resetting the backend clears messages left by earlier tests, so the badge can read
        // exactly 1.
        Backend.reset();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        waitFor(() -> shown(home, HomePageFragment.class) != null);

        // Each row pairs a tab id with its root class; the home page comes last, so the loop ends
        // on the tab it started from.
        Object[][] roots = {{R.id.navigation_room, ChatRoomsRootFragment.class}, {R.id.navigation_rp, RpRootFragment.class},
                {R.id.navigation_visit, InterestedFragment.class}, {R.id.navigation_more, MeetingRootFragment.class},
                {R.id.navigation_homepage, HomePageFragment.class}};
        for (Object[] tab : roots) {
            home.findViewById((int) tab[0]).performClick();
            // The unchecked cast reads the class out of the Object row; each click waits for its
            // own root before the next tab is tried.
            waitFor(() -> shown(home, (Class<? extends Fragment>) tab[1]) != null);
        }

        Backend.sendMessage("zuzka", "janko", "Ahoj");
        // The ping is forced instead of waiting for its interval, so the new message is counted at
        // once.
        home.forceRefreshPinger(false);
        waitFor(() -> {
            TextView badge = tabs.findViewById(R.id.navigation_rp).findViewById(R.id.badge_text);
            // The badge must exist, be on screen and read exactly 1 before the wait ends.
            return badge != null && badge.isShown() && "1".contentEquals(badge.getText());
        });
    }

    @Test
    public void aLikeFromAnotherUserBadgesTheMeetingTab() throws Exception {
        Backend.reset();
        // The vote is cast before the home screen exists, so the first ping already counts it.
        Backend.voteInMeeting("zuzka", "janko", true);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_view);
        waitFor(() -> {
            TextView badge = tabs.findViewById(R.id.navigation_more).findViewById(R.id.badge_text);
            return badge != null && badge.isShown() && "1".contentEquals(badge.getText());
        });
    }

    @Test
    public void theVisitorsDestinationSelectsItsTab() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        // The destination argument must lead to the visitors root and select its tab.
        home.navigator().navigateTo(new Bundle(), NavArgs.Factory.createActivityArgs(8, 0, 0));
        waitFor(() -> shown(home, InterestedFragment.class) != null);
        assertEquals(R.id.navigation_visit, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        // The home root must be hidden once the visitors tab is shown.
        assertTrue(shown(home, HomePageFragment.class) == null);
    }
}
