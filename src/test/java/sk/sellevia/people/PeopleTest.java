package sk.sellevia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import eu.inloop.azetlogin.retrofit.RestObserver;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.FriendsActivity;
import sk.evlenex.sellevia.activity.LocationActivity;
import sk.evlenex.sellevia.activity.PlusInfoContentActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.ProfileEditActivity;
import sk.evlenex.sellevia.activity.SearchUsersActivity;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.activity.base.UsersActivity;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.users.UsersRootFragment;
import sk.evlenex.sellevia.photo_camera.api1.CameraActivity;
import sk.evlenex.sellevia.rest.friends.AddFriendRequest;
import sk.evlenex.sellevia.synch.Synchronizator;
import sk.evlenex.sellevia.users.db.UsersDatabase;
import sk.evlenex.sellevia.users.dialog.UserFilterDialog;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.viewmodel.UserViewModel;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** People: the list with its filter bar (Plus-only online filter) and its trial card, the search by nick, the friends. */
public class PeopleTest extends SignedInTest {

    /** The nicks the list shows, in order. */
    private static List<String> nicks(View root) {
        List<String> nicks = new ArrayList<>();
        collect(root.findViewById(R.id.listItems), nicks);
        return nicks;
    }

    private static void collect(View view, List<String> nicks) {
        if (view.getId() == R.id.user_nick && view.isShown()) {
            nicks.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), nicks);
            }
        }
    }

    private static void tapFilterTag(UsersActivity activity, int position) throws InterruptedException {
        RecyclerView tags = activity.findViewById(R.id.filter_users_list);
        // The tag is in full view: one laid out just past the bar's end is not under the finger.
        await(() -> {
            tags.scrollToPosition(position);
            RecyclerView.ViewHolder tag = tags.findViewHolderForAdapterPosition(position);
            Rect seen = new Rect();
            return tag != null && tag.itemView.getGlobalVisibleRect(seen) && seen.width() == tag.itemView.getWidth();
        });
        tap(tags.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rounded_btn));
    }

    /** Taps the filter bar's tag and returns the filter dialog it opens. */
    private static UserFilterDialog openFilter(UsersActivity activity, int position) throws InterruptedException {
        tapFilterTag(activity, position);
        Fragment root = activity.getSupportFragmentManager().findFragmentByTag(UsersRootFragment.class.getName());
        await(() -> root.getChildFragmentManager().findFragmentByTag(UserFilterDialog.class.getName()) != null);
        UserFilterDialog dialog = (UserFilterDialog) root.getChildFragmentManager().findFragmentByTag(UserFilterDialog.class.getName());
        await(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void theSexFilterNarrowsThePeopleList() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        openFilter(activity, 4).getView().findViewById(R.id.womanBtn).performClick();
        await(() -> nicks(activity.getWindow().getDecorView()).equals(List.of("zuzka")));
    }

    /** A filter saved with no sex, as a new filter starts (no matter): a tap on the women narrows the list. */
    @Test
    public void theSexFilterNarrowsAFilterSavedWithoutASex() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        UserViewModel shared = new ViewModelProvider(activity).get(UserViewModel.class);
        shared.saveFilter(new FilterModel());
        waitForRequests();
        shared.fetchFilter();
        await(() -> shared.getFilterData().getValue().getSex() == null);
        UserFilterDialog dialog = openFilter(activity, 4);
        View woman = dialog.getView().findViewById(R.id.womanBtn);
        await(() -> woman.isShown() && !dialog.getView().findViewById(R.id.filter_loader_root).isShown());
        tap(woman);
        await(() -> nicks(activity.getWindow().getDecorView()).equals(List.of("zuzka")));
    }

    /**
     * The first looking-for choice fails to save with the network gone: the dialog shows the error and stays. With
     * the network back, the next choice is saved, closes the dialog and shows on the filter bar.
     */
    @Test
    public void aLookingForChoiceAfterAFailedSaveIsSaved() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        UserFilterDialog dialog = openFilter(activity, 1);
        View friends = dialog.getView().findViewById(R.id.looking_for_friends);
        await(() -> friends.isShown() && !dialog.getView().findViewById(R.id.filter_loader_root).isShown());
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        try {
            tap(friends);
            await(() -> find(dialog.getDialog().getWindow().getDecorView(), TextView.class, app().getString(R.string.filter_save_error)) != null);
        } finally {
            System.setProperty(BackendSetting.PROPERTY, Backend.start());
        }
        tap(dialog.getView().findViewById(R.id.looking_for_serious));
        await(() -> !dialog.isAdded());
        RecyclerView tags = activity.findViewById(R.id.filter_users_list);
        await(() -> {
            RecyclerView.ViewHolder tag = tags.findViewHolderForAdapterPosition(1);
            TextView word = tag == null ? null : tag.itemView.findViewById(R.id.rounded_btn);
            return word != null && word.isShown() && word.getText().toString().equals(app().getString(R.string.filter_looking_for_serious));
        });
    }

    @Test
    public void theLocationFilterSwitchesGpsShowsResultsAndOpensTheCitySearch() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        UserFilterDialog dialog = openFilter(activity, 2);
        await(() -> ((TextView) dialog.getView().findViewById(R.id.location)).length() > 0);
        dialog.getView().findViewById(R.id.gps_switch).performClick();
        dialog.getView().findViewById(R.id.gps_switch).performClick();
        dialog.getView().findViewById(R.id.btn_show_results).performClick();
        await(() -> !dialog.isAdded());

        openFilter(activity, 2).getView().findViewById(R.id.location).performClick();
        LocationActivity cities = start(LocationActivity.class, shadowOf(activity).getNextStartedActivity());
        await(() -> cities.getWindow().getDecorView().findViewById(R.id.action_search) != null);
    }

    @Test
    public void theGpsSettingKeepsTheOtherSettingsAfterAnUnfinishedSync() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        // The sync the screen started has ended.
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idle();
        // Photos are to be saved, and the last sync of the settings was cut off.
        Synchronizator sync = new Synchronizator(new PushApiDataRepository(app().getSelleviaApi()));
        sync.setContext(app());
        ConfigApp saved = new ConfigApp();
        saved.setSavePhotos(true);
        sync.saveConfigAppToDisk(saved);
        sync.startSynchronization();

        UserFilterDialog dialog = openFilter(activity, 2);
        await(() -> ((TextView) dialog.getView().findViewById(R.id.location)).length() > 0);
        dialog.getView().findViewById(R.id.btn_show_results).performClick();
        await(() -> !dialog.isAdded());
        assertTrue(App.getConfigApp().isSavePhotos());
    }

    /**
     * The location dialog's GPS lookup answers after the dialog has closed: its state and city wait in the list's
     * shared view model. The sex dialog opened next has no GPS views, and shows its choices.
     */
    @Test
    public void aGpsAnswerLeftByTheClosedLocationDialogLeavesTheSexDialogAlone() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        UserFilterDialog location = openFilter(activity, 2);
        location.getView().findViewById(R.id.close_btn).performClick();
        await(() -> !location.isAdded());
        UserViewModel shared = new ViewModelProvider(activity).get(UserViewModel.class);
        shared.getGpsLoadingState().setValue(new Pair<>("loadingFromPhone", null));
        shared.getGpsCity().setValue(new Pair<>(RestStatusValidation.OK, new GpsCity()));

        UserFilterDialog sex = openFilter(activity, 4);
        await(() -> sex.getView().findViewById(R.id.womanBtn).isShown());
        sex.getView().findViewById(R.id.close_btn).performClick();
        await(() -> !sex.isAdded());
    }

    /** The head of a user in a list row, the view a tap on the user goes to. */
    private static View head(View root, String nick) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, nick, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (v.getId() != R.id.head1 && v.getId() != R.id.head2 && v.getId() != R.id.head3) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void searchFindsPeopleByNickAndKeepsTheOneOpened() throws Exception {
        Backend.visitProfile("janko", "peter");
        SearchUsersActivity activity = start(SearchUsersActivity.class, new Intent(app(), SearchUsersActivity.class));
        View root = activity.getWindow().getDecorView();
        await(() -> nicks(root).equals(List.of("peter")));
        ((SearchView) activity.findViewById(R.id.item_search_users_view)).setQuery("zuz", false);
        await(() -> nicks(root).equals(List.of("zuzka")));

        head(root, "zuzka").performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), profile.getComponent().getClassName());
        SupportSQLiteDatabase saved = UsersDatabase.getAppDatabase(activity).getOpenHelper().getReadableDatabase();
        await(() -> {
            try (Cursor c = saved.query("SELECT nick FROM userSearch")) {
                return c.moveToFirst() && c.getString(0).equals("zuzka");
            }
        });
    }

    /** The signed user adds the user as a friend through the app's service. */
    private static void addFriend(int id) throws InterruptedException {
        boolean[] added = new boolean[1];
        App.getSelleviaService(App.getsInstance()).addFriend(id, new RestObserver<AddFriendRequest.Result>() {
            @Override
            public void onNext(AddFriendRequest.Result result) {
                added[0] = result.code == 0;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        await(() -> added[0]);
    }

    @Test
    public void friendsListsTheSignedUsersFriends() throws Exception {
        addFriend(Backend.addUser("fero", "heslo123", 1, 40, "Trnava"));
        FriendsActivity activity = start(FriendsActivity.class, new Intent(app(), FriendsActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).equals(List.of("fero")));

        // Turned, the screen keeps its bar: the title and the back arrow.
        ActivityController<FriendsActivity> turned = Robolectric.buildActivity(FriendsActivity.class, new Intent(app(), FriendsActivity.class)).setup();
        turned.recreate();
        Toolbar bar = turned.get().findViewById(R.id.toolbar);
        assertEquals("Priatelia", String.valueOf(bar.getTitle()));
        assertNotNull(bar.getNavigationIcon());
        turned.pause().stop().destroy();
    }

    @Test
    public void theToolbarCountsTheFriendsOnline() throws Exception {
        addFriend(Backend.userId("zuzka"));
        addFriend(Backend.userId("peter"));
        Backend.comeOnline("zuzka");
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        TextView counter = activity.findViewById(R.id.toolbar_friends_counter);
        await(() -> counter.isShown() && counter.getText().toString().equals("1"));
    }

    @Test
    public void onlyPlusUsersFilterByOnline() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        tapFilterTag(activity, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlusInfoContentActivity.class.getName(), next.getComponent().getClassName());

        // Nobody but the signed user has been online, so only the seeds' absence shows the filter.
        Backend.setPlus("janko", true);
        UsersActivity plus = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(plus.getWindow().getDecorView()).size() == 2);
        tapFilterTag(plus, 0);
        await(() -> nicks(plus.getWindow().getDecorView()).isEmpty());
        assertNull(shadowOf(plus).getNextStartedActivity());
    }

    /**
     * The stand-in offers no trial; offered here by the test's own call, with the checklist complete, the list's
     * trial card shows "Aktivovať Plus", which the stand-in refuses, and "Zavrieť", which closes the card.
     */
    @Test
    public void aCompleteTrialCardIsRefusedAndCloses() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        TrialComponent trial = ((TrialProvider) app()).getTrialComponent();
        trial.setTrial(new TrialModel(true, 50, 1, true, false, 3));
        RecyclerView list = activity.findViewById(R.id.listItems);
        await(() -> {
            list.scrollToPosition(1);
            return list.findViewById(R.id.btn_active) != null && list.findViewById(R.id.btn_active).isShown();
        });
        TextView activate = list.findViewById(R.id.btn_active);
        assertEquals(app().getString(R.string.plus_info_activate), activate.getText().toString());
        assertEquals(app().getString(R.string.close), ((TextView) list.findViewById(R.id.btn_close)).getText().toString());

        tap(activate);
        await(() -> shows(activity, "trial not allowed"));
        // The refusal's bar lies over the list's bottom until it goes; the list's own loads land first.
        await(() -> !shows(activity, "trial not allowed"));
        waitForRequests();
        TextView close = list.findViewById(R.id.btn_close);
        tap(close);
        await(() -> !close.isShown());
    }

    /**
     * Offered with nothing met, the list's trial card lists its three tasks, each a touch away: the phone's
     * verification, the camera to add a photo, and the editor of the signed user's own profile. Offered again with
     * the phone verified, that item is met: its tick shows, in a colour other than the item's green.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void theTrialChecklistsItemsOpenTheirTasks() throws Exception {
        UsersActivity activity = start(UsersActivity.class, new Intent(app(), UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        ((TrialProvider) app()).getTrialComponent().setTrial(new TrialModel(true, 0, 2, false, false, 3));
        RecyclerView list = activity.findViewById(R.id.listItems);
        await(() -> {
            list.scrollToPosition(1);
            return list.findViewById(R.id.phone_text) != null && list.findViewById(R.id.phone_text).isShown();
        });
        // The list's own loads land first, not under the finger.
        waitForRequests();
        await(() -> list.findViewById(R.id.phone_text).isShown());
        assertEquals(app().getString(R.string.trial_verification_title), ((TextView) list.findViewById(R.id.phone_text)).getText().toString());

        tap(list.findViewById(R.id.phone));
        VerifyActivity verify = start(VerifyActivity.class, started(VerifyActivity.class));
        await(() -> verify.findViewById(R.id.input_phone_number) != null && verify.findViewById(R.id.input_phone_number).isShown());
        assertEquals(app().getString(R.string.trial_verification_title), ((TextView) verify.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        tap(list.findViewById(R.id.photo));
        TextView gallery = start(CameraActivity.class, started(CameraActivity.class)).findViewById(R.id.photo_gallery);
        await(gallery::isShown);
        assertEquals(app().getString(R.string.camera_gallery), gallery.getText().toString());

        tap(list.findViewById(R.id.profile));
        start(ProfilActivity.class, started(ProfilActivity.class));
        View editor = start(ProfileEditActivity.class, started(ProfileEditActivity.class)).getWindow().getDecorView();
        await(() -> find(editor, RadioButton.class, "rozvedený/á") != null && find(editor, RadioButton.class, "rozvedený/á").isShown());

        ((TrialProvider) app()).getTrialComponent().setTrial(new TrialModel(true, 0, 2, true, false, 3));
        await(() -> list.findViewById(R.id.phone_check) != null && list.findViewById(R.id.phone_check).isShown());
        Bitmap tick = ((BitmapDrawable) list.findViewById(R.id.phone_check).getBackground()).getBitmap();
        int middle = tick.getPixel(tick.getWidth() / 2, tick.getHeight() / 2);
        int green = ((GradientDrawable) list.findViewById(R.id.phone).getBackground()).getColor().getDefaultColor();
        assertTrue(Integer.toHexString(middle) + " on " + Integer.toHexString(green), Math.abs(Color.red(middle) - Color.red(green))
                + Math.abs(Color.green(middle) - Color.green(green)) + Math.abs(Color.blue(middle) - Color.blue(green)) > 200);
    }

    /**
     * From the launcher, the home page's people card opens the list; once "Ženy" is chosen in the sex dialog by touch,
     * the sex tag's "on" pill lies under its (white) word, as large as the word, and shows in another colour than it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChosenFilterTagShowsItsWordOnItsPill() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        RecyclerView modules = home.findViewById(R.id.recyclerView2);
        View[] people = new View[1];
        // The page is pulled up until the people card's words are in full view (a loaded banner can push the card below).
        await(() -> {
            people[0] = null;
            for (int i = 0; i < modules.getChildCount(); i++) {
                if (modules.getChildViewHolder(modules.getChildAt(i)).getItemViewType() == 1) {
                    people[0] = modules.getChildAt(i).findViewById(R.id.textView2);
                }
            }
            Rect seen = new Rect();
            if (people[0] != null && people[0].isShown() && people[0].getGlobalVisibleRect(seen) && seen.height() == people[0].getHeight()) {
                return true;
            }
            modules.scrollBy(0, 40);
            return false;
        });
        tap(people[0]);
        UsersActivity activity = start(UsersActivity.class, started(UsersActivity.class));
        await(() -> nicks(activity.getWindow().getDecorView()).size() == 2);
        tap(openFilter(activity, 4).getView().findViewById(R.id.womanBtn));

        RecyclerView tags = activity.findViewById(R.id.filter_users_list);
        TextView[] word = new TextView[1];
        await(() -> {
            RecyclerView.ViewHolder sex = tags.findViewHolderForAdapterPosition(4);
            word[0] = sex == null ? null : sex.itemView.findViewById(R.id.rounded_btn);
            return word[0] != null && word[0].isShown() && word[0].getText().toString().equals(app().getString(R.string.filter_gender_woman));
        });
        View pill = ((View) word[0].getParent()).findViewById(R.id.btn_bg);
        assertEquals(word[0].getWidth(), pill.getWidth());
        assertEquals(word[0].getHeight(), pill.getHeight());
        // The screen under the word, beside its letters, shows the pill, not the colour of the letters (white).
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        word[0].getLocationInWindow(at);
        assertNotEquals(word[0].getCurrentTextColor(), shot.getPixel(at[0] + word[0].getPaddingLeft() / 2, at[1] + word[0].getHeight() / 2));
    }
}
