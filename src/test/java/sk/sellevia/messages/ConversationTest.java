package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.fragments.dialogs.ShareRpContentDialog;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/**
 * One conversation: its messages, sending one, and the opponent's new message by long poll, also
 * after the user went to Settings and back; a message held long opens its copy/share dialog.
 */
public class ConversationTest extends SelleviaTestBase {

    /** Whether the conversation under root holds a message with the text (its row may be off screen). */
    static boolean listed(android.view.View root, String text) {
        ListView list = root.findViewById(R.id.rp_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof RpData && text.equals(((RpData) row).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sendsAMessageAndReceivesTheAnswer() throws Exception {
        Backend.reset();
        int eva = Backend.addUser("eva", "heslo999", 2, 25, "Nitra");
        signIn("janko", "heslo123");
        Backend.sendMessage("eva", "janko", "Ahoj Janko");

        Intent intent = new Intent(app(), RpCurrentActivity.class)
                .putExtras(RpCurrentFragment.newArgs(RpRootFragment.ConversationType.Conversations, eva, null));
        ActivityController<RpCurrentActivity> screen = Robolectric.buildActivity(RpCurrentActivity.class, intent).setup();
        RpCurrentActivity activity = screen.get();
        waitFor(() -> listed(activity.getWindow().getDecorView(), "Ahoj Janko"));

        ((EditText) activity.findViewById(R.id.rp_new_text)).setText("Ahoj Eva");
        activity.findViewById(R.id.rp_send).performClick();
        waitFor(() -> listed(activity.getWindow().getDecorView(), "Ahoj Eva"));

        waitFor(() -> Backend.polling("janko"));
        Backend.sendMessage("eva", "janko", "Ako sa máš?");
        waitFor(() -> listed(activity.getWindow().getDecorView(), "Ako sa máš?"));
        assertTrue(shows(activity, "eva"));

        screen.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        screen.stop();
        settings.pause();
        screen.restart().resume();
        settings.stop().destroy();
        // The user stays a second: the return's ping and its channel request are answered first.
        long back = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - back > 1000);
        Backend.sendMessage("eva", "janko", "Si tam?");
        waitFor(() -> listed(activity.getWindow().getDecorView(), "Si tam?"));
    }

    @Test
    public void theSmileyButtonShowsTheSmileysAndATouchOnOneWritesItsSymbol() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        Backend.sendMessage("zuzka", "janko", "Ahoj Janko");
        Intent home = signIn("janko", "heslo123");
        for (String screen : new String[]{"w320dp-h470dp", "w360dp-h740dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            View chat = zuzkasConversation(ConversationListsTest.messagesTab(home)).requireView();
            tap(chat.findViewById(R.id.rp_smile_button));
            Screens.until(() -> chat.findViewById(R.id.smiles_space).isShown());
            // The table's 20 symbols; the pager leaves out its last name, vulgaris, which has none.
            assertEquals(screen, 20, smileysInFull(chat.findViewById(R.id.smiles_space)));
            tap(chat.findViewById(R.id.smiles_space).findViewWithTag(";)"));
            assertEquals(";)", ((EditText) chat.findViewById(R.id.rp_new_text)).getText().toString());
        }
    }

    /** How many of the panel's smileys show their whole picture, padding around it, within the screen. */
    private static int smileysInFull(View panel) {
        int count = 0;
        TableLayout table = panel.findViewById(R.id.table);
        for (int r = 0; r < table.getChildCount(); r++) {
            for (int i = 0; i < ((TableRow) table.getChildAt(r)).getChildCount(); i++) {
                ImageView smiley = (ImageView) ((TableRow) table.getChildAt(r)).getChildAt(i);
                Rect seen = new Rect();
                if (smiley.getGlobalVisibleRect(seen) && smiley.getDrawable() != null
                        && seen.width() >= smiley.getDrawable().getIntrinsicWidth() + 2 * smiley.getPaddingLeft()
                        && seen.height() >= smiley.getDrawable().getIntrinsicHeight() + 2 * smiley.getPaddingTop()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A finger held still at x, y of the view's window past the long-press timeout, then lifted. */
    private static void hold(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The copy/share dialog's window, once the held message opened it. */
    private static View shareDialog(RpCurrentFragment chat) throws InterruptedException {
        Supplier<ShareRpContentDialog> share = () -> (ShareRpContentDialog) chat.getChildFragmentManager().findFragmentByTag(ShareRpContentDialog.class.getName());
        Screens.until(() -> share.get() != null && share.get().getDialog() != null && share.get().getDialog().isShowing());
        return share.get().getDialog().getWindow().getDecorView();
    }

    /** The shown list row whose bubble shows the message's words. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView bubble = list.getChildAt(i).findViewById(R.id.rp_message_text);
            if (bubble != null && bubble.isShown() && text.equals(bubble.getText().toString().trim())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** zuzka's conversation, once janko's list shows it and his finger touched it. */
    private static RpCurrentFragment zuzkasConversation(HomePageActivity home) throws InterruptedException {
        return conversation(home, "zuzka");
    }

    /** The conversation with the nick, the first of the list, once the list shows it and a finger touched it. */
    private static RpCurrentFragment conversation(HomePageActivity home, String nick) throws InterruptedException {
        waitFor(() -> ConversationListsTest.listed(home, RpRootFragment.ConversationType.Conversations, nick));
        ListView conversations = ConversationListsTest.list(home, RpRootFragment.ConversationType.Conversations);
        Screens.until(() -> conversations.getChildCount() > conversations.getHeaderViewsCount());
        tap(conversations.getChildAt(conversations.getHeaderViewsCount()));
        Screens.until(() -> ConversationListsTest.over(home, RpCurrentFragment.class) != null);
        return (RpCurrentFragment) ConversationListsTest.over(home, RpCurrentFragment.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void holdingBesideATextBubbleOrOnAPhotoWithWordsOpensTheCopyShareDialog() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        Backend.sendMessage("zuzka", "janko", "Ahoj Janko");
        // A message with a link and a smiley, as the server hands it on.
        Backend.sendMessage("zuzka", "janko", "Pozri <a href=\"https://www.sellevia.sk/pravidla\">https://www.sellevia.sk/pravidla</a> <span class=\"smile default usmev\">:)</span>");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        HomePageActivity home = ConversationListsTest.messagesTab(signIn("janko", "heslo123"));
        RpCurrentFragment chat = zuzkasConversation(home);
        ListView messages = chat.requireView().findViewById(R.id.rp_list);

        // The opponent's text: held in its row, halfway between the bubble's end and the row's.
        Screens.until(() -> row(messages, "Ahoj Janko") != null);
        View row = row(messages, "Ahoj Janko");
        View text = row.findViewById(R.id.rp_message_text);
        int[] at = new int[2];
        int[] rowAt = new int[2];
        text.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        float besideX = (at[0] + text.getWidth() + rowAt[0] + row.getWidth()) / 2f, besideY = at[1] + text.getHeight() / 2f;
        hold(text, besideX, besideY);
        View dialog = shareDialog(chat);
        assertTrue(readable(dialog, "Kopírovať text", "Poslať v správe"));
        assertNull(Screens.find(dialog, "Uložiť do zariadenia"));
        // A touch beside the box, halfway from the window's corner to the box's, closes the dialog.
        int[] box = new int[2];
        ((View) Screens.find(dialog, "Kopírovať text").getParent()).getLocationInWindow(box);
        tap(dialog, box[0] / 2f, box[1] / 2f);
        View closed = dialog;
        Screens.until(() -> !closed.isAttachedToWindow());
        // Held again, a touch on its copy action puts the message's words on the clipboard.
        hold(text, besideX, besideY);
        tap(Screens.find(shareDialog(chat), "Kopírovať text"));
        assertEquals("Ahoj Janko", home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // The message with a link and a smiley, held on its first word and sent on by "Poslať v správe" to peter, touched
        // on the share screen: it arrives as that link, which a tap opens, and that smiley's picture, with no tag shown.
        String forwarded = "Pozri https://www.sellevia.sk/pravidla <span class=\"smile default usmev\">:)</span>";
        Screens.until(() -> row(messages, forwarded) != null);
        TextView held = row(messages, forwarded).findViewById(R.id.rp_message_text);
        float[] word = place(held, 2);
        hold(held, word[0], word[1]);
        tap(Screens.find(shareDialog(chat), "Poslať v správe"));
        Screens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        ShareActivityRP picker = Robolectric.buildActivity(ShareActivityRP.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.until(() -> Screens.find(picker.getWindow().getDecorView(), "peter") != null);
        tap(Screens.find(picker.getWindow().getDecorView(), "peter"));
        RpCurrentActivity toPeter = Robolectric.buildActivity(RpCurrentActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        waitFor(() -> listed(toPeter.getWindow().getDecorView(), "Ahoj Peter"));
        tap(toPeter.findViewById(R.id.rp_send));
        ListView withPeter = toPeter.findViewById(R.id.rp_list);
        int smile = asset("noplus/usmev");
        Screens.until(() -> smiley(withPeter, forwarded) == smile);
        TextView bubble = row(withPeter, forwarded).findViewById(R.id.rp_message_text);
        float[] onLink = place(bubble, forwarded.indexOf("sellevia"));
        tap(bubble, onLink[0], onLink[1]);
        Intent link = shadowOf(toPeter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.sellevia.sk/pravidla", link.getDataString());

        // My photo from the camera, sent with words: held on the photo's shown part.
        tap(chat.requireView().findViewById(R.id.rp_attach_photo));
        tap(chat.requireView().findViewById(R.id.rp_take_photo));
        Intent camera = shadowOf(home).getNextStartedActivity();
        // The camera app writes the photo into the file the app shared (its cache's rp folder).
        Files.write(new File(app().getCacheDir(), "rp/" + ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()).toPath(), png());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) chat.requireView().findViewById(R.id.rp_new_text)).setText("Pozri, kde som");
        tap(chat.requireView().findViewById(R.id.rp_send));
        Screens.until(() -> row(messages, "Pozri, kde som") != null && row(messages, "Pozri, kde som").findViewById(R.id.rp_img_large).isShown()
                && ((RpData) messages.getItemAtPosition(messages.getPositionForView(row(messages, "Pozri, kde som")))).getPhotos().get(0).getFull() != null);
        View photo = row(messages, "Pozri, kde som").findViewById(R.id.rp_img_large);
        Rect seen = new Rect();
        photo.getGlobalVisibleRect(seen);
        hold(photo, seen.exactCenterX(), seen.exactCenterY());
        dialog = shareDialog(chat);
        assertTrue(readable(dialog, "Uložiť do albumu", "Uložiť do zariadenia", "Poslať v správe"));
        // A touch on "Poslať v správe" hands the photo, stored in a file, to a new message.
        tap(Screens.find(dialog, "Poslať v správe"));
        Screens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareActivityRP.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getStringArrayListExtra("SHARE_URI").size());

        // On a phone's screen the photo's dialog shows its words in full too.
        RuntimeEnvironment.setQualifiers("w360dp-h740dp");
        hold(photo, seen.exactCenterX(), seen.exactCenterY());
        assertTrue(readable(shareDialog(chat), "Uložiť do albumu", "Uložiť do zariadenia", "Poslať v správe"));
    }

    /** The colour in the middle of the smiley picture that the bubble with the text shows, or 0 without one. */
    private static int smiley(ListView list, String text) {
        View row = row(list, text);
        ImageSpan[] spans = row == null ? new ImageSpan[0]
                : ((Spanned) ((TextView) row.findViewById(R.id.rp_message_text)).getText()).getSpans(0, text.length(), ImageSpan.class);
        Bitmap picture = spans.length == 1 ? ((BitmapDrawable) spans[0].getDrawable()).getBitmap() : null;
        return picture == null ? 0 : picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** The colour in the middle of the smiley picture in the app's assets. */
    private static int asset(String path) throws Exception {
        Bitmap picture = BitmapFactory.decodeStream(app().getAssets().open("smilies/" + path + ".png"));
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSmileyTouchedInThePanelIsSentAndShowsAsItsPictureAlsoToTheOtherUser() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        RpCurrentFragment chat = zuzkasConversation(ConversationListsTest.messagesTab(signIn("janko", "heslo123")));
        ListView messages = chat.requireView().findViewById(R.id.rp_list);
        EditText text = chat.requireView().findViewById(R.id.rp_new_text);
        tap(chat.requireView().findViewById(R.id.rp_smile_button));
        // The devil "3:)" holds the smile ":)": it is sent as the devil's picture, from the set of
        // the sender's skin.
        String sent = "<span class=\"smile default cert\">3:)</span>", plus = sent.replace("default", "farebny");
        int noPlusColour = asset("noplus/cert"), plusColour = asset("plus/cert");
        for (boolean isPlus : new boolean[]{false, true}) {
            String message = isPlus ? plus : sent;
            Backend.setPlus("janko", isPlus);
            tap(chat.requireView().findViewWithTag("3:)"));
            assertEquals("3:)", text.getText().toString());
            tap(chat.requireView().findViewById(R.id.rp_send));
            Screens.until(() -> smiley(messages, message) != 0);
            assertEquals(isPlus ? plusColour : noPlusColour, smiley(messages, message));
        }
        assertNotEquals(noPlusColour, plusColour);

        // zuzka's conversation with janko shows both pictures too.
        signIn("zuzka", "tajne456");
        Intent intent = new Intent(app(), RpCurrentActivity.class).putExtras(
                RpCurrentFragment.newArgs(RpRootFragment.ConversationType.Conversations, Backend.userId("janko"), null));
        ListView hers = Robolectric.buildActivity(RpCurrentActivity.class, intent).setup().get().findViewById(R.id.rp_list);
        Screens.until(() -> smiley(hers, sent) == noPlusColour && smiley(hers, plus) == plusColour);
    }

    /** Whether each action shows its words on one line, on the opaque colour of the box it lies in. */
    private static boolean readable(View dialog, String... actions) {
        for (String words : actions) {
            View action = find(dialog, TextView.class, words);
            if (action == null || !showsInFull((TextView) action)) {
                return false;
            }
            while (action.getBackground() == null) {
                action = (View) action.getParent();
            }
            if (action.getBackground().getOpacity() != PixelFormat.OPAQUE) {
                return false;
            }
        }
        return true;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnALinkInAMessageOpensItAndAHoldOnItOpensTheDialogOnly() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        Backend.sendMessage("zuzka", "janko", "Pravidlá sú tu: <a href=\"https://www.sellevia.sk/pravidla\">pravidla</a> prečítaj si ich");
        HomePageActivity home = ConversationListsTest.messagesTab(signIn("janko", "heslo123"));
        RpCurrentFragment chat = zuzkasConversation(home);
        ListView messages = chat.requireView().findViewById(R.id.rp_list);
        Screens.until(() -> row(messages, "Pravidlá sú tu: pravidla prečítaj si ich") != null);

        // The middle of the link's word "pravidla" in the bubble.
        TextView bubble = row(messages, "Pravidlá sú tu: pravidla prečítaj si ich").findViewById(R.id.rp_message_text);
        float[] at = place(bubble, bubble.getText().toString().indexOf("pravidla") + 4);
        tap(bubble, at[0], at[1]);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.sellevia.sk/pravidla", link.getDataString());

        hold(bubble, at[0], at[1]);
        assertNotNull(Screens.find(shareDialog(chat), "Kopírovať text"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The place of the text's character at offset, on the text view's window. */
    private static float[] place(TextView text, int offset) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        return new float[]{at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset),
                at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAddressTypedInAMessageIsALinkTheOtherUserOpensByATap() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "zuzka", "Ahoj Zuzka");
        Backend.sendMessage("zuzka", "janko", "Ahoj Janko");
        ActivityController<HomePageActivity> jankos = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        RpCurrentFragment chat = zuzkasConversation(ConversationListsTest.messagesTab(jankos));
        // janko, without Plus, also types a Plus smiley's tag and an anchor's tag.
        String sent = "Pozri https://www.sellevia.sk/pravidla", plus = "https://www.sellevia.sk/plus";
        EditText text = chat.requireView().findViewById(R.id.rp_new_text);
        for (String typed : new String[]{sent, "<span class=\"smile farebny usmev\">x</span>",
                "<a href=\"https://a.example/\">" + plus + "</a>"}) {
            text.setText(typed);
            tap(chat.requireView().findViewById(R.id.rp_send));
            Screens.until(() -> text.length() == 0);
        }
        Screens.until(() -> row(chat.requireView().findViewById(R.id.rp_list), sent) != null);
        jankos.pause().stop();

        HomePageActivity home = ConversationListsTest.messagesTab(signIn("zuzka", "tajne456"));
        ListView messages = conversation(home, "janko").requireView().findViewById(R.id.rp_list);
        Screens.until(() -> row(messages, sent) != null);
        // The span shows its word alone, with no picture; the anchor its address alone, a link.
        assertTrue(row(messages, "x") != null && smiley(messages, "x") == 0);
        assertNotNull(row(messages, plus));
        for (String shown : new String[]{sent, plus}) {
            TextView bubble = row(messages, shown).findViewById(R.id.rp_message_text);
            float[] at = place(bubble, shown.indexOf("sellevia"));
            tap(bubble, at[0], at[1]);
            Intent link = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(shown.substring(shown.indexOf("https")), link.getDataString());
        }
    }

    /** A turned screen shows the conversation once, not a new one over the restored one. */
    @Test
    public void aTurnedScreenShowsTheConversationOnce() throws Exception {
        Backend.reset();
        int eva = Backend.addUser("eva", "heslo999", 2, 25, "Nitra");
        signIn("janko", "heslo123");
        Intent intent = new Intent(app(), RpCurrentActivity.class)
                .putExtras(RpCurrentFragment.newArgs(RpRootFragment.ConversationType.Conversations, eva, null));
        ActivityController<RpCurrentActivity> screen = Robolectric.buildActivity(RpCurrentActivity.class, intent).setup();
        screen.recreate();
        android.view.ViewGroup content = screen.get().findViewById(R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
