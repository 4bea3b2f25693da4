/*
 * Robolectric tests of the meeting screens. Each screen is opened through a deep link that
 * SinglePageActivity turns into a MeetingActivity start. Tests set up the test backend (photos,
 * votes, characteristics, users, Plus), open a tab by index, then click and poll with await until
 * card counts, overlay fragments or grid sizes reach the expected value. Overlays such as the
 * match screen, the Plus offer and the dialogs are looked up in MeetingRootFragment's child
 * manager rather than the activity's. The offline test swaps the backend system property and runs
 * the cached-request job by hand.
 */
package sk.sellevia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingDetailUserActivity;
import sk.evlenex.sellevia.modules.meeting.dialog.MeetingFilterDialogFragment;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingMatchFragment;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingRootFragment;
import sk.evlenex.sellevia.modules.meeting.fragments.plus.MeetingPlusFragment;
import sk.evlenex.sellevia.requestcache.CachedRequestJobService;
import sk.evlenex.sellevia.requestcache.scheduler.CachedRequestScheduler;
import sk.evlenex.sellevia.view.SwipeFlingView;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** The meeting, opened by its links: cards and votes, the filter, the undo (Plus), the match screen, matches, who likes me (Plus), offline votes. */
public class MeetingTest extends SignedInTest {

