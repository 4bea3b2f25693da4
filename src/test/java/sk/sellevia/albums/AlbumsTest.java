package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import sk.evlenex.sellevia.activity.GalleriesActivity;
import sk.evlenex.sellevia.activity.PictureFullActivity;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** Albums: the own list, creating and deleting an album, and another user's album behind a password. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    static GalleriesActivity albums(Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleriesActivity.class).putExtras(args);
        return Robolectric.buildActivity(GalleriesActivity.class, intent).setup().get();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing this text in the dialog the activity shows. */
    private static View inDialog(GalleriesActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                return withText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), text);
            }
        }
        return null;
    }

    private static Fragment top(GalleriesActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void aNewAlbumIsCreatedAndOpensEmpty() throws Exception {
        Signed.in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        Signed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Signed.waitFor(() -> Signed.shown(activity.findViewById(R.id.gallery_album_name)));
        activity.findViewById(R.id.actionbar_done_root).performClick();
        assertEquals(Arrays.asList("Profilové fotky"), Backend.albumTitles("janko"));

        ((EditText) activity.findViewById(R.id.gallery_album_name)).setText("Leto");
        Signed.waitFor(() -> ((android.widget.Spinner) activity.findViewById(R.id.gallery_album_category)).getSelectedItemPosition() != -1);
        activity.findViewById(R.id.actionbar_done_root).performClick();
        Signed.waitFor(() -> top(activity) instanceof GalleryPhotosFragment);
        assertEquals(Arrays.asList("Profilové fotky", "Leto"), Backend.albumTitles("janko"));
    }

    @Test
    public void aDeletedAlbumLeavesTheListButTheProfileAlbumStays() throws Exception {
        Signed.in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        Signed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        GalleriesFragment galleries = (GalleriesFragment) top(activity);
        String remove = RuntimeEnvironment.getApplication().getString(R.string.remove);

        // The delete action of the album menu asks first; the row goes at once and the backend confirms.
        galleries.userActionClicked(10, 1);
        Signed.waitFor(() -> inDialog(activity, remove) != null);
        inDialog(activity, remove).performClick();
        Signed.waitFor(() -> Backend.albumTitles("zuzka").equals(Arrays.asList("Profilové fotky", "Dovolenka")));
        assertEquals(3, list.getAdapter().getCount());

        // The profile album is refused: its row comes back.
        galleries.userActionClicked(10, 0);
        Signed.waitFor(() -> inDialog(activity, remove) != null);
        inDialog(activity, remove).performClick();
        Signed.waitFor(() -> list.getAdapter().getCount() == 3 && withText(list, "Profilové fotky") != null);
        assertEquals(2, Backend.albumTitles("zuzka").size());
    }

    @Test
    public void photosPickedFromTheGalleryAreUploadedToTheAlbum() throws Exception {
        Signed.in("zuzka", "tajne456");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(true));
        ListView list = activity.findViewById(R.id.galleries_list);
        Signed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 2, 1);
        Signed.waitFor(() -> top(activity) instanceof GalleryPhotosFragment);
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.photos_grid);
        // The own album's grid starts with the "add photos" cell.
        Signed.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Signed.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG") != null);
        ((android.widget.AdapterView.OnItemClickListener) activity.getSupportFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG"))
                .onItemClick(null, null, 1, 1);
        Intent picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        java.io.File photo = new java.io.File(activity.getCacheDir(), "more.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

        Signed.waitFor(() -> grid.getAdapter().getCount() == 3);
    }

    @Test
    public void aPhotoOfAnotherUsersAlbumOpensFullScreen() throws Exception {
        Signed.in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(Backend.userId("zuzka"), "zuzka", true));
        ListView list = activity.findViewById(R.id.galleries_list);
        Signed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        Signed.waitFor(() -> top(activity) instanceof GalleryPhotosFragment);
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.photos_grid);
        Signed.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent full = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureFullActivity.class.getName(), full.getComponent().getClassName());
        PictureFullActivity picture = Robolectric.buildActivity(PictureFullActivity.class, full).setup().get();
        assertEquals("Výlety", ((TextView) picture.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("1 / 1", ((TextView) picture.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) picture.findViewById(R.id.fullpicture_pager)).getAdapter().getCount());
        assertTrue(Signed.shown(picture.findViewById(R.id.reportPhotoButton)));
    }

    @Test
    public void anotherUsersPasswordAlbumOpensWithItsPassword() throws Exception {
        Signed.in("janko", "heslo123");
        GalleriesActivity activity = albums(GalleriesFragment.newArgs(Backend.userId("zuzka"), "zuzka", true));
        ListView list = activity.findViewById(R.id.galleries_list);
        Signed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(withText(list, "Dovolenka") != null);

        list.performItemClick(null, 2, 1);
        Signed.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("password_dialog") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("password_dialog");
        View root = ((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView();
        String unlock = RuntimeEnvironment.getApplication().getString(R.string.unlock);

        ((EditText) root.findViewById(R.id.dialog_gallery_password)).setText("zle");
        withText(root, unlock).performClick();
        TextView wrong = root.findViewById(R.id.dialog_gallery_wrong);
        Signed.waitFor(() -> wrong.getVisibility() == View.VISIBLE && "Nesprávne heslo.".contentEquals(wrong.getText()));
        assertFalse(top(activity) instanceof GalleryPhotosFragment);

        ((EditText) root.findViewById(R.id.dialog_gallery_password)).setText("more");
        withText(root, unlock).performClick();
        Signed.waitFor(() -> top(activity) instanceof GalleryPhotosFragment);
    }
}
