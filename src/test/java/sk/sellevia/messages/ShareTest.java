/*
 * Drives the app's share entry points with hand-built intents. Text sharing goes through the
 * contact picker, whose first row is tapped; the started intent is then used to open the
 * conversation. Image sharing builds the share sheet with a faked content-resolver cursor for the
 * image URI, clicks a choice, and checks which share screen starts and with which file path. A
 * provider that reports only a display name must still lead to the album share.
 */
package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.ShareActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.activity.ShareDialogActivity;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.fragments.ShareFriendsFragmentRP;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/**
 * Sharing into the app: an image shared from another app offers a message and an album, each opening its share with the
 * image's path; text shared into a message: the picker lists the conversations, a tap opens one with the text ready to send.
 */
public class ShareTest extends SelleviaTestBase {

    @Test
    public void sharesTextToAContact() throws Exception {
        Backend.reset();
        // This single message makes peter the only conversation, so the first row of the picker
        // must be his.
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        signIn("janko", "heslo123");
        Intent share = new Intent(app(), ShareActivityRP.class)
                .putExtra(ShareActivity.SHARE_CONTENT_TYPE, ShareActivity.SHARE_TYPE_TEXT).putExtra(ShareActivity.SHARE_TEXT, "Pozri sem");
        ShareActivityRP picker = Robolectric.buildActivity(ShareActivityRP.class, share).setup().get();
        RecyclerView contacts = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFriendsFragmentRP).findFirst().get().getView().findViewById(R.id.share_friends_recycler_view);
        // Rows exist only after the list has laid out, which needs the looper clock that until
        // advances.
        Screens.until(() -> contacts.getChildCount() > 0);

        View row = contacts.getChildAt(0);
        // DOWN then UP at the row's centre, given in the list's own coordinates, forms a tap. For
        // a row at left 0 and width 400 the x is 200. The events go through onInterceptTouchEvent,
        // the path by which RecyclerView hands touches to its item-touch listeners.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            contacts.onInterceptTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        }
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The picker passes the chosen contact as a serialized UserFull under SHARE_USER.
        assertEquals("peter", ((UserFull) next.getSerializableExtra("SHARE_USER")).getNick());

        // The picker's own intent opens the conversation, so the shared text must arrive through
        // it and appear in the input box.
        RpCurrentActivity conversation = Robolectric.buildActivity(RpCurrentActivity.class, next).setup().get();
        waitFor(() -> ConversationTest.listed(conversation.getWindow().getDecorView(), "Ahoj Peter"));
        assertEquals("Pozri sem", ((EditText) conversation.findViewById(R.id.rp_new_text)).getText().toString());
    }

    @Test
    public void anImageSharedFromAnotherAppOffersAMessageAndAnAlbum() throws Exception {
        Uri image = Uri.parse("content://com.example.gallery/images/7");
        // The permission is granted on the application shadow before any sheet is built, so it
        // holds for both rounds.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Object[][] choices = {{"Poslať v správe", ShareActivityRP.class}, {"Uložiť do albumu", ShareActivityAlbums.class}};
        // Each choice pairs a visible label with the share screen its click must start.
        for (Object[] choice : choices) {
            // A fresh intent and controller are made each round, because clicking a choice uses up
            // that sheet.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
            ActivityController<ShareDialogActivity> controller = Robolectric.buildActivity(ShareDialogActivity.class, send);
            // The cursor is set before setup so that creating the sheet already reads it. Any
            // column name maps to index 0, and index 0 always gives the same path, so whatever
            // column is asked for yields that file path.
            shadowOf(controller.get().getContentResolver()).setCursor(image, new BaseCursor() {
                @Override public boolean moveToFirst() { return true; }
                @Override public int getColumnIndex(String column) { return 0; }
                @Override public String getString(int column) { return "/sdcard/DCIM/leto.jpg"; }
                @Override public void close() {}
            });
            ShareDialogActivity sheet = controller.setup().get();
            View label = find(sheet.getWindow().getDecorView(), TextView.class, (String) choice[0]);
            View wrapper = (View) label.getParent();
            // A positive height shows the row was laid out; the click goes to the label's parent
            // row.
            assertTrue(label.isShown() && wrapper.getHeight() > 0);
            wrapper.performClick();
            Intent next = shadowOf(sheet).getNextStartedActivity();
            assertEquals(((Class<?>) choice[1]).getName(), next.getComponent().getClassName());
            // The path from the cursor, not the content URI, must reach the next screen as a
            // one-element list.
            assertEquals(List.of("/sdcard/DCIM/leto.jpg"), next.getStringArrayListExtra(ShareActivity.SHARE_URI));
        }
    }

    @Test
    public void anImageFromAProviderWithoutAFilePathStillOpensTheAlbumShare() throws Exception {
        Uri image = Uri.parse("content://com.example.cloud/images/8");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        ActivityController<ShareDialogActivity> controller = Robolectric.buildActivity(ShareDialogActivity.class, send);
        // The MatrixCursor has only DISPLAY_NAME, so a lookup of any other column gets index -1
        // and the provider supplies no file path.
        MatrixCursor named = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        named.addRow(new Object[]{"leto.jpg"});
        // This cursor forwards every call to the MatrixCursor, so the sheet sees just the one
        // named row.
        shadowOf(controller.get().getContentResolver()).setCursor(image, new BaseCursor() {
            @Override public boolean moveToFirst() { return named.moveToFirst(); }
            @Override public int getColumnIndex(String column) { return named.getColumnIndex(column); }
            @Override public String getString(int column) { return named.getString(column); }
            @Override public void close() { named.close(); }
        });
        ShareDialogActivity sheet = controller.setup().get();
        ((View) find(sheet.getWindow().getDecorView(), TextView.class, "Uložiť do albumu").getParent()).performClick();
        // Even without a path, choosing the album must still start ShareActivityAlbums.
        assertEquals(ShareActivityAlbums.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
    }
}
