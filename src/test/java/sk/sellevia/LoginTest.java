/*
 * Robolectric tests of sign-in. They cover the login screen with a seeded account, a rejected
 * password, the free-access token, an instance-key answer and its hash, and an expired token that
 * must be renewed. They also cover the password screen offered when a separate rooms app is
 * installed and reports its own signed-in user. Helpers from the base class (signIn, submitLogin,
 * shows, waitFor, app) drive the screens and wait for asynchronous results. The rooms app is
 * simulated by installing a package record and registering a content provider. Each test checks
 * both what the screen shows and the stored state: the signed user and the token held by Ids.
 */
package sk.sellevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import eu.inloop.azetlogin.Ids;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.base.RoomsHandler;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.freeapi.AccessFreeManager;
import sk.evlenex.sellevia.freeapi.model.AppStatus;
import sk.evlenex.sellevia.newpokec.api.SelleviaAuthData;
import sk.evlenex.sellevia.newpokec.api.auth.AuthResponseData;
import sk.evlenex.sellevia.newpokec.api.auth.instance_key.InstanceKeyData;
import sk.evlenex.sellevia.newpokec.api.auth.instance_key.InstanceKeyRequestData;
import sk.evlenex.sellevia.newpokec.api.endpoint.LoginApi;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.rest.UserSimpleRequest;
import sk.sellevia.backend.Backend;

/** The login screen, and its password screen for the account of the installed rooms app, against the stand-in's sign-in. */
public class LoginTest extends SelleviaTestBase {

