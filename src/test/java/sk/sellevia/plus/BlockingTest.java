/*
 * Drives the blocked-users screen end to end as a newly added user. It searches for a nick and
 * blocks the one match, then goes back to the blocked list. There it unblocks that user, takes the
 * unblock back through the snackbar, opens their profile and closes the screen with the toolbar's
 * back arrow. The screen loads and changes asynchronously, so every step waits for the view it is
 * about to use. The steps run in order on one activity, with the toolbar reference taken at the
 * start.
 */
package sk.sellevia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.BlockUsersActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Blocking: find a user by nick and block them, unblock them from the list and take it back, and open their profile. */
public class BlockingTest extends SelleviaTestBase {

    @Before
    public void signedIn() throws Exception {
        // The user is registered with Backend before signIn, so the sign-in with these exact
        // credentials has an account to match.
        Backend.addUser("ivana", "tajne123", 2, 26, "Trnava");
        signIn("ivana", "tajne123");
    }

    /**
     * Reads a child's text from the row bound at an adapter position. It throws a
     * NullPointerException if that row has no view holder yet, which is why every caller first
     * waits for findViewHolderForAdapterPosition to be non-null.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so it finds the snackbar wherever in the window it is
     * attached. It returns null until one is shown, and the waits poll on exactly that.
     */
    private static View snackbar(BlockUsersActivity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void blocksAFoundUserThenUnblocksTakesItBackAndOpensTheProfile() throws Exception {
        BlockUsersActivity activity = Robolectric.buildActivity(BlockUsersActivity.class).setup().get();
        // setup() runs the activity through create, start and resume; the visible placeholder
        // marks the first load as done before anything is clicked.
        waitFor(() -> activity.findViewById(R.id.blockedUsersPlaceholder).getVisibility() == View.VISIBLE);
        // The toolbar has the screen's title and a back arrow.
        Toolbar toolbar = activity.findViewById(R.id.blockedUsersToolbar);
        assertEquals(activity.getString(R.string.settings_blocked_users), String.valueOf(toolbar.getTitle()));
        assertTrue(toolbar.getNavigationIcon() != null);
        // The row to block someone new is as high as its icon and word.
        assertTrue(activity.findViewById(R.id.blockNewUser).getHeight() >= activity.findViewById(R.id.text_add_blocked).getHeight());

        // The click swaps in the search view. setQuery with submit false only changes the text,
        // and "zuz" is a prefix of the nick the list is expected to show.
        activity.findViewById(R.id.blockNewUser).performClick();
        waitFor(() -> activity.findViewById(R.id.blockedSearchView) != null);
        ((SearchView) activity.findViewById(R.id.blockedSearchView)).setQuery("zuz", false);
        RecyclerView found = activity.findViewById(R.id.searchBlockRecyclerView);
        // Both conditions are needed because the adapter's count can change before the row is laid
        // out, and row() needs the bound holder.
        waitFor(() -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null);
        assertEquals("zuzka", row(found, 0, R.id.header));
        assertEquals("Blokovať", row(found, 0, R.id.action));

        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action).performClick();
        // The snackbar text confirms the block reached the backend before the test leaves the
        // search.
        waitFor(() -> snackbar(activity, com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("zuzka bola zablokovaná",
                ((TextView) snackbar(activity, com.google.android.material.R.id.snackbar_text)).getText().toString());

        // toolbar2 belongs to the search view, not to blockedUsersToolbar; going back returns to
        // the blocked list, which must now hold zuzka.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar2)).getNavigationIcon() != null);
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.blockedUsersRecyclerView) != null);
        RecyclerView blocked = activity.findViewById(R.id.blockedUsersRecyclerView);
        waitFor(() -> blocked.getAdapter().getItemCount() == 1 && blocked.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Odblokovať", row(blocked, 0, R.id.action));

        // A finger on "Odblokovať" unblocks zuzka.
        tap(blocked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action));
        // The wait also requires the snackbar's action view, because the next step clicks it to
        // take the unblock back.
        waitFor(() -> blocked.getAdapter().getItemCount() == 0
                && snackbar(activity, com.google.android.material.R.id.snackbar_action) != null);
        assertEquals("zuzka bola odblokovaná",
                ((TextView) snackbar(activity, com.google.android.material.R.id.snackbar_text)).getText().toString());

        snackbar(activity, com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> blocked.getAdapter().getItemCount() == 1 && blocked.findViewHolderForAdapterPosition(0) != null);
        assertEquals("zuzka", row(blocked, 0, R.id.header));

        // A click on the row body, not its action button, starts the profile. Robolectric only
        // records the intent, so peekNextStartedActivity polls without taking it and
        // getNextStartedActivity then consumes it.
        blocked.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), profile.getComponent().getClassName());
        // The profile passed along must carry the id Backend gave zuzka.
        assertEquals(Backend.userId("zuzka"), ((Profile) profile.getSerializableExtra(BundleArgs.ARG_PROFILE)).getUserId());

        // The back arrow closes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child; every ImageButton child of
            // the toolbar captured at the start is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(activity::isFinishing);
    }
}
