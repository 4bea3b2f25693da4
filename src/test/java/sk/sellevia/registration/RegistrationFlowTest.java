package sk.sellevia.registration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import sk.evlenex.sellevia.registration.RegistrationActivity;
import sk.sellevia.R;
import sk.sellevia.profile.ScreenTest;

/** The registration as the login screen opens it, against the stand-in. */
public class RegistrationFlowTest extends ScreenTest {

    @Test
    public void aTakenNickOffersFreeOnesAndAFreeOneGoesOn() throws Exception {
        RegistrationActivity registration = start(RegistrationActivity.class,
                new Intent(app(), RegistrationActivity.class).putExtra("app", "sellevia"));
        ((EditText) registration.findViewById(R.id.name_text)).setText("Janko");
        registration.findViewById(R.id.registration_continue).performClick();
        TextView first = registration.findViewById(R.id.possible_nick_one);
        await(() -> first.isShown() && first.length() > 0);
        assertEquals("Janko1", first.getText().toString());

        first.performClick();
        registration.findViewById(R.id.registration_continue).performClick();
        await(() -> registration.getSupportFragmentManager().findFragmentByTag("whoIS") != null);
    }
}
