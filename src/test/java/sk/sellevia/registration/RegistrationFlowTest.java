/*
 * Drives RegistrationActivity the way a user would: it types into each step's field, presses the
 * shared continue button and then uses await until the next step's views show, since they appear
 * only after the backend answers. One test checks that a taken nick brings up suggested nicks and
 * that picking one moves on. Another checks that stopping and restarting the screen leaves a
 * single step in its content container. The last walks every step, starting from the login screen
 * and ending with a signed-in user. Screens opened through start are closed by ScreenTest after
 * each test, while the one built directly here is destroyed in its own finally block.
 */
package sk.sellevia.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.registration.RegistrationActivity;
import sk.sellevia.R;
import sk.sellevia.profile.ScreenTest;

/** The registration as the login screen opens it, against the stand-in. */
public class RegistrationFlowTest extends ScreenTest {

    @Test
    public void aTakenNickOffersFreeOnesAndAFreeOneGoesOn() throws Exception {
        RegistrationActivity registration = start(RegistrationActivity.class,
                new Intent(app(), RegistrationActivity.class).putExtra("app", "sellevia"));
        TextView next = registration.findViewById(R.id.registration_continue);
        assertEquals(registration.getString(R.string.continue_text), next.getText().toString());
        // The suggestions area is hidden before any nick is checked, so the suggestions seen below
        // can only come from the reply to the click.
        assertFalse(registration.findViewById(R.id.possible_nicks_wrapper).isShown());
        ((EditText) registration.findViewById(R.id.name_text)).setText("Janko");
        next.performClick();
        TextView first = registration.findViewById(R.id.possible_nick_one);
        // The suggestions fill in after the click, so await idles the main looper in 100 ms steps
        // until they do. The length check keeps a field that is shown but still empty from
        // passing.
        await(() -> first.isShown() && first.length() > 0);
        // For the taken nick "Janko" the first suggestion is the nick with 1 appended, the same
        // pattern RegistrationTest expects for "Lucia".
        assertEquals("Janko1", first.getText().toString());

        // Taking the suggestion and pressing continue must lead to the next step, which shows up
        // as a fragment added under the tag "whoIS".
        first.performClick();
        registration.findViewById(R.id.registration_continue).performClick();
        await(() -> registration.getSupportFragmentManager().findFragmentByTag("whoIS") != null);
    }

    @Test
    public void theNameStepShowsOnceAfterTheScreenComesBack() throws Exception {
        // The screen is built directly rather than with start so the test drives its lifecycle
        // itself. The finally block destroys it even when the assertion throws.
        ActivityController<RegistrationActivity> screen = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app(), RegistrationActivity.class).putExtra("app", "sellevia")).setup();
        try {
            // The screen goes off and on again before a nick is given.
            screen.pause().stop().restart().start().resume();
            // A condition that is already true still lets the main looper run 100 ms of posted and
            // delayed work, so whatever the restart queued has run before the children are
            // counted.
            await(() -> true);
            // One child means the restart did not add the name step a second time on top of the
            // one already shown.
            assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.content)).getChildCount());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Types into the step's field once the step shows, and goes on. */
    private static void step(RegistrationActivity registration, int field, String text) throws InterruptedException {
        // The field is looked up again on every poll and again after the wait. Each step's views
        // exist only once that step shows, so a reference taken earlier could be null or belong to
        // the previous step.
        await(() -> registration.findViewById(field) != null && registration.findViewById(field).isShown());
        ((TextView) registration.findViewById(field)).setText(text);
        registration.findViewById(R.id.registration_continue).performClick();
    }

    @Test
    public void aNewAccountIsRegisteredAndSignedIn() throws Exception {
        // The login screen is started first so that the registration gets the exact intent it
        // sends, and so that the registration's result can be handed back to it at the end.
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        login.findViewById(R.id.login_register).performClick();
        // This is the intent the register button started. The same object is passed to
        // receiveResult below so the result matches that request.
        Intent open = shadowOf(login).getNextStartedActivity();
        RegistrationActivity registration = start(RegistrationActivity.class, open);
        step(registration, R.id.name_text, "lucia");

        // Waiting for a non-zero height rather than just presence makes sure the step is laid out
        // before its words are read and tapped.
        await(() -> registration.findViewById(R.id.woman_text) != null && registration.findViewById(R.id.woman_text).getHeight() > 0);
        // Each choice shows its word, and a finger on the word makes it.
        TextView woman = registration.findViewById(R.id.woman_text), date = registration.findViewById(R.id.date_edit);
        TextView place = registration.findViewById(R.id.location_edit);
        // The date and place fields are compared by hint because they show only their hints until
        // a value is chosen.
        assertEquals("Muž Žena Dátum narodenia Lokalita", ((TextView) registration.findViewById(R.id.man_text)).getText()
                + " " + woman.getText() + " " + date.getHint() + " " + place.getHint());
        tap(woman);
        tap(date);
        // Tapping the date field opens a date picker. Its positive button accepts the date the
        // picker already shows.
        await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(place);
        // Tapping the place field opens a search. The query "žil" must bring up Žilina as the
        // first row, read from column 1 of the row's cursor.
        await(() -> registration.findViewById(R.id.action_search) != null);
        ((SearchView) registration.findViewById(R.id.action_search)).setQuery("žil", false);
        ListView whispers = registration.findViewById(R.id.listView);
        await(() -> whispers.getCount() > 0 && "Žilina".equals(((Cursor) whispers.getItemAtPosition(0)).getString(1)));
        // Clicking row 0 picks the city. The step counts as done once the place field, looked up
        // afresh, shows Žilina.
        whispers.performItemClick(null, 0, 0);
        await(() -> registration.findViewById(R.id.location_edit) != null
                && "Žilina".contentEquals(((TextView) registration.findViewById(R.id.location_edit)).getText()));
        registration.findViewById(R.id.registration_continue).performClick();

        step(registration, R.id.password_text, "tajne123");
        step(registration, R.id.phone_text, "+421 900 123 456");
        await(() -> registration.findViewById(R.id.checkBoxVOP) != null);
        ((CheckBox) registration.findViewById(R.id.checkBoxVOP)).setChecked(true);
        registration.findViewById(R.id.registration_continue).performClick();
        // The screen finishes only once the terms box is checked and continue is pressed, which is
        // when its result code and intent are set.
        await(registration::isFinishing);

        // The login screen gets the new account and signs in with it.
        shadowOf(login).receiveResult(open, shadowOf(registration).getResultCode(), shadowOf(registration).getResultIntent());
        // The login screen reacts to the result after a delay, so each poll takes the next started
        // intent, skipping any that do not target HomePageActivity.
        await(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            return next != null && next.getComponent() != null && HomePageActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The user stored as signed in carries the nick typed at the first step.
        assertEquals("lucia", SignedSelleviaUser.get(app()).getAzetLogin());
    }
}