    /** Opens the meeting as its link does, on the tab the link names. */
    private MeetingActivity open(int type) {
        // The type picks the link's path from the array, so a type outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException. The assertion below ties each type to the pager page the
        // link opens.
        Uri link = Uri.parse("sellevia://sellevia" + new String[]{"/meeting", "/meeting/match", "/meeting/interest"}[type]);
        SinglePageActivity page = start(SinglePageActivity.class, new Intent(Intent.ACTION_VIEW, link));
        // SinglePageActivity only passes the link on. The intent it starts next is what launches
        // the meeting here.
        MeetingActivity meeting = start(MeetingActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals(type, ((ViewPager) meeting.findViewById(R.id.pager_main_meeting)).getCurrentItem());
        return meeting;
    }

    /** The screens over the tabs: the match screen, the Plus offer, the dialogs. */
    private static FragmentManager screens(MeetingActivity activity) {
        // Overlays sit in MeetingRootFragment's child manager. This throws a NullPointerException
        // if the root fragment has not been added yet.
        return activity.getSupportFragmentManager().findFragmentByTag(MeetingRootFragment.class.getName()).getChildFragmentManager();
    }

    private static Fragment over(MeetingActivity activity, Class<?> screen) {
        // Overlays are tagged with their class name, so null means the screen is not showing.
        return screens(activity).findFragmentByTag(screen.getName());
    }

    /** Presses the button until a card flies out (voting waits for a card photo), then waits for it to go. */
    private static void vote(MeetingActivity activity, int button) throws InterruptedException {
        SwipeFlingView cards = activity.findViewById(R.id.swipe_view);
        await(() -> cards.getAdapter().getCount() > 0);
        // The count is taken only after at least one card has loaded, so the wait below has a
        // baseline.
        int count = cards.getAdapter().getCount();
        // The click repeats inside await because a press made before the card photo loads does
        // nothing. The loop stops once the top card's listener reports that a card is exiting.
        await(() -> {
            activity.findViewById(button).performClick();
            return cards.getTopCardListener().isExiting();
        });
        // The vote counts as done only when the adapter has exactly one card fewer, for example 3
        // before and 2 after.
        await(() -> cards.getAdapter().getCount() == count - 1);
    }

    /** The retry (Skúsiť znova) of the tab that holds this grid. */
    private static View retry(RecyclerView grid) {
        // Two parents up from the grid is the tab's layout, which holds the error placeholder used
        // as the retry.
        return ((View) grid.getParent().getParent()).findViewById(R.id.error_placeholder);
    }

    private static int cardCount(MeetingActivity activity) {
        return ((SwipeFlingView) activity.findViewById(R.id.swipe_view)).getAdapter().getCount();
    }

    @Test
    public void likingSomeoneWhoLikesYouShowsTheMatchScreen() throws Exception {
        // The signed user needs an own photo to vote, and the liked user has liked the signed user
        // already, so accepting her makes a mutual like.
        Backend.uploadProfilePhoto("janko", PNG, "image/png");
        Backend.uploadProfilePhoto("zuzka", PNG, "image/png");
        Backend.voteInMeeting("zuzka", "janko", true);
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        vote(activity, R.id.meeting_accept_button);
        await(() -> over(activity, MeetingMatchFragment.class) != null);

        // Back closes the match screen, not the meeting.
        activity.onBackPressed();
        await(() -> over(activity, MeetingMatchFragment.class) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCardOpensItsDetailWhoseVoteComesBackToTheCards() throws Exception {
        Backend.uploadProfilePhoto("janko", PNG, "image/png");
        Backend.uploadProfilePhoto("zuzka", PNG, "image/png");
        // These two filled characteristics produce the text that the detail's line is checked
        // against below.
        Backend.fillCharacteristic("zuzka", "familyStatus", "slobodny");
        Backend.fillCharacteristic("zuzka", "lookingFor", "vztah");
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        SwipeFlingView cards = activity.findViewById(R.id.swipe_view);
        await(() -> cards.getSelectedView() != null);
        View card = cards.getSelectedView();
        // Opaque, so the cards below don't show through it.
        assertTrue(card.getBackground() != null && card.getBackground().getOpacity() == PixelFormat.OPAQUE);
        // A down and an up at the same point 10 ms apart make a tap, which starts the detail
        // activity instead of swiping the card.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingDetailUserActivity.class.getName(), detailIntent.getComponent().getClassName());

        MeetingDetailUserActivity detail = start(MeetingDetailUserActivity.class, detailIntent);
        // Her line of profile details: the values of what she filled in, and no error.
        TextView details = detail.findViewById(R.id.meeting_detail_asl);
        await(() -> details.isShown() && details.getHeight() > 0 && details.getText().toString().equals("slobodný/á, vzťah"));
        assertFalse(shows(detail, "Chyba - unknown module userProfileSimple"));
        detail.findViewById(R.id.meeting_accept_button).performClick();
        assertTrue(detail.isFinishing());
        // The finished detail's result is passed back explicitly with receiveResult. The accept
        // vote it carries removes the only card, leaving 0.
        shadowOf(activity).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        await(() -> cardCount(activity) == 0);
    }

    @Test
    public void theFilterPicksWhomTheCardsShow() throws Exception {
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        SwipeFlingView cards = activity.findViewById(R.id.swipe_view);
        // Under the saved filter the cards start with a single user.
        await(() -> cards.getAdapter().getCount() == 1);
        activity.findViewById(R.id.filter_meeting).performClick();
        FragmentManager screens = screens(activity);
        // Open once the saved filter (women) and the regions have come.
        await(() -> {
            Fragment filter = screens.findFragmentByTag(MeetingFilterDialogFragment.TAG_MEETFILTER_DIALOG);
            return filter != null && filter.getView() != null && filter.getView().findViewById(R.id.sex_woman_btn).getBackground() != null
                    && ((Spinner) filter.getView().findViewById(R.id.location)).getSelectedItem() != null;
        });
        View filter = screens.findFragmentByTag(MeetingFilterDialogFragment.TAG_MEETFILTER_DIALOG).getView();
        // Switching the sex to men and saving reloads the cards. The wait checks that the one card
        // left is the expected man.
        filter.findViewById(R.id.sex_man_btn).performClick();
        filter.findViewById(R.id.save).performClick();
        await(() -> cards.getAdapter().getCount() == 1 && ((UserFull) cards.getAdapter().getItem(0)).getNick().equals("peter"));
    }

    @Test
    public void withoutAProfilePhotoAVoteAsksForOne() throws Exception {
        Backend.uploadProfilePhoto("zuzka", PNG, "image/png");
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        FragmentManager screens = screens(activity);
        // Clicks repeat until the photo chooser appears. Without an own photo the vote is never
        // sent, so the card count stays at 1.
        await(() -> {
            activity.findViewById(R.id.meeting_accept_button).performClick();
            return screens.findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG") != null;
        });
        assertEquals(1, cardCount(activity));
        // Its gallery button opens the picker of photos, not the camera.
        DialogFragment chooser = (DialogFragment) screens.findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG");
        await(() -> chooser.getDialog() != null && find(chooser.getDialog().getWindow().getDecorView(), TextView.class, "Z galérie") != null);
        TextView gallery = find(chooser.getDialog().getWindow().getDecorView(), TextView.class, "Z galérie");
        await(() -> gallery.isShown() && gallery.getHeight() > 0);
        tap(gallery);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyPlusUsersTakeARejectionBack() throws Exception {
        Backend.uploadProfilePhoto("janko", PNG, "image/png");
        Backend.uploadProfilePhoto("zuzka", PNG, "image/png");
        // Two extra users with photos keep cards on the stack after a rejection. The assertion of
        // 2 after the reverse shows that the rejected card did not come back.
        for (String nick : new String[]{"eva", "lucia"}) {
            Backend.addUser(nick, "heslo123", 2, 30, "Praha");
            Backend.uploadProfilePhoto(nick, PNG, "image/png");
        }
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        vote(activity, R.id.meeting_reject_button);
        activity.findViewById(R.id.meeting_reverse_button).performClick();
        await(() -> over(activity, MeetingPlusFragment.class) != null);
        assertTrue(shows(activity, activity.getString(R.string.plus_info_activate)));
        assertEquals(2, cardCount(activity));

        Backend.setPlus("janko", true);
        // This open only lets the app refresh the signed user. The next open is used once hasPlus
        // reads true.
        open(MeetingActivity.TYPE_MEET);
        await(() -> App.getsInstance().getSignedUserApi().getSignedUser().hasPlus());
        MeetingActivity plus = open(MeetingActivity.TYPE_MEET);
        vote(plus, R.id.meeting_reject_button);
        plus.findViewById(R.id.meeting_reverse_button).performClick();
        // For a Plus user the reverse restores the rejected card, bringing the count back to 2,
        // and no Plus offer appears.
        await(() -> cardCount(plus) == 2);
        assertNull(over(plus, MeetingPlusFragment.class));
    }

    @Test
    public void aVoteMadeOfflineIsSentWhenTheNetworkReturns() throws Exception {
        Backend.uploadProfilePhoto("janko", PNG, "image/png");
        Backend.uploadProfilePhoto("zuzka", PNG, "image/png");
        Backend.voteInMeeting("zuzka", "janko", true);
        MeetingActivity activity = open(MeetingActivity.TYPE_MEET);
        // The card's photo comes from the stand-in, and a vote waits for it.
        await(() -> cardCount(activity) == 1 && ((sk.evlenex.sellevia.common.adapter.meeting.MeetingMeetUserAdapter)
                ((SwipeFlingView) activity.findViewById(R.id.swipe_view)).getAdapter()).getLoadedUsersPhoto() > 0);
        // From here on, requests go to a local address with no backend behind it, so the vote
        // cannot be sent and is left as a pending cached-request job.
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        vote(activity, R.id.meeting_accept_button);
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        await(() -> jobs.getPendingJob(CachedRequestScheduler.CACHED_JOB_SERVICE_ID) != null);

        // The backend address is put back, and the job service is then run directly instead of
        // waiting for the scheduler.
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        Robolectric.buildService(CachedRequestJobService.class).create().get().onStartJob(null);
        // Sending the queued vote successfully leaves no pending job.
        assertNull(jobs.getPendingJob(CachedRequestScheduler.CACHED_JOB_SERVICE_ID));
        RecyclerView grid = open(MeetingActivity.TYPE_MATCH).findViewById(R.id.meeting_users_grid);
        // The like sent late plus her earlier like make exactly one match.
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void whoLikesYouShowsToPlusUsersOnly() throws Exception {
        Backend.voteInMeeting("zuzka", "janko", true);
        MeetingActivity activity = open(MeetingActivity.TYPE_INTERESTED);
        // Without Plus, the interest tab starts PlusPromoActivity. Peeking leaves that intent in
        // the queue.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PlusPromoActivity.class.getName());
        });

        Backend.setPlus("janko", true);
        RecyclerView grid = open(MeetingActivity.TYPE_INTERESTED).findViewById(R.id.meeting_users_grid);
        // No error while the list loads: no retry.
        assertFalse(retry(grid).isShown());
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void matchesShowMutualLikes() throws Exception {
        // Only the first two votes form a mutual pair. The third like is one-sided and must not
        // appear, so the grid holds 1.
        Backend.voteInMeeting("zuzka", "janko", true);
        Backend.voteInMeeting("janko", "zuzka", true);
        Backend.voteInMeeting("peter", "janko", true);
        RecyclerView grid = open(MeetingActivity.TYPE_MATCH).findViewById(R.id.meeting_users_grid);
        // No error while the list loads: no retry.
        assertFalse(retry(grid).isShown());
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void scrollingToTheEndOfTheMatchesLoadsTheNextPage() throws Exception {
        // The setup makes 16 mutual matches, one more than a page holds.
        for (int i = 0; i < 16; i++) {
            Backend.addUser("zhoda" + i, "heslo123", 2, 25, "Nitra");
            Backend.voteInMeeting("zhoda" + i, "janko", true);
            Backend.voteInMeeting("janko", "zhoda" + i, true);
        }
        RecyclerView grid = open(MeetingActivity.TYPE_MATCH).findViewById(R.id.meeting_users_grid);
        // A page holds 15 matches; the 16th comes when the grid is scrolled to its end.
        await(() -> grid.getAdapter().getItemCount() == 15);
        // The grid first scrolls to the last loaded item, then is dragged up by half its height
        // from 10 pixels above its bottom. For a 1000-pixel grid, the drag starts at y 990 and
        // moves by -500, which triggers loading the next page.
        grid.scrollToPosition(14);
        drag(grid, grid.getWidth() / 2, grid.getHeight() - 10, 0, -grid.getHeight() / 2);
        await(() -> grid.getAdapter().getItemCount() == 16);
    }
}
