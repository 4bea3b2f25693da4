/*
 * Feeds app links to SinglePageActivity under Robolectric and checks which activity each one
 * starts next. It also checks two routes called directly on HomePageActivity's navigator. Each
 * link is wrapped in an ACTION_VIEW intent, the activity is built and set up, and the shadow's
 * next started intent is read back; opened does just that for the plain cases. Most tests call
 * signIn from SelleviaTestBase first. A signed-out link is routed to LoginActivity instead, and
 * the second test follows that detour through sign-in and the home screen until the linked page
 * opens.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.FriendsActivity;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.PlusConditionsActivity;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.activity.base.UsersActivity;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.fragments.PlusConditionsFragment;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;

/** The app navigator's routes and the sellevia://sellevia links. */
public class NavigationTest extends SelleviaTestBase {

    @Test
    public void aLinkOpensItsScreen() throws Exception {
        // Signing in first matters: a link opened while signed out starts LoginActivity, as the
        // second test shows.
        signIn("janko", "heslo123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sellevia://sellevia/settings/notifications"));
        SinglePageActivity page = Robolectric.buildActivity(SinglePageActivity.class, link).setup().get();
        // getNextStartedActivity takes the earliest intent this activity started, so the
        // assertions read the screen the link itself chose.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of this extra is checked, not its value.
        assertTrue(next.hasExtra("BUNDLE_SETTINGS_OPEN"));

        // Each link gets a newly built SinglePageActivity, so one link's started intent never
        // answers for another.
        page = Robolectric.buildActivity(SinglePageActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sellevia://sellevia/profile/edit"))).setup().get();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(BundleArgs.OPEN_EDITATION, false));

        // The uri query parameter is percent-encoded; the assertion below expects it decoded and
        // handed on as the LINK_CONDITIONS extra.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("sellevia://sellevia/plus/conditions?uri=https%3A%2F%2Fwww.sellevia.sk%2Fpodmienky"));
        next = shadowOf(Robolectric.buildActivity(SinglePageActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(PlusConditionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.sellevia.sk/podmienky", next.getStringExtra(PlusConditionsFragment.LINK_CONDITIONS));

        assertEquals(FriendsActivity.class.getName(), opened("sellevia://sellevia/friends").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), opened("sellevia://sellevia/settings").getComponent().getClassName());
        assertEquals(UsersActivity.class.getName(), opened("sellevia://sellevia/userSearch").getComponent().getClassName());
        // The Plus slider's link opens the promo at the card it names.
        PlusPromoActivity promo = Robolectric.buildActivity(PlusPromoActivity.class, opened("sellevia://sellevia/plus/slider?page=archive")).setup().get();
        // The intent that the link produced is built into a real PlusPromoActivity, so the promo's
        // own reading of the page parameter is what sets the pager to index 2.
        assertEquals(2, ((ViewPager) promo.findViewById(R.id.plus_promo_pager)).getCurrentItem());
        // A room link without its topic opens nothing, and the app stays up.
        assertNull(opened("sellevia://sellevia/room?roomId=5"));
    }

    @Test
    public void aLinkOpenedSignedOutOpensItsScreenAfterSignIn() throws Exception {
        // Without signIn the profile link yields a LoginActivity intent instead of the profile.
        Intent login = opened("sellevia://sellevia/profile/edit");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent is built into LoginActivity unchanged, so whatever it carries is what
        // lets the profile open after sign-in.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        submitLogin(screen, "janko", "heslo123");
        // The intent LoginActivity starts after submitLogin is built into HomePageActivity, and
        // the home screen's own next started intent is the deferred page; that page, built as
        // SinglePageActivity, must then start ProfilActivity.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), shadowOf(Robolectric.buildActivity(SinglePageActivity.class, page).setup().get())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEmailLinkOpensTheSignedUsersWebMail() throws Exception {
        // The link of an earlier test's ping would carry a token this sign-in doesn't have.
        SelleviaNotificationInfoManager.getInstance().setEmailUrl(null);
        // Building the home screen starts its ping, and the wait below holds until that ping has
        // filled the email URL again.
        Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup();
        waitFor(() -> SelleviaNotificationInfoManager.getInstance().getEmailUrl() != null);
        SinglePageActivity page = Robolectric.buildActivity(SinglePageActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sellevia://sellevia/email"))).setup().get();
        // Idling the main looper for 250 ms runs delayed main-thread work before the WebView is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The wait needs both the WebView in the layout and a URL loaded into it, because either
        // can still be missing right after setup.
        waitFor(() -> page.findViewById(R.id.register_webview) != null && shadowOf((WebView) page.findViewById(R.id.register_webview)).getLastLoadedUrl() != null);
        // The loaded URL is fetched again over OkHttp with the backend interceptor, and the
        // returned page must be the signed user's mailbox; the body doubles as the assertion
        // message, so a failure shows it.
        String mail = new okhttp3.OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).build().newCall(new okhttp3.Request.Builder()
                .url(shadowOf((WebView) page.findViewById(R.id.register_webview)).getLastLoadedUrl()).build()).execute().body().string();
        assertTrue(mail, mail.contains("Pošta: janko"));
    }

    /** The screen that the link opens. */
    private static Intent opened(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Returns null when the link starts nothing, which the room link without a topic relies
        // on.
        return shadowOf(Robolectric.buildActivity(SinglePageActivity.class, view).setup().get()).getNextStartedActivity();
    }

    @Test
    public void theOwnProfileRouteOpensTheSignedUsersProfile() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        // The first argument of createActivityArgs picks the destination; the route under test
        // must start ProfilActivity with SHOW_MY_PROFILE set.
        home.navigator().navigateTo(new Bundle(), NavArgs.Factory.createActivityArgs(16, 0, 0));
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra(BundleArgs.SHOW_MY_PROFILE, false));
    }
}
