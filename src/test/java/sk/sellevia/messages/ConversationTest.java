package sk.sellevia.messages;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.fragments.RpRootFragment;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/**
 * One conversation: its messages, sending one, and the opponent's new message by long poll, also
 * after the user went to Settings and back.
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

        ((android.widget.EditText) activity.findViewById(R.id.rp_new_text)).setText("Ahoj Eva");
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
}
