/*
 * Checks the home page's visitors tab against the test backend. Each test resets the backend,
 * records visits, signs a user in, switches to the visitors tab, and then polls with until for a
 * fragment or a listed nick. A user without Plus gets the Plus info fragment instead of the list.
 * With Plus set, the visitor's row loads a real picture into its avatar. A Plus user with no
 * visits sees the empty fragment, and a visit made while another tab is selected brings the list
 * back.
 */
package sk.sellevia.messages;

import static sk.sellevia.messages.Screens.tab;
import static sk.sellevia.messages.Screens.until;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import sk.evlenex.sellevia.fragments.InterestedEmptyFragment;
import sk.evlenex.sellevia.fragments.InterestedFragment;
import sk.evlenex.sellevia.fragments.PlusContentInfoFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Who was interested in me: details for Plus users only, and the empty state until a first visit. */
public class VisitorsTest extends SelleviaTestBase {

    @Test
    public void theVisitorsShowToPlusUsersOnly() throws Exception {
        // Starting from a reset makes the single visit recorded next the only thing that decides
        // what the tab shows.
        Backend.reset();
        Backend.visitProfile("zuzka", "janko");
        HomePageActivity activity = tab(signIn("janko", "heslo123"), R.id.navigation_visit);
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(PlusContentInfoFragment.class.getName()) != null);

        Backend.setPlus("janko", true);
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        // Signing in again after Plus is set gives a session that knows about Plus. The first
        // activity stays open but is not used again.
        HomePageActivity plus = tab(signIn("janko", "heslo123"), R.id.navigation_visit);
        until(() -> listed(plus, "zuzka"));
        // Her row shows the photo that the stand-in holds, not the default avatar.
        View row = find(plus.getSupportFragmentManager().findFragmentByTag(InterestedFragment.class.getName()).getView(), TextView.class, "zuzka");
        // The nick's own TextView holds no avatar, so the loop walks up its parents to the row
        // that contains R.id.user_avatar.
        while (row.findViewById(R.id.user_avatar) == null) {
            row = (View) row.getParent();
        }
        ImageView avatar = row.findViewById(R.id.user_avatar);
        until(() -> showsLoadedPicture(avatar));
    }

    @Test
    public void aFirstVisitEndsTheEmptyState() throws Exception {
        Backend.reset();
        Backend.setPlus("janko", true);
        HomePageActivity activity = tab(signIn("janko", "heslo123"), R.id.navigation_visit);
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(InterestedEmptyFragment.class.getName()) != null);

        // A visit while another tab shows brings the visitors back.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_rp);
        // The visit is made only once the signed user is polling, so the list has to arrive
        // through polling while the other tab shows, not through a fresh load of the tab.
        until(() -> Backend.polling("janko"));
        Backend.visitProfile("peter", "janko");
        // Both conditions must hold: the visitor is listed and the empty fragment has left the
        // manager.
        until(() -> listed(activity, "peter")
                && activity.getSupportFragmentManager().findFragmentByTag(InterestedEmptyFragment.class.getName()) == null);
    }

    /** Whether the visitors tab shows the nick (the hidden home tab lists users too). */
    private static boolean listed(HomePageActivity activity, String nick) {
        // Only the fragment tagged with InterestedFragment's class name is searched. A fragment
        // that is missing or has no view yet gives false instead of an exception.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(InterestedFragment.class.getName());
        return tab != null && tab.getView() != null && find(tab.getView(), TextView.class, nick) != null;
    }
}
