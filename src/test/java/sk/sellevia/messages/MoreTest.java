/*
 * Checks the More screen against a reset fake backend. A user with three unread e-mails sees his
 * nick, a badge reading 3, and a Plus activation button that starts the Plus promo screen. Once
 * the backend marks him as Plus, a newly built screen shows the subscription time and hides that
 * button.
 */
package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.MoreActivity;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The More screen: the signed user, the count of unread e-mails, and a Plus card that offers Plus until the user has it. */
public class MoreTest extends SelleviaTestBase {

    @Test
    public void showsTheUserHisUnreadEmailsAndOffersPlusToUsersWithoutIt() throws Exception {
        // The reset comes first so e-mails or Plus left by other tests cannot change the badge
        // count or which card shows.
        Backend.reset();
        Backend.receiveEmails("janko", 3);
        signIn("janko", "heslo123");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        waitFor(() -> shows(more, "janko") && more.findViewById(R.id.plus_info_activate).isShown());
        // Looking badge_text up inside the e-mail wrapper picks the e-mail badge rather than
        // another view with the same id.
        TextView emails = more.findViewById(R.id.email_badge_wrapper).findViewById(R.id.badge_text);
        waitFor(() -> emails.isShown() && "3".contentEquals(emails.getText()));
        more.findViewById(R.id.plus_info_activate).performClick();
        assertEquals(PlusPromoActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        Backend.setPlus("janko", true);
        // A new activity is built so its setup reads the account after Plus was turned on.
        MoreActivity plus = Robolectric.buildActivity(MoreActivity.class).setup().get();
        waitFor(() -> plus.findViewById(R.id.subscribe_time).isShown() && !plus.findViewById(R.id.plus_info_activate).isShown());
    }
}
