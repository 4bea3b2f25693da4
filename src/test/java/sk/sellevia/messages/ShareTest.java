package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.ShareActivity;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.fragments.ShareFriendsFragmentRP;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Sharing text into a message: the picker lists the conversations, a tap opens one with the text ready to send. */
public class ShareTest extends SelleviaTestBase {

    @Test
    public void sharesTextToAContact() throws Exception {
        Backend.reset();
        Backend.sendMessage("janko", "peter", "Ahoj Peter");
        signIn("janko", "heslo123");
        Intent share = new Intent(app(), ShareActivityRP.class)
                .putExtra(ShareActivity.SHARE_CONTENT_TYPE, ShareActivity.SHARE_TYPE_TEXT).putExtra(ShareActivity.SHARE_TEXT, "Pozri sem");
        ShareActivityRP picker = Robolectric.buildActivity(ShareActivityRP.class, share).setup().get();
        RecyclerView contacts = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFriendsFragmentRP).findFirst().get().getView().findViewById(R.id.share_friends_recycler_view);
        Screens.until(() -> contacts.getChildCount() > 0);

        View row = contacts.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            contacts.onInterceptTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        }
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals("peter", ((UserFull) next.getSerializableExtra("SHARE_USER")).getNick());

        RpCurrentActivity conversation = Robolectric.buildActivity(RpCurrentActivity.class, next).setup().get();
        waitFor(() -> ConversationTest.listed(conversation.getWindow().getDecorView(), "Ahoj Peter"));
        assertEquals("Pozri sem", ((EditText) conversation.findViewById(R.id.rp_new_text)).getText().toString());
    }
}
