/*
 * Exercises LoginManager's rooms sign-in against a locally started Backend whose address is
 * published through the BackendSetting.PROPERTY system property for the whole class. Before each
 * test the stored instance id and key are dropped and the app's id and API key are registered with
 * Backend. Each test then asks checktInstanceKey for a key before calling getLoginStatus.
 */
package sk.sellevia.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.roomcore.accounts.LoginManager;
import sk.evlenex.sellevia.roomcore.api.handler.RestStatus;
import sk.evlenex.sellevia.roomcore.api.model.LoginData;
import sk.evlenex.sellevia.roomcore.model.AppStatus;
import sk.evlenex.sellevia.roomcore.util.Ids;
import sk.sellevia.backend.Backend;

/** The rooms sign-in: instance key, nonce and access token from the rooms login API, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomsSignInTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The address Backend.start() returns is put in the property once, before any test runs.
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        Backend.reset();
    }

    @AfterClass
    public static void clear() {
        // System properties are process-wide, so clearing it keeps later test classes from seeing
        // this address.
        System.clearProperty(BackendSetting.PROPERTY);
    }

    /**
     * Ids is process-wide: an instance key an earlier test got is dropped, as the app drops one the
     * server refuses, so each test asks for its own.
     */
    @Before
    public void freshInstance() {
        Ids ids = Ids.getInstance(RuntimeEnvironment.getApplication());
        ids.removeInstanceIdAndKey();
        // The app id and API key come from the same Ids instance whose stored key was just
        // dropped.
        Backend.registerApp(ids.getAppId(), ids.getApiKey());
    }

    private static LoginData login(String nick, String password, Ids ids) {
        LoginData login = new LoginData();
        login.setLogin64(nick, true);
        login.setPassword(password, ids);
        return login;
    }

    @Test
    public void signsInWithPasswordAndThenWithTheCodeItGot() {
        Context context = RuntimeEnvironment.getApplication();
        Ids ids = Ids.getInstance(context);
        LoginManager loginManager = new LoginManager(context);

        // A new key is asked for before any login attempt, since freshInstance dropped the one
        // before.
        assertEquals(AppStatus.KeyExists, loginManager.checktInstanceKey());
        // "Janko" here and "janko" below both sign in.
        assertEquals(AppStatus.LoginSucces, loginManager.getLoginStatus(login("Janko", "heslo123", ids)));
        assertNotNull(ids.getAccessToken());
        assertNotNull(ids.getPswCode());

        LoginData again = new LoginData();
        again.setLogin64("janko", true);
        // The second login passes the code Ids stored after the first login, in place of the
        // password.
        again.setPasswordTempCode(ids.getPswCode());
        assertEquals(AppStatus.LoginSucces, loginManager.getLoginStatus(again));
    }

    @Test
    public void refusesAWrongPassword() {
        Context context = RuntimeEnvironment.getApplication();
        Ids ids = Ids.getInstance(context);
        LoginManager loginManager = new LoginManager(context);

        assertEquals(AppStatus.KeyExists, loginManager.checktInstanceKey());
        // A refused password comes back as a RestStatus value, not an AppStatus one.
        assertEquals(RestStatus.IncorrectLoginOrPassword, loginManager.getLoginStatus(login("janko", "zle", ids)));
    }
}
