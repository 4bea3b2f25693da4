package sk.sellevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import eu.inloop.azetlogin.Ids;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.rest.UserSimpleRequest;
import sk.sellevia.backend.Backend;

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

    @Test
    public void anExpiredTokenIsRenewedWithThePasswordCode() throws Exception {
        signIn("zuzka", "tajne456");
        String token = Ids.getInstance().getAccessToken();
        Backend.expireTokens("zuzka");

        AtomicReference<Object> answer = new AtomicReference<>();
        App.getSelleviaService(app()).getUserSimple(new RestObserver<UserSimpleRequest.Result>() {
            @Override
            public void onNext(UserSimpleRequest.Result result) {
                answer.set(result);
            }

            @Override
            public void onError(Throwable e) {
                answer.set(e);
            }
        });
        waitFor(() -> answer.get() != null);

        assertEquals("zuzka", ((UserSimpleRequest.ResultData) ((UserSimpleRequest.Result) answer.get()).data.modules).userSimple.getNick());
        assertNotEquals(token, Ids.getInstance().getAccessToken());
    }
}
