package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.sellevia.SelleviaTestBase;

/** What the app hands other parts: the Plus trial (never allowed by the stand-in) and its sign-in provider for the rooms app. */
public class ShellTest extends SelleviaTestBase {

    @Test
    public void theTrialIsRefused() throws Exception {
        signIn("janko", "heslo123");
        TrialComponent trial = ((TrialProvider) app()).getTrialComponent();
        String user = SignedSelleviaUser.get(app()).getAzetLoginLowerCaseBase64();

        trial.fetchTrial(user);
        waitFor(() -> trial.getTrial().getValue() != null);
        assertFalse(trial.getTrial().getValue().getAllow());

        trial.postActivateTrial(user);
        waitFor(() -> trial.getTrialError().getValue() != null);
        assertEquals("trial not allowed", trial.getTrialError().getValue());
        assertEquals(Boolean.FALSE, trial.getTrialActivate().getValue());
    }

    @Test
    public void theProviderTellsTheSignedLogin() throws Exception {
        signIn("janko", "heslo123");
        try (Cursor login = app().getContentResolver().query(Uri.parse("content://azet.sellevia.auth/login"), null, null, null, null)) {
            login.moveToFirst();
            assertEquals("janko", login.getString(1));
        }
    }
}
