package sk.sellevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import eu.inloop.azetlogin.Ids;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;

/** The login screen against the stand-in's sign-in. */
public class LoginTest extends SelleviaTestBase {

    @Test
    public void signsASeededUserInAndStoresTheToken() throws Exception {
        Intent next = signIn("janko", "heslo123");

        assertEquals("janko", SignedSelleviaUser.get(app()).getAzetLogin());
        assertNotNull(SignedSelleviaUser.get(app()).getCode());
        assertNotNull(Ids.getInstance().getAccessToken());
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysSignedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "janko", "zle");

        assertTrue(shows(login, app().getString(R.string.msg_error_login_wrong)));
        assertFalse(login.isFinishing());
        assertNull(SignedSelleviaUser.get(app()));
        assertNull(Ids.getInstance().getAccessToken());
    }
}
