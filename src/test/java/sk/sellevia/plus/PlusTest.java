package sk.sellevia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sellevia.azet.sk.plusinfo.module.common.utils.TextParser;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.plusgift.view.PlusGiftFragment;
import sellevia.azet.sk.plusinfo.module.pluspayment.PaymentWebView;
import sellevia.azet.sk.plusinfo.module.pluspromo.PlusPromoFragment;
import sk.evlenex.sellevia.activity.PlusCouponCodeActivity;
import sk.evlenex.sellevia.activity.PlusPromoActivity;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;

/** Plus: the promo, a card payment the gateway declines, the SMS payment, a refused coupon and the gift screen. */
public class PlusTest extends SelleviaTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn("janko", "heslo123");
    }

    private static Fragment shown(PlusPromoActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The offer the promo screen loads from plus/ and hands to the payment screens; the promo
     * shows none of it (this version has no buy buttons), so it is read where the screen keeps it.
     * A load that the app's client gave up on (its 10 s read timeout, when a busy machine holds the
     * stand-in's answer back) is only logged, and the promo loads again when it resumes: the test
     * then leaves the screen and comes back to it, as its user would.
     */
    private static PlusInfo offer(ActivityController<PlusPromoActivity> screen) throws Exception {
        PlusPromoFragment promo = (PlusPromoFragment) shown(screen.get());
        Field field = PlusPromoFragment.class.getDeclaredField("plusInfo");
        field.setAccessible(true);
        BooleanSupplier loaded = () -> {
            try {
                return field.get(promo) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        };
        try {
            waitFor(loaded);
        } catch (AssertionError notLoaded) {
            screen.pause().resume();
            waitFor(loaded);
        }
        return (PlusInfo) field.get(promo);
    }

    /** The promo's 13-day offer chosen, as its buy button does. */
    private static PlusPromoActivity payments() throws Exception {
        ActivityController<PlusPromoActivity> screen = Robolectric.buildActivity(PlusPromoActivity.class).setup();
        PlusPromoActivity activity = screen.get();
        ((PlusPromoFragment) shown(activity)).promoButtonClicked(offer(screen).getButtons().get(0));
        waitFor(() -> activity.findViewById(R.id.pay_button) != null);
        return activity;
    }

    @Test
    public void promoShowsItsCardsAndOpensTheWeb() {
        PlusPromoActivity activity = Robolectric.buildActivity(PlusPromoActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.plus_promo_pager);
        assertEquals(7, pager.getAdapter().getCount());

        activity.findViewById(R.id.visit_sellevia_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://www.sellevia.sk"), web.getData());
    }

    @Test
    public void cardPaymentNeedsTheConditionsAndTheGatewayDeclinesIt() throws Exception {
        PlusPromoActivity activity = payments();
        assertEquals("13", ((TextView) activity.findViewById(R.id.days)).getText().toString());
        assertEquals("1,99 €", ((TextView) activity.findViewById(R.id.price)).getText().toString());

        View pay = activity.findViewById(R.id.pay_button);
        pay.performClick();
        waitFor(() -> true);
        assertTrue(shown(activity).getClass().getSimpleName().equals("PlusPaymentsFragment"));

        ((CheckBox) activity.findViewById(R.id.check_condition)).setChecked(true);
        pay.performClick();
        waitFor(() -> shown(activity) instanceof PaymentWebView && activity.findViewById(R.id.paymentWebview) != null);
        WebView page = activity.findViewById(R.id.paymentWebview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("https://platby.sellevia.example/brana/?payType=ComfortPay&periodId=1", url);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).followRedirects(false).build();
        String back;
        try (Response gateway = client.newCall(new Request.Builder().url(url).build()).execute()) {
            back = gateway.header("Location");
        }
        assertTrue(back, back.startsWith("sellevia://sellevia/plus/payment/?status=FAIL"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back);

        waitFor(() -> shown(activity) instanceof PlusPromoFragment
                && shown(activity).getChildFragmentManager().findFragmentByTag("SuccessDialog.TAG") != null);
        View result = shown(activity).getChildFragmentManager().findFragmentByTag("SuccessDialog.TAG").requireView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_error_title),
                ((TextView) result.findViewById(R.id.payment_title)).getText().toString());
    }

    @Test
    public void smsPaymentOpensTheMessageToThePremiumNumber() throws Exception {
        PlusPromoActivity activity = payments();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        TextView price = activity.findViewById(R.id.price);
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem() == 1
                && price.getText().toString().equals("2,00 €"));

        // The pager slides to the SMS page as its frames are drawn; a finger on "Poslať SMS" opens the SMS editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) activity.findViewById(R.id.pager)).computeScroll();
        tap(activity.findViewById(R.id.fill_sms_fill_sms_text));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:8866"), sms.getData());
        assertEquals("PLUS 13", sms.getStringExtra("sms_body"));
        // The title names the number, and the text to send stands below it.
        assertEquals("Pošli SMS s textom nižšie na číslo 8866",
                ((TextView) activity.findViewById(R.id.sms_fill_hint_top)).getText().toString());
        assertEquals("PLUS 13", ((TextView) activity.findViewById(R.id.sms_fill_hint_bottom)).getText().toString());
    }

    /** Each number in a Plus text is set in bold once, in its own place. */
    @Test
    public void everyMatchOfAPlusTextIsWrappedInPlace() {
        assertEquals("Za <b>2</b> € na <b>13</b> dní",
                TextParser.modifyMatchedText("Za 2 € na 13 dní", "\\d+", ",", ".", null));
    }

    @Test
    public void couponCodeIsRefused() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PlusCouponCodeActivity.class)
                .putExtra("ARG_PLUS_COUPONE_CODE", "JAR2024");
        PlusCouponCodeActivity activity = Robolectric.buildActivity(PlusCouponCodeActivity.class, start).setup().get();
        MainSelleviaButtonView activate = activity.findViewById(R.id.mainSelleviaButtonView);
        waitFor(() -> activate.getState() == 0);
        assertEquals("JAR2024", ((EditText) activity.findViewById(R.id.coupone_code)).getText().toString());

        activate.performClick();
        TextView error = activity.findViewById(R.id.code_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0 && activate.getState() == 0);
        assertEquals("Kód JAR2024 nie je platný.", error.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlusCouponResultFragment"));
    }

    /**
     * The screen that gifts Plus to a nick, laid over the Plus screen (the Plus info screen that opens it, path 103,
     * is opened by no screen yet): its "Späť" goes back.
     */
    @Test
    public void theGiftScreensBackGoesBack() throws Exception {
        PlusPromoActivity activity = Robolectric.buildActivity(PlusPromoActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlusGiftFragment.newInstance("zuzka", 13)).addToBackStack(null).commit();
        waitFor(() -> activity.findViewById(R.id.back_view) != null && activity.findViewById(R.id.back_view).isShown());
        TextView back = activity.findViewById(R.id.back_view);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.back_button), back.getText().toString());

        tap(back);
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(activity.findViewById(R.id.back_view));
        assertFalse(activity.isFinishing());
    }
}
