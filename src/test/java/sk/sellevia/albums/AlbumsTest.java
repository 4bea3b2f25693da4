/*
 * Checks the album screens against the test backend. Each test signs in as a seeded user, opens
 * GalleriesActivity with list arguments, waits until the list adapter holds the expected row
 * count, then drives taps and checks both the views and what Backend stores. The tests rely on
 * fixed counts: two rows in janko's own list, four in zuzka's own list, three in zuzka's list seen
 * by janko. top tells which fragment the content container holds, grid waits for the photo grid,
 * and onSelection runs the photo selection's menu through the fragment's action mode, read by
 * reflection. One test points the backend setting at an unreachable address to make a request
 * fail, then restores it.
 */
package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import sk.evlenex.sellevia.activity.GalleriesActivity;
import sk.evlenex.sellevia.activity.ImagePickerActivity;
import sk.evlenex.sellevia.activity.PictureFullActivity;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** Albums: the own list, creating and deleting an album, its photos, and another user's album behind a password. */
public class AlbumsTest extends Signed {

    /**
     * The fragment now in the content container; its type shows whether the activity is on the
     * album list or on an album's photos.
     */
    private static Fragment top(GalleriesActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens janko's form for a new album from his album list. */
    private GalleriesActivity newAlbumForm() throws Exception {
        in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        // Two rows while janko has only his profile album: the row at position 0 is the one that
        // opens the new-album form.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        await(() -> shown(activity.findViewById(R.id.gallery_album_name)));
        return activity;
    }

    @Test
    public void aNewAlbumIsCreatedAndOpensEmpty() throws Exception {
        GalleriesActivity activity = newAlbumForm();
        // Done with an empty name: the backend still lists only the profile album, so nothing is
        // created.
        activity.findViewById(R.id.actionbar_done_root).performClick();
        assertEquals(Arrays.asList("Profilové fotky"), Backend.albumTitles("janko"));

        ((EditText) activity.findViewById(R.id.gallery_album_name)).setText("Leto");
        // Position -1 means the category spinner has no selection yet; the save is tapped only
        // once it has one.
        await(() -> ((android.widget.Spinner) activity.findViewById(R.id.gallery_album_category)).getSelectedItemPosition() != -1);
        activity.findViewById(R.id.actionbar_done_root).performClick();
        // A successful save replaces the form with the new album's photos, and the backend lists
        // it after the profile album.
        await(() -> top(activity) instanceof GalleryPhotosFragment);
        assertEquals(Arrays.asList("Profilové fotky", "Leto"), Backend.albumTitles("janko"));
    }

    /** A new album whose answer comes while the app is in the background opens once the user is back, made once. */
    @Test
    public void anAlbumSavedWhileInTheBackgroundOpensOnReturn() throws Exception {
        GalleriesActivity activity = newAlbumForm();
        ((EditText) activity.findViewById(R.id.gallery_album_name)).setText("Leto");
        await(() -> ((android.widget.Spinner) activity.findViewById(R.id.gallery_album_category)).getSelectedItemPosition() != -1);

        activity.findViewById(R.id.actionbar_done_root).performClick();
        ActivityController<?> screen = controllerOf(activity);
        // Pausing, stopping and saving state puts the screen in the background right after the
        // save tap; waitForRequests lets the request finish meanwhile, and idling the main queue
        // delivers its answer to the stopped screen.
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        waitForRequests();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only on resume may the album open; a single Leto in the backend shows the return did not
        // create it a second time.
        screen.start().resume();
        await(() -> top(activity) instanceof GalleryPhotosFragment);
        assertEquals(Arrays.asList("Profilové fotky", "Leto"), Backend.albumTitles("janko"));
    }

    @Test
    public void aDeletedAlbumLeavesTheListButTheProfileAlbumStays() throws Exception {
        in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        // Four rows: the new-album row, the profile album and two more albums.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        GalleriesFragment galleries = (GalleriesFragment) top(activity);
        String remove = RuntimeEnvironment.getApplication().getString(R.string.remove);

        // The delete action of the album menu asks first; the row goes at once and the backend confirms.
        galleries.userActionClicked(10, 1);
        await(() -> inDialog(activity, remove) != null);
        inDialog(activity, remove).performClick();
        await(() -> Backend.albumTitles("zuzka").equals(Arrays.asList("Profilové fotky", "Dovolenka")));
        // The list loses one row, from four to three.
        assertEquals(3, list.getAdapter().getCount());

        // The profile album is refused: its row comes back.
        galleries.userActionClicked(10, 0);
        await(() -> inDialog(activity, remove) != null);
        inDialog(activity, remove).performClick();
        // After the refusal the list is back at three rows with the profile album among them, and
        // the backend still holds two albums.
        await(() -> list.getAdapter().getCount() == 3 && find(list, TextView.class, "Profilové fotky") != null);
        assertEquals(2, Backend.albumTitles("zuzka").size());
    }

    @Test
    public void photosPickedFromTheGalleryAreUploadedToTheAlbum() throws Exception {
        in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // The album at position 2 holds one photo, so its grid has two cells with the add cell.
        list.performItemClick(null, 2, 1);
        await(() -> top(activity) instanceof GalleryPhotosFragment);
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.photos_grid);
        // The own album's grid starts with the "add photos" cell.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
        // It shows its picture and its word.
        android.widget.ImageView icon = grid.getChildAt(0).findViewById(android.R.id.icon);
        await(() -> shown(icon) && icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        assertTrue(shown(find(grid.getChildAt(0), TextView.class, activity.getString(R.string.gallery_add_pictures))));

        // Tapping the add cell opens the chooser dialog; its item listener is called directly with
        // position 1, which starts the picker activity read next.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG") != null);
        ((android.widget.AdapterView.OnItemClickListener) activity.getSupportFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG"))
                .onItemClick(null, null, 1, 1);
        Intent picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        java.io.File photo = new java.io.File(activity.getCacheDir(), "more.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the JPEG file as the picker's result uploads it; the grid grows from two cells
        // to three.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

        await(() -> grid.getAdapter().getCount() == 3);
    }

    /** The album share's picker asks for the photos first and, once they are allowed, hands the shared pictures on. */
    @Test
    public void thePickerGoesOnOnceThePhotosAreAllowed() throws Exception {
        in("janko", "heslo123");
        ArrayList<String> shared = new ArrayList<>(Arrays.asList("content://media/external/images/media/7"));
        ImagePickerActivity picker = start(ImagePickerActivity.class, new Intent(app(), ImagePickerActivity.class)
                .putExtra("SHARE_ALBUM", true).putStringArrayListExtra("SHARE_URI", shared));
        // The picker asks for READ_MEDIA_IMAGES as soon as it starts.
        String[] photos = {Manifest.permission.READ_MEDIA_IMAGES};
        assertEquals(photos[0], shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(photos);
        // Granting the permission in the shadow and then calling the callback acts as the system's
        // answer; the picker then starts a new instance of itself, and that instance returns
        // RESULT_OK with the shared Uris under SELECTED_LIST_KEY.
        picker.onRequestPermissionsResult(PermissionsUtil.READ_MEDIA_IMAGES, photos, new int[]{PackageManager.PERMISSION_GRANTED});
        ImagePickerActivity allowed = start(ImagePickerActivity.class, shadowOf(picker).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(allowed).getResultCode());
        assertEquals(shared, shadowOf(allowed).getResultIntent().getStringArrayListExtra(ImagePickerActivity.SELECTED_LIST_KEY));
    }

    @Test
    public void aPhotoOfAnotherUsersAlbumOpensFullScreen() throws Exception {
        in("janko", "heslo123");
        // Zuzka's list as janko sees it has three rows, one fewer than the four of her own list.
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(Backend.userId("zuzka"), "zuzka", true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The album at position 1 has one photo and no add cell, since the grid holds a single
        // cell.
        list.performItemClick(null, 1, 1);
        await(() -> top(activity) instanceof GalleryPhotosFragment);
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.photos_grid);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent full = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureFullActivity.class.getName(), full.getComponent().getClassName());
        PictureFullActivity picture = start(PictureFullActivity.class, full);
        // text1 carries the album's title and text2 the photo's place as current / total; a photo
        // of another user shows the report button.
        assertEquals("Výlety", ((TextView) picture.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("1 / 1", ((TextView) picture.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) picture.findViewById(R.id.fullpicture_pager)).getAdapter().getCount());
        assertTrue(shown(picture.findViewById(R.id.reportPhotoButton)));
    }

    @Test
    public void anotherUsersPasswordAlbumOpensWithItsPassword() throws Exception {
        in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(Backend.userId("zuzka"), "zuzka", true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(find(list, TextView.class, "Dovolenka") != null);

        // Position 2 is the password album, so the tap opens the password dialog instead of the
        // photos.
        list.performItemClick(null, 2, 1);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("password_dialog") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("password_dialog");
        View root = ((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView();
        String unlock = RuntimeEnvironment.getApplication().getString(R.string.unlock);

        ((EditText) root.findViewById(R.id.dialog_gallery_password)).setText("zle");
        find(root, TextView.class, unlock).performClick();
        TextView wrong = root.findViewById(R.id.dialog_gallery_wrong);
        // A wrong password shows the message inside the dialog, which stays open, and the album
        // does not open.
        await(() -> wrong.getVisibility() == View.VISIBLE && "Nesprávne heslo.".contentEquals(wrong.getText()));
        assertFalse(top(activity) instanceof GalleryPhotosFragment);

        ((EditText) root.findViewById(R.id.dialog_gallery_password)).setText("more");
        find(root, TextView.class, unlock).performClick();
        await(() -> top(activity) instanceof GalleryPhotosFragment);

        // Back from the album, the list that the password cleared loads again.
        activity.onBackPressed();
        // Back from the album, the list must be the top fragment again, be shown and hold its
        // three rows.
        await(() -> top(activity) instanceof GalleriesFragment && shown(activity.findViewById(R.id.galleries_list))
                && ((ListView) activity.findViewById(R.id.galleries_list)).getAdapter().getCount() == 3);
    }

    /** The own album's grid once it has this many cells, the "add photos" cell first. */
    private static android.widget.AdapterView<?> grid(GalleriesActivity activity, int cells) throws InterruptedException {
        // Waits until the photos fragment is on top and the grid has exactly cells items with at
        // least one child laid out, so that getChildAt returns views.
        await(() -> top(activity) instanceof GalleryPhotosFragment);
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.photos_grid);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cells && grid.getChildCount() > 0);
        return grid;
    }

    private static int cells(GalleriesActivity activity) {
        // Counts the adapter's items, so an own album's add cell is included.
        return ((android.widget.AdapterView<?>) activity.findViewById(R.id.photos_grid)).getAdapter().getCount();
    }

    /** The items of the menu a selection of photos shows. */
    private static final int DELETE = 1, MOVE = 2;

    /** Selects the photos by a long press on the first and taps on the others, then runs the selection's action. */
    private static void onSelection(GalleriesActivity activity, android.widget.AdapterView<?> grid, int action, int... cells) throws Exception {
        // The long press on the first cell starts the selection mode; each further cell is added
        // by a plain tap.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(cells[0]), cells[0], 0);
        for (int i = 1; i < cells.length; i++) {
            grid.performItemClick(grid.getChildAt(cells[i]), cells[i], 0);
        }
        // The fragment's action mode is read by reflection, and performIdentifierAction runs the
        // menu item with the given id as a tap on it would.
        java.lang.reflect.Field mode = GalleryPhotosFragment.class.getDeclaredField("mMode");
        mode.setAccessible(true);
        ((androidx.appcompat.view.ActionMode) mode.get(top(activity))).getMenu().performIdentifierAction(action, 0);
    }

    private static void open(ListView list, String album) throws InterruptedException {
        await(() -> find(list, TextView.class, album) != null);
        View row = find(list, TextView.class, album);
        // getPositionForView turns the found row into its adapter position, which the click needs.
        list.performItemClick(row, list.getPositionForView(row), 1);
    }

    @Test
    public void selectedPhotosAreMovedToAnotherAlbumAndDeleted() throws Exception {
        in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        open(list, "Výlety");
        // Výlety has two cells, the add cell and one photo; cell 1, the photo, is selected and
        // moved.
        onSelection(activity, grid(activity, 2), MOVE, 1);
        // The move asks for the target album among the others.
        await(() -> top(activity) instanceof GalleriesFragment && find(activity.findViewById(R.id.galleries_list), TextView.class, "Dovolenka") != null);
        open(activity.findViewById(R.id.galleries_list), "Dovolenka");
        // The move ends with its confirmation message while the grid on screen holds a single
        // cell.
        await(() -> shows(activity, "Fotka bola úspešne presunutá") && cells(activity) == 1);

        activity.onBackPressed();
        await(() -> top(activity) instanceof GalleriesFragment && find(activity.findViewById(R.id.galleries_list), TextView.class, "Dovolenka") != null);
        open(activity.findViewById(R.id.galleries_list), "Dovolenka");
        // Dovolenka now has three cells, the add cell, its own photo and the moved one; both
        // photos, cells 1 and 2, are selected for deletion.
        onSelection(activity, grid(activity, 3), DELETE, 1, 2);
        String yes = activity.getString(R.string.yes);
        await(() -> inDialog(activity, yes) != null);
        inDialog(activity, yes).performClick();
        // With both photos gone only the add cell remains, and the grid is no longer shown.
        await(() -> cells(activity) == 1 && !shown(activity.findViewById(R.id.photos_grid)));
    }

    @Test
    public void anOlderProfilePhotoBecomesTheMainOneAndTheFormerIsDeleted() throws Exception {
        // Two uploads give janko two profile photos, so his profile album's grid has three cells
        // with the add cell.
        Backend.uploadProfilePhoto("janko", png(), "image/png");
        Backend.uploadProfilePhoto("janko", png(), "image/png");
        in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        open(list, "Profilové fotky");
        android.widget.AdapterView<?> grid = grid(activity, 3);
        // A grid: the photos stand beside the "add photos" cell.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        grid.performItemClick(grid.getChildAt(2), 2, 0);

        // The detail of the photo that isn't the main one offers, in light letters on the black page, to make it
        // the main one; the line above it leads back.
        String set = activity.getString(R.string.profile_set_main_photo);
        await(() -> find(activity.findViewById(R.id.profile_pager), TextView.class, set) != null);
        ViewPager pager = activity.findViewById(R.id.profile_pager);
        TextView setMain = find(pager, TextView.class, set);
        // A luminance above 0.5 means a light text colour.
        assertTrue(Color.luminance(setMain.getCurrentTextColor()) > 0.5f);
        assertEquals(activity.getString(R.string.back_button), ((TextView) activity.findViewById(R.id.profile_picture_title)).getText().toString());
        setMain.performClick();
        await(() -> shows(activity, activity.getString(R.string.msg_info_profile_photo_main)));

        // The former main photo can be deleted now: its page shows the trash, and a tap takes the photo away.
        pager.setCurrentItem(0);
        // A one-element array lets the lambda hand the trash view out, since a lambda cannot
        // assign a local variable.
        View[] remove = new View[1];
        await(() -> {
            // The page is found by a tag equal to its position in the pager; the loop retries
            // until that page exists and its trash is shown with a size.
            View page = pager.findViewWithTag(pager.getCurrentItem());
            remove[0] = page == null ? null : page.findViewById(R.id.profile_photo_remove);
            return shown(remove[0]) && remove[0].getWidth() > 0 && remove[0].getHeight() > 0;
        });
        remove[0].performClick();
        // Removing the former main photo leaves the pager with one page.
        await(() -> pager.getAdapter().getCount() == 1);
    }

    /** Photos whose delete the network drops come back to the grid. */
    @Test
    public void photosWhoseDeleteFailsComeBack() throws Exception {
        in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        open(list, "Dovolenka");
        onSelection(activity, grid(activity, 2), DELETE, 1);
        String yes = activity.getString(R.string.yes);
        await(() -> inDialog(activity, yes) != null);
        // From here the backend setting points at a local port where the test expects no backend,
        // so the delete sent on confirmation fails.
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        try {
            inDialog(activity, yes).performClick();
            // The failed delete puts both cells back and shows the grid again.
            await(() -> cells(activity) == 2 && activity.findViewById(R.id.photos_grid).isShown());
        } finally {
            // The finally block restores the setting to the address from Backend.start() even when
            // the wait fails, so later tests reach the backend.
            System.setProperty(BackendSetting.PROPERTY, Backend.start());
        }
    }
}