    @Test
    public void signsASeededUserInAndStoresTheToken() throws Exception {
        // signIn returns the Intent the login screen started next, which is checked against the
        // home page below.
        Intent next = signIn("janko", "heslo123");

        assertEquals("janko", SignedSelleviaUser.get(app()).getAzetLogin());
        // After sign-in, both the signed user's code and the token kept in the Ids singleton must
        // be set.
        assertNotNull(SignedSelleviaUser.get(app()).getCode());
        assertNotNull(Ids.getInstance().getAccessToken());
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFreeTokenComesAsASuccessAndAnInstanceKeyAnswerMatchesItsHash() throws Exception {
        // The free-access path needs no user. getFreeAccess must report the success status and
        // leave a token behind.
        AccessFreeManager free = new AccessFreeManager(app(), Ids.getInstance());
        assertEquals(AppStatus.LoginSucces, free.getFreeAccess());
        assertNotNull(free.getFreeAccessToken());

        SelleviaAuthData auth = new SelleviaAuthData(app());
        // A Retrofit client built here with the interceptor BackendSetting.okHttp3 supplies, and
        // with Gson parsing the answer.
        LoginApi login = new Retrofit.Builder().baseUrl("https://auth-service.example/")
                .client(new OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApi.class);
        // execute() runs the call synchronously on the test thread, so no waiting is needed.
        AuthResponseData<InstanceKeyData> answer = login.fetchInstanceKey(new InstanceKeyRequestData(auth)).execute().body();
        // The hash in the body must equal what buildResponseHash computes from the client's API
        // key.
        assertEquals(answer.data.hash, answer.buildResponseHash(auth.getApiKey()));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysSignedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A password the backend does not accept for this user.
        submitLogin(login, "janko", "zle");

        assertTrue(shows(login, app().getString(R.string.msg_error_login_wrong)));
        // The activity stays open and neither a user nor a token is stored, so the failed attempt
        // leaves the signed-out state intact.
        assertFalse(login.isFinishing());
        assertNull(SignedSelleviaUser.get(app()));
        assertNull(Ids.getInstance().getAccessToken());
    }

    /** The rooms app is installed with this version name and signed in as janko (a man, no photo). */
    private static void installRoomsApp(String versionName) {
        // The package record makes the package manager report the rooms app as installed.
        // versionName varies per test.
        PackageInfo rooms = new PackageInfo();
        rooms.packageName = "sk.sellevia.miestnost";
        rooms.versionCode = 38;
        rooms.versionName = versionName;
        shadowOf(app().getPackageManager()).installPackage(rooms);
        // Every query to this provider, whatever the URI or arguments, gets one column and three
        // rows: the user name, then 1, then an empty string.
        ShadowContentResolver.registerProviderInternal(RoomsHandler.PROVIDER_NAME_SELLEVIA, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[]{RoomsHandler.VALUES});
                rows.addRow(new Object[]{"janko"});
                rows.addRow(new Object[]{1});
                rows.addRow(new Object[]{""});
                return rows;
            }

            @Override
            public boolean onCreate() {
                // Returning true reports the provider as loaded.
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    @Test
    public void aRoomsAppWhoseVersionNameIsNoPlainNumberGetsTheLoginForm() throws Exception {
        // A text suffix is no supported version: the login form shows instead of a crash at start.
        installRoomsApp("1.9.0-beta");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The name field must appear and be shown, and the rooms-user label must be absent from
        // the view tree, so the rooms path was not taken.
        waitFor(() -> login.findViewById(R.id.login_name) != null && login.findViewById(R.id.login_name).isShown());
        assertNull(login.findViewById(R.id.switch_nick_label));
    }

    @Test
    public void theRoomsAppsUserSignsInWithHisPasswordAndDoneOnAnEmptyOneSendsNothing() throws Exception {
        installRoomsApp("1.8.2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The rooms screen appears asynchronously, so the test waits first for the label to exist,
        // then for it to show the rooms app's user.
        waitFor(() -> login.findViewById(R.id.switch_nick_label) != null);
        TextView nick = login.findViewById(R.id.switch_nick_label);
        waitFor(() -> nick.isShown() && "janko".contentEquals(nick.getText()));
        EditText password = login.findViewById(R.id.switch_from_rooms_password);
        View confirm = login.findViewById(R.id.switch_rooms_confirm);
        // The password shows as dots, and the keyboard offers Done.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // IME_MASK_ACTION strips flags from the IME options, leaving only the action to compare.
        assertEquals(EditorInfo.IME_ACTION_DONE, password.getImeOptions() & EditorInfo.IME_MASK_ACTION);

        // A hardware Enter on the empty field types nothing and shows no confirm; a sign-in that is
        // sent locks the password field until its answer.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, password.length());
        assertFalse(confirm.isShown());
        // Done on the empty field must send nothing, so the field has to stay enabled afterwards.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(password.isEnabled());

        password.setText("heslo123");
        // Typing a password reveals the confirm control, and it must have a real height, not
        // merely be marked visible.
        assertTrue(confirm.isShown() && confirm.getHeight() > 0);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A successful sign-in closes the login screen, after which the stored user is checked.
        waitFor(login::isFinishing);
        assertEquals("janko", SignedSelleviaUser.get(app()).getAzetLogin());
    }

    @Test
    public void anExpiredTokenIsRenewedWithThePasswordCode() throws Exception {
        signIn("zuzka", "tajne456");
        String token = Ids.getInstance().getAccessToken();
        // Expires this user's tokens on the backend side, so the stored token no longer serves the
        // next request.
        Backend.expireTokens("zuzka");

        // The observer's result or error is written from the callback and read by the polling test
        // thread, which the AtomicReference makes visible.
        AtomicReference<Object> answer = new AtomicReference<>();
        App.getSelleviaService(app()).getUserSimple(new RestObserver<UserSimpleRequest.Result>() {
            @Override
            public void onNext(UserSimpleRequest.Result result) {
                answer.set(result);
            }

            @Override
            public void onError(Throwable e) {
                // An error is stored too, so the wait ends and the cast below fails with a
                // ClassCastException instead of the test hanging.
                answer.set(e);
            }
        });
        waitFor(() -> answer.get() != null);

        assertEquals("zuzka", ((UserSimpleRequest.Result) answer.get()).data.modules.userSimple.getNick());
        // A token different from the one before shows that it was replaced, not reused.
        assertNotEquals(token, Ids.getInstance().getAccessToken());
    }
}
