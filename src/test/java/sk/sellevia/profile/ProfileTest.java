package sk.sellevia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.ProfileEditActivity;
import sk.evlenex.sellevia.activity.ProfileThemeActivity;
import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.pokecui.view.completion.animation.PieChartAnimation;
import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;
import sk.evlenex.sellevia.pokecui.view.widget.StrokePieChartView;
import sk.evlenex.sellevia.profile.BaseProfilActivity;
import sk.evlenex.sellevia.profile.PhotoProfilActivity;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandDialogFragment;
import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandPresenter;
import sk.evlenex.sellevia.sellevia_theme.ThemesList;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/**
 * Profiles as the navigator opens them (codes 3, 31 and 5), and the onboarding steps the prompts open, against the stand-in.
 */
public class ProfileTest extends ScreenTest {

    private ProfilActivity open(int userId, String nick) {
        Profile profile = new Profile();
        profile.setUserId(userId);
        profile.setNick(nick);
        Intent intent = new Intent(app(), ProfilActivity.class).putExtras(BundleArgs.ProfileNewArgs(profile, false, false, false));
        return start(ProfilActivity.class, intent);
    }

    /** The friend button's icon once the profile is loaded. */
    private static int friendIcon(ProfilActivity profil) throws InterruptedException {
        ImageView button = profil.findViewById(R.id.add_friend);
        await(() -> button.getDrawable() != null);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsAnotherUsersProfileAndMakesHerAFriend() throws Exception {
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        assertEquals(R.drawable.ic_add_friend, friendIcon(profil));
        TextView asl = profil.findViewById(R.id.user_asl);
        assertTrue(asl.isShown() && asl.getText().toString().contains("24"));
        // With nothing to answer yet, her reply rate is an empty ring, white inside.
        View graph = profil.findViewById(R.id.rp_respond_graph_root);
        await(() -> graph.isShown() && graph.getHeight() > 0);
        assertEquals(Color.WHITE, colourAt(graph, 0.5f));

        profil.findViewById(R.id.add_friend).performClick();
        await(() -> shadowOf(((ImageView) profil.findViewById(R.id.add_friend)).getDrawable()).getCreatedFromResId() == R.drawable.ic_remove_friend);
        assertEquals(R.drawable.ic_remove_friend, friendIcon(open(1002, "zuzka")));

        // The signed user's own profile offers no message button and no report link.
        ProfilActivity own = open(1001, "janko");
        await(() -> ((TextView) own.findViewById(R.id.user_asl)).length() > 0);
        assertFalse(own.findViewById(R.id.fab_image_button).isShown());
        assertFalse(own.findViewById(R.id.report_profile_standalone_view).isShown());
        // With nothing to answer, his reply rate has its picture, as big as the ring, and his motto its quote mark, both in his profile's colour.
        int colour = ((TextView) own.findViewById(R.id.percentage_counter)).getCurrentTextColor();
        View picture = own.findViewById(R.id.rp_respond_image), ring = own.findViewById(R.id.rp_respond_graph_root);
        await(() -> picture.isShown() && picture.getHeight() == ring.getHeight() && picture.getWidth() == ring.getWidth());
        assertEquals(colour, colourAt(picture, 0.5f));
        RecyclerView details = own.findViewById(R.id.list);
        await(() -> find(details, TextView.class, "Ahoj všetci!") != null);
        View quote = ((View) find(details, TextView.class, "Ahoj všetci!").getParent()).findViewById(R.id.quote);
        await(() -> quote.isShown() && quote.getHeight() > 0 && quote.getWidth() > 0);
        assertEquals(colour, colourAt(quote, 0.5f));
        // The own photo's line says what it does, and a tap on it offers a new photo.
        TextView change = own.findViewById(R.id.change_photo);
        assertEquals(own.getString(R.string.photo_profil_title_change), change.getText().toString());
        tap(change);
        await(() -> own.getSupportFragmentManager().findFragmentByTag(PhotoChooserDialogFragment.class.getName()) != null);
    }

    /** Opens zuzka's profile on the screen; once her age line is loaded, it and her nick and buttons lie within the window. */
    private ProfilActivity openShowingHerHeader(String screen) throws InterruptedException {
        RuntimeEnvironment.setQualifiers(screen);
        ProfilActivity profil = open(1002, "zuzka");
        View panel = profil.findViewById(R.id.slide_panel_root);
        Rect window = new Rect();
        profil.getWindow().getDecorView().getWindowVisibleDisplayFrame(window);
        for (int id : new int[]{R.id.user_asl, R.id.user_nick, R.id.rp_or_edit, R.id.sympathy_or_settings, R.id.photos}) {
            TextView view = panel.findViewById(id);
            int[] at = new int[2];
            await(() -> view.isShown() && view.length() > 0 && view.getHeight() > 0);
            view.getLocationOnScreen(at);
            assertTrue(screen + ": " + view.getText() + " is off the screen", window.contains(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
        }
        return profil;
    }

    /** Before any drag, on Robolectric's default screen and on a common phone's; there the reply-rate graph is a circle. */
    @Test
    public void anotherUsersProfileOpensWithHerNickAndButtonsOnTheScreen() throws Exception {
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        signIn("janko", "heslo123");
        openShowingHerHeader("w320dp-h470dp");
        View graph = openShowingHerHeader("w360dp-h740dp").findViewById(R.id.rp_respond_graph_root);
        await(() -> graph.isShown() && graph.getHeight() > 0);
        assertEquals(graph.getHeight(), graph.getWidth(), graph.getHeight() / 10f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUsersProfileListsItsDetailsAndTheReportLink() throws Exception {
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        Backend.fillCharacteristic("zuzka", "familyStatus", "slobodny");
        Backend.fillCharacteristic("zuzka", "lookingFor", "vztah");
        // Of the conversations others began with zuzka she answered peter's, not janko's.
        Backend.sendMessage("peter", "zuzka", "Ahoj Zuzka");
        Backend.sendMessage("zuzka", "peter", "Ahoj Peter");
        Backend.sendMessage("janko", "zuzka", "Čau");
        // janko has filled what the profile demand asks, so no question opens over her profile once it is pulled up.
        Backend.fillCharacteristic("janko", "familyStatus", "slobodny");
        Backend.fillCharacteristic("janko", "lookingFor", "vztah");
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        View panel = profil.findViewById(R.id.slide_panel_root);
        TextView lookingFor = panel.findViewById(R.id.looking_for);
        TextView replyRate = panel.findViewById(R.id.rp_respond_text);
        await(() -> lookingFor.isShown() && lookingFor.getHeight() > 0 && lookingFor.getText().toString().equals("Hľadám vzťah"));
        await(() -> replyRate.isShown() && replyRate.getHeight() > 0 && replyRate.getText().toString().equals("Odpovedá v 50 % rozhovorov"));
        // The circle shows the rate: its right half is filled from the top, its left half stays white.
        View graph = panel.findViewById(R.id.rp_respond_graph_root);
        assertEquals(Color.WHITE, colourAt(graph, 0.3f));
        assertNotEquals(Color.WHITE, colourAt(graph, 0.7f));
        RecyclerView details = profil.findViewById(R.id.list);
        await(() -> details.getAdapter().getItemCount() > 3);
        for (String text : new String[]{"slobodný/á", profil.getString(R.string.report_profile)}) {
            int[] next = {0};
            // One row at a time: the list scrolls until the row with the text is laid out.
            await(() -> {
                details.scrollToPosition(next[0]++ % details.getAdapter().getItemCount());
                return find(details, TextView.class, text) != null;
            });
        }
        // Pulled up, the panel shows the reply-rate button beside the list, and a touch on it opens her conversation.
        ((SlidingUpPanelLayout) panel).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        View reply = panel.findViewById(R.id.fab_image_button);
        await(() -> reply.isShown() && reply.getWidth() == Math.round(56 * profil.getResources().getDisplayMetrics().density)
                && reply.getHeight() > 0 && details.getHeight() > 0);
        tap(reply);
        started(RpCurrentActivity.class);

        // Answering one of four, her rate shows as the picture in the ring's place: one circle.
        for (String nick : new String[]{"eva", "mira"}) {
            Backend.addUser(nick, "heslo", 2, 30, "Nitra");
            Backend.sendMessage(nick, "zuzka", "Ahoj");
        }
        View again = open(1002, "zuzka").findViewById(R.id.slide_panel_root);
        TextView rate = again.findViewById(R.id.rp_respond_text);
        View picture = again.findViewById(R.id.rp_respond_image), ring = again.findViewById(R.id.rp_respond_graph_root);
        await(() -> rate.getText().toString().equals("Odpovedá v 25 % rozhovorov") && picture.isShown() && picture.getHeight() > 0);
        Rect over = new Rect(), under = new Rect();
        assertTrue(picture.getGlobalVisibleRect(over) && ring.getGlobalVisibleRect(under) && under.contains(over));
    }

    @Test
    public void anotherUsersProfileShowsHerPhoto() throws Exception {
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        ImageView photo = profil.findViewById(R.id.slide_panel_root).findViewById(R.id.profile_photo);
        ImageView toolbarPhoto = profil.findViewById(R.id.toolbar_photo);
        await(() -> showsLoadedPicture(photo) && showsLoadedPicture(toolbarPhoto));
        // The panel covers the title photo behind it, which spans the screen's width.
        ViewGroup slide = profil.findViewById(R.id.slide_panel_root);
        assertTrue(opaque(slide.getChildAt(1)));
        assertEquals(slide.getWidth(), profil.findViewById(R.id.profile_title_photo).getWidth());

        // Tapped, the photo opens in the pager, which shows the picture the stand-in holds.
        photo.performClick();
        await(() -> {
            ViewPager pager = profil.findViewById(R.id.profile_pager);
            View page = pager == null ? null : pager.findViewWithTag(pager.getCurrentItem());
            return page != null && page.isShown() && showsLoadedPicture(page.findViewById(R.id.item_pager_picture_image));
        });
    }

    /** The details list shows once the profile has a characteristic; real fonts measure the panel's header as a phone does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUsersSimilarProfilesShowTheirPhotos() throws Exception {
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        Backend.uploadProfilePhoto("peter", png(), "image/png");
        Backend.fillCharacteristic("zuzka", "familyStatus", "slobodny");
        signIn("janko", "heslo123");
        RecyclerView details = open(1002, "zuzka").findViewById(R.id.list);
        await(() -> details.getAdapter().getItemCount() > 3);
        int[] next = {0};
        // The list scrolls until peter's row is laid out, and stays there while his photo loads.
        await(() -> {
            if (find(details, TextView.class, "peter") != null) {
                return true;
            }
            details.scrollToPosition(next[0]++ % details.getAdapter().getItemCount());
            return false;
        });
        TextView nick = find(details, TextView.class, "peter");
        await(() -> nick.isShown() && showsLoadedPicture(((View) nick.getParent()).findViewById(R.id.profile_photo)));
    }

    private ProfileEditActivity edit() {
        Intent intent = new Intent(app(), ProfileEditActivity.class).putExtra("USER_ID", 1001);
        return start(ProfileEditActivity.class, intent);
    }

    @Test
    public void savesAnEditedCharacteristic() throws Exception {
        signIn("janko", "heslo123");
        ProfileEditActivity editing = edit();
        View root = editing.getWindow().getDecorView();
        await(() -> find(root, RadioButton.class, "rozvedený/á") != null);
        find(root, RadioButton.class, "rozvedený/á").performClick();
        editing.findViewById(R.id.save_profile_btn).performClick();
        await(editing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editing).getResultCode());

        View again = edit().getWindow().getDecorView();
        await(() -> find(again, RadioButton.class, "rozvedený/á") != null);
        assertTrue(find(again, RadioButton.class, "rozvedený/á").isChecked());
    }

    @Test
    public void leavingUnsavedChangesAsksAndCanDropThem() throws Exception {
        signIn("janko", "heslo123");
        ProfileEditActivity editing = edit();
        View root = editing.getWindow().getDecorView();
        await(() -> find(root, RadioButton.class, "ženatý/vydatá") != null);
        find(root, RadioButton.class, "ženatý/vydatá").performClick();
        editing.onBackPressed();
        assertFalse(editing.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.leave).performClick();
        await(editing::isFinishing);

        View again = edit().getWindow().getDecorView();
        await(() -> find(again, RadioButton.class, "ženatý/vydatá") != null);
        assertFalse(find(again, RadioButton.class, "ženatý/vydatá").isChecked());
    }

    /** The editor's sticky header floats over its list: a scroll leaves the save button where it was. */
    @Test
    public void scrollingTheEditorLeavesTheSaveButtonInPlace() throws Exception {
        signIn("janko", "heslo123");
        ProfileEditActivity editing = edit();
        RecyclerView list = editing.findViewById(R.id.content_list_view);
        View save = editing.findViewById(R.id.save_profile_btn);
        await(() -> find(list, RadioButton.class, "rozvedený/á") != null);
        int[] before = new int[2];
        save.getLocationOnScreen(before);
        list.scrollBy(0, 40);
        // The sticky header is the "O mne" title once it has left the list.
        TextView[] header = new TextView[1];
        await(() -> {
            header[0] = find(editing.getWindow().getDecorView(), TextView.class, "O mne");
            return header[0] != null && header[0].isShown() && header[0].getHeight() > 0 && find(list, TextView.class, "O mne") == null;
        });
        int[] after = new int[2];
        save.getLocationOnScreen(after);
        assertEquals(before[1], after[1]);
        int[] top = new int[2];
        list.getLocationOnScreen(top);
        header[0].getLocationOnScreen(after);
        assertTrue(after[1] >= top[1] && after[1] + header[0].getHeight() <= top[1] + list.getHeight());
        // It hides the rows that scrolled under it: its row draws white.
        View row = header[0];
        while (row.getBackground() == null && row.getParent() != list.getParent()) {
            row = (View) row.getParent();
        }
        assertTrue(opaque(row));
    }

    @Test
    public void choosesASkin() throws Exception {
        signIn("janko", "heslo123");
        ProfileThemeActivity skins = start(ProfileThemeActivity.class, new Intent(app(), ProfileThemeActivity.class));
        RecyclerView list = skins.findViewById(R.id.list);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        skins.findViewById(R.id.saveBtn).performClick();
        await(skins::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
        assertEquals(ThemesList.FESTIVAL, shadowOf(skins).getResultIntent().getIntExtra(ProfileThemeActivity.BUNDLE_THEME, -1));
    }

    @Test
    public void aVoteForAUserWhoLikedMeIsAMatch() throws Exception {
        Backend.uploadProfilePhoto("janko", png(), "image/png");
        Backend.uploadProfilePhoto("zuzka", png(), "image/png");
        Backend.voteInMeeting("zuzka", "janko", true);
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        TextView sympathy = profil.findViewById(R.id.sympathy_or_settings);
        await(() -> sympathy.isEnabled() && ((ImageView) profil.findViewById(R.id.add_friend)).getDrawable() != null);
        sympathy.performClick();
        await(() -> profil.getString(R.string.profile_ab_sympathy_given).contentEquals(sympathy.getText()));
        assertFalse(sympathy.isEnabled());
        assertTrue(profil.getIntent().hasExtra("MEETING_VOTE_DATA"));
    }

    /** Whether the view's background draws white, as its layout gives it: nothing shows through, and no tint colours it. */
    private static boolean opaque(View view) {
        if (view.getBackground() == null) {
            return false;
        }
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground().getConstantState().newDrawable();
        background.setBounds(0, 0, 1, 1);
        background.draw(new Canvas(pixel));
        return pixel.getPixel(0, 0) == Color.WHITE;
    }

    /** The colour of the view, drawn as the screen shows it, at the point that far across its middle line. */
    private static int colourAt(View view, float across) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) (across * view.getWidth()), view.getHeight() / 2);
    }

    /** The dialog that another user's profile, once loaded and pulled up, opens to ask the user about his own. */
    private static Dialog demand(ProfilActivity profil) throws InterruptedException {
        friendIcon(profil);
        ((SlidingUpPanelLayout) profil.findViewById(R.id.slide_panel_root)).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the demand dialog thanks the user with the text, on a panel that covers the question and its buttons. */
    private static void awaitThanks(Dialog demand, String text) throws InterruptedException {
        View finish = demand.findViewById(R.id.demand_finish_root), asked = demand.findViewById(R.id.question_root);
        TextView thanks = demand.findViewById(R.id.finish_main_label);
        await(() -> finish.isShown() && thanks.isShown() && text.contentEquals(thanks.getText()));
        assertTrue(opaque(finish));
        assertTrue(finish.getTop() <= asked.getTop() && finish.getBottom() >= asked.getBottom());
    }

    /** Real fonts measure the editor's choices as a phone does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aYesToTheDemandQuestionSavesItsChoiceAndANoIsTaken() throws Exception {
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        Dialog demand = demand(profil);
        TextView question = demand.findViewById(R.id.demand_text);
        await(() -> question.isShown() && question.getText().toString().equals("Doplníš si do profilu: Rodinný stav – slobodný/á?"));
        // The dialog's window is see-through: its layout hides the profile's words.
        assertTrue(opaque(((ViewGroup) demand.findViewById(android.R.id.content)).getChildAt(0)));
        demand.findViewById(R.id.answer_yes).performClick();
        await(() -> question.isShown() && question.getText().toString().equals("Doplníš si do profilu: Hľadám – priateľstvo?"));
        demand.findViewById(R.id.answer_no).performClick();
        await(() -> question.isShown() && question.getText().toString().equals("Doplníš si do profilu: Hľadám – vzťah?"));
        assertFalse(demand.findViewById(R.id.demand_fail_root).isShown());
        // The third answer ends it.
        demand.findViewById(R.id.answer_yes).performClick();
        awaitThanks(demand, "Ďakujeme, doplnil si svoj profil! Ostatní ťa tak spoznajú lepšie.");

        View edited = edit().getWindow().getDecorView();
        await(() -> find(edited, RadioButton.class, "slobodný/á") != null);
        assertTrue(find(edited, RadioButton.class, "slobodný/á").isChecked());
        // Every looking-for choice shows its whole word beside its box, the one stored ticked.
        await(() -> find(edited, CheckBox.class, "vzťah") != null);
        CheckBox relationship = find(edited, CheckBox.class, "vzťah");
        assertTrue(relationship.isChecked());
        ViewGroup choices = (ViewGroup) relationship.getParent();
        for (int i = 0; i < choices.getChildCount(); i++) {
            CheckBox choice = (CheckBox) choices.getChildAt(i);
            assertTrue(choice.getText() + " is cut", choice.getWidth() >= choice.getCompoundPaddingLeft() + choice.getPaint().measureText(choice.getText().toString()));
        }
    }

    /** With nothing left to ask, a yes ends the questions early; a woman is thanked in her words. */
    @Test
    public void theDemandQuestionsEndWhenNothingIsLeftToAsk() throws Exception {
        Backend.fillCharacteristic("zuzka", "lookingFor", "vztah");
        signIn("zuzka", "tajne456");
        ProfilActivity profil = open(1001, "janko");
        Dialog demand = demand(profil);
        TextView question = demand.findViewById(R.id.demand_text);
        await(() -> question.isShown() && question.getText().toString().equals("Doplníš si do profilu: Rodinný stav – slobodný/á?"));
        demand.findViewById(R.id.answer_yes).performClick();
        awaitThanks(demand, profil.getString(R.string.demand_label_finish_female));
        // The loading that the answer showed is gone beside the thanks.
        await(() -> !demand.findViewById(R.id.demand_loading_root).isShown());
    }

    /** A question that loads after a failed load takes the failure's place: the failure panel goes. */
    @Test
    public void aQuestionLoadedAfterAFailureHidesTheFailure() throws Exception {
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        Dialog demand = demand(profil);
        ProfileDemandPresenter presenter = ReflectionHelpers.getField(
                profil.getFragmentManager().findFragmentByTag(ProfileDemandDialogFragment.class.getName()), "presenter");
        View failure = demand.findViewById(R.id.demand_fail_root);
        presenter.newDemandFailed();
        await(failure::isShown);
        ProfileDemand next = new ProfileDemand();
        next.question = "Doplníš si do profilu: Hľadám – priateľstvo?";
        next.result = true;
        presenter.newDemandLoaded(next);
        TextView question = demand.findViewById(R.id.demand_text);
        await(() -> !failure.isShown() && question.isShown() && question.getText().toString().equals(next.question));
    }

    @Test
    public void theOnboardingStepSavesTheFamilyStatusAndIsNotAskedAgain() throws Exception {
        // zuzka has set none of the step's characteristics, so the step is still to do.
        BaseProfilActivity onboarding = prompted("zuzka", "tajne456", "PROFILE", BaseProfilActivity.class);
        Spinner family = onboarding.findViewById(R.id.familystatus);
        await(() -> family.getAdapter() != null && family.getAdapter().getCount() > 3);
        family.setSelection(3);
        onboarding.findViewById(R.id.profile_continue).performClick();
        // Saved, the step ends the prompts on the home page.
        await(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(HomePageActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        // The next start, with the photo prompt queued since: the app reads the signed user anew, has
        // no prompts yet, asks for them and opens the first, the photo, as the step is no longer among them.
        Backend.queuePrompt("zuzka", "PROFILE_PHOTO");
        ReflectionHelpers.setStaticField(SignedSelleviaUser.class, "INSTANCE", null);
        ReflectionHelpers.setField(app(), "handlerUserPrompts", null);
        start(HomePageActivity.class, new Intent(app(), HomePageActivity.class));
        String[] opened = {null};
        await(() -> {
            for (Intent next; opened[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                opened[0] = next.getAction() != null && next.getAction().startsWith("sk.evlenex.sellevia.") ? next.getAction() : null;
            }
            return opened[0] != null;
        });
        assertEquals("sk.evlenex.sellevia.CHOOSEPHOTO", opened[0]);

        View edited = start(ProfileEditActivity.class, new Intent(app(), ProfileEditActivity.class)
                .putExtra("USER_ID", Backend.userId("zuzka"))).getWindow().getDecorView();
        await(() -> find(edited, RadioButton.class, "rozvedený/á") != null);
        assertTrue(find(edited, RadioButton.class, "rozvedený/á").isChecked());
    }

    @Test
    public void theOnboardingStepWithNothingChosenOffersToSkipIt() throws Exception {
        BaseProfilActivity onboarding = prompted("zuzka", "tajne456", "PROFILE", BaseProfilActivity.class);
        Spinner family = onboarding.findViewById(R.id.familystatus);
        await(() -> family.getSelectedView() != null);
        assertNotNull(find(family, TextView.class, "Rodinný stav (nezadaný)"));
        onboarding.findViewById(R.id.profile_continue).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(find(asked.getWindow().getDecorView(), TextView.class, onboarding.getString(R.string.edit_base_profile_hint)));
        // Cancel stays on the step; skip ends it on the home page.
        asked.findViewById(R.id.cancel).performClick();
        await(() -> !asked.isShowing());
        assertFalse(onboarding.isFinishing());
        onboarding.findViewById(R.id.profile_continue).performClick();
        await(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        await(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(HomePageActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePhotoPromptUploadsThePhotoTheCameraGave() throws Exception {
        PhotoProfilActivity choose = prompted("janko", "heslo123", "PROFILE_PHOTO", PhotoProfilActivity.class);
        choose.findViewById(R.id.change_photo).performClick();
        Intent camera = shadowOf(choose).getNextStartedActivity();
        assertEquals("sk.evlenex.sellevia.CAMERA2", camera.getAction());

        File photo = new File(app().getCacheDir(), "ja.png");
        Files.write(photo.toPath(), png());
        shadowOf(choose).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(PhotoProfilActivity.bundleUrlPhoto, photo.getAbsolutePath()));
        choose.findViewById(R.id.saveBtn).performClick();
        await(() -> Backend.hasProfilePhoto("janko"));
    }

    /** Another user's motto, its quote mark and words, lies on a faint backing in her profile's colour. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUsersMottoLiesOnItsFaintBacking() throws Exception {
        signIn("zuzka", "tajne456");
        ProfilActivity profil = open(1001, "janko");
        RecyclerView details = profil.findViewById(R.id.list);
        await(() -> find(details, TextView.class, "Ahoj všetci!") != null);
        TextView words = find(details, TextView.class, "Ahoj všetci!");
        await(() -> words.isShown() && words.getWidth() > 0 && words.getHeight() > 0);
        View motto = (View) words.getParent(), background = motto.findViewById(R.id.background);
        assertTrue(background.getWidth() >= words.getWidth() && background.getHeight() >= words.getHeight() + motto.findViewById(R.id.quote).getHeight());
        // Beside the words, the panel shows the profile's colour, faint over its plain white.
        View panel = ((ViewGroup) profil.findViewById(R.id.slide_panel_root)).getChildAt(1);
        Bitmap shot = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(shot));
        int[] at = new int[2], from = new int[2];
        words.getLocationInWindow(at);
        panel.getLocationInWindow(from);
        int beside = shot.getPixel(at[0] - from[0] + words.getWidth() - 1, at[1] - from[1] + words.getHeight() / 2);
        int colour = ((TextView) profil.findViewById(R.id.percentage_counter)).getCurrentTextColor();
        int faint = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colour, 20), Color.WHITE);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(faint >> shift & 0xFF, beside >> shift & 0xFF, 2);
        }
    }

    /** On a phone, her profile pulled up by a finger scrolls under a finger to the similar profiles, and a touch on one opens his. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPulledUpProfileScrollsByFingerToASimilarProfileThatOpens() throws Exception {
        Backend.fillCharacteristic("zuzka", "familyStatus", "slobodny");
        // janko has filled what the profile demand asks, so no question opens over her profile once it is pulled up.
        Backend.fillCharacteristic("janko", "familyStatus", "slobodny");
        Backend.fillCharacteristic("janko", "lookingFor", "vztah");
        signIn("janko", "heslo123");
        ProfilActivity profil = open(1002, "zuzka");
        SlidingUpPanelLayout panel = profil.findViewById(R.id.slide_panel_root);
        RecyclerView details = profil.findViewById(R.id.list);
        View window = profil.getWindow().getDecorView();
        TextView nick = panel.findViewById(R.id.user_nick);
        await(() -> nick.isShown() && nick.getHeight() > 0 && details.getAdapter().getItemCount() > 3);
        int[] at = new int[2];
        nick.getLocationInWindow(at);
        drag(window, at[0] + nick.getWidth() / 2, at[1] + nick.getHeight() / 2, 0, -window.getHeight() / 2);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // Drag by drag, the details scroll up until peter's nick lies whole on the screen.
        Rect seen = new Rect();
        await(() -> {
            TextView peter = find(details, TextView.class, "peter");
            if (peter != null && showsInFull(peter) && peter.getGlobalVisibleRect(seen) && seen.height() == peter.getHeight()) {
                return true;
            }
            details.getLocationInWindow(at);
            drag(window, at[0] + details.getWidth() / 2, at[1] + details.getHeight() * 3 / 4, 0, -details.getHeight() / 2);
            return false;
        });
        TextView peter = find(details, TextView.class, "peter");
        // A drag more floats the "Podobné profily" header off the list over his photo: below its words, where the photo lies under it, the window draws white.
        details.getLocationInWindow(at);
        drag(window, at[0] + details.getWidth() / 2, at[1] + details.getHeight() * 3 / 4, 0, -details.getHeight() / 2);
        TextView[] header = new TextView[1];
        await(() -> {
            header[0] = find(window, TextView.class, "Podobné profily");
            return header[0] != null && header[0].isShown() && header[0].getHeight() > 0 && find(details, TextView.class, "Podobné profily") == null;
        });
        View row = (View) header[0].getParent(), photo = ((View) peter.getParent()).findViewById(R.id.profile_photo);
        int[] words = new int[2], under = new int[2];
        header[0].getLocationInWindow(words);
        row.getLocationInWindow(at);
        photo.getLocationInWindow(under);
        int x = (words[0] + under[0] + photo.getWidth()) / 2, y = (words[1] + header[0].getHeight() + at[1] + row.getHeight()) / 2;
        assertTrue(new Rect(under[0], under[1], under[0] + photo.getWidth(), under[1] + photo.getHeight()).contains(x, y));
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(x, y));
        tap(peter);
        ProfilActivity his = start(ProfilActivity.class, started(ProfilActivity.class));
        TextView name = his.findViewById(R.id.slide_panel_root).findViewById(R.id.user_nick);
        await(() -> name.isShown() && "peter".contentEquals(name.getText()));
    }

    /** A completion chart holds the fill its animation ended on as it draws again; so does the profile's ring. */
    @Test
    public void aChartKeepsItsFillWhenItDrawsAgain() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        PieChartView pie = new PieChartView(app());
        pie.setFillValue(40);
        PieChartAnimation grow = new PieChartAnimation(pie, new ImageView(app()), 60);
        grow.setDuration(300);
        for (long time : new long[]{0, 100, 200, 350}) {
            grow.getTransformation(time, new Transformation());
            pie.draw(canvas);
        }
        StrokePieChartView ring = new StrokePieChartView(app());
        ring.setFillValue(40);
        ring.setShiftValue(20);
        for (int i = 0; i < 3; i++) {
            pie.draw(canvas);
            ring.draw(canvas);
        }
        assertEquals(60, pie.getFillValue());
        assertEquals(60, ring.getFillValue());
    }
}
