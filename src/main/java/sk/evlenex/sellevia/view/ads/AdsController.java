/*
 * Drives one banner slot inside a host layout. It finds the placeholder, ad holder and loading
 * indicator in the wrapper view, builds an AdViewWrapper and acts as that wrapper's SDK listener.
 * Callers use create, then init, then loadAds, which hands the ad view to the component provider's
 * ads provider. A loaded ad is shown. After a failure the ad is hidden, the placeholder is shown
 * and the wrapper opens the Plus activation screen when tapped. The loaded, LoadAdError failure,
 * opened, closed, clicked and impression callbacks are passed on to an optional external listener.
 */
package sk.evlenex.sellevia.view.ads;

import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdListener;
import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.ads.SelleviaPublisherAdView;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.components.R;

/**
 * The same object is both the Sellevia listener given to the wrapper and, through getAdListener,
 * the SDK listener the wrapper unwraps.
 */
public final class AdsController extends AdListener implements SelleviaAdListener<AdListener> {

    private GATracker selleviaTracker;
    private NavigatorActivity navigator;

    /**
     * Set by destroy so that later load callbacks and a second destroy return early.
     */
    private boolean isDestroyed = false;

    private View adViewWrapper;
    private SelleviaPublisherAdView adView;
    private View placeholderView;
    private ViewGroup adHolder;
    private ProgressBar progressBar;
    private LottieAnimationView progressBarLottie;
    private ViewLifeCycleValidator viewValidator;
    private AdListener externalAdListener;

    /**
     * The category comes from the caller. The open and close action names stay null until a load
     * callback picks them: ad actions after a success, promo-plus actions after a failure.
     */
    private String categoryGA, actionOpenGA, actionCloseGA;
    private ComponentProvider componentProvider;

    private int plusPromoDstId = -1;

    /**
     * The load callbacks ask this first and change no views when it returns false.
     */
    public interface ViewLifeCycleValidator {
        boolean isViewValid();
    }

    public void setGoogleAnalyticsCategory(String category) {
        categoryGA = category;
    }

    /**
     * Must run before loadAds and before any callback, because both dereference the provider,
     * validator, tracker and navigator stored here.
     */
    public void init(NavigatorActivity navigator,
                     ComponentProvider componentProvider,
                     AdsController.ViewLifeCycleValidator viewValidator,
                     GATracker selleviaTracker) {
        this.componentProvider = componentProvider;
        this.viewValidator = viewValidator;
        this.navigator = navigator;
        this.selleviaTracker = selleviaTracker;
        adViewWrapper.setVisibility(View.VISIBLE);
        // The close button does not just hide the ad. It tracks the close action and opens Plus
        // activation with slide animations.
        adViewWrapper.findViewById(R.id.close_ad_btn)
                .setOnClickListener(view -> {
                    selleviaTracker.trackAction(categoryGA, actionCloseGA, "", null);
                    NavArgs activityArgs = NavArgs.Factory.createActivityArgs(
                            SelleviaNavigation.PLUS_ACTIVATE,
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left);
                    navigator.navigator().navigateTo(BundleArgs.plusPromoArgs(5), activityArgs);
                });

        isDestroyed = false;

        createPublisherAdView();
    }

    /**
     * Private; use create. Below Android O the indicator is a ProgressBar tinted with the primary
     * color. From O on, the same id is cast to a Lottie view, so the layout must supply that
     * widget type. Exactly one of the two indicator fields ends up non-null.
     */
    private AdsController(View adViewWrapper) {
        this.adViewWrapper = adViewWrapper;
        placeholderView = adViewWrapper.findViewById(R.id.ads_placeholder);
        adHolder = adViewWrapper.findViewById(R.id.ad_holder);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            progressBar = adViewWrapper.findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        } else {
            progressBarLottie = (LottieAnimationView) adViewWrapper.findViewById(R.id.progress_bar);
        }
    }

    public static AdsController create(View adViewWrapper) {
        return new AdsController(adViewWrapper);
    }

    /**
     * Shows the loading state and replaces any earlier ad view. The old view is destroyed, then a
     * new wrapper is registered with this listener and made the holder's only child.
     */
    public void createPublisherAdView() {
        placeholderView.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (progressBarLottie != null) {
            progressBarLottie.setAlpha(1f);
            progressBarLottie.setVisibility(View.VISIBLE);
            progressBarLottie.playAnimation();
        }

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        adView = new AdViewWrapper(adViewWrapper);
        adView.setAdListener(this);
        adHolder.removeAllViews();
        adHolder.addView(adView.getView());
    }

    public void setExternalAdListener(AdListener externalAdListener) {
        this.externalAdListener = externalAdListener;
    }

    public void loadAds(SelleviaAdSize adSize, String dfpSlot) {
        // The provider sends the request, and the result comes back through this object's
        // callbacks on the current adView.
        componentProvider.getAdsProvider().sendAdsRequest(adView, adSize, dfpSlot);
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    /**
     * Runs once. The listener is cleared before the view is destroyed so that no callback reaches
     * this object afterwards. The tracker and navigator are kept.
     */
    public void destroy() {
        if (isDestroyed) return;
        isDestroyed = true;
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
        }
        if (adHolder != null) {
            adHolder.removeAllViews();
        }
        adHolder = null;
        adViewWrapper = null;
        placeholderView = null;
    }


    public void setPromoDstId(int promoDstId) {
        plusPromoDstId = promoDstId;
    }

    @Override
    public void onAdLoaded() {
        if (isDestroyed || !viewValidator.isViewValid()) return;
        // From now on, opening or closing is tracked under the ad action names.
        actionCloseGA = "zavriet-reklamu";
        actionOpenGA = "otvorit-reklamu";

        placeholderView.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        adView.requestLayout();
        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
        if (progressBarLottie != null) {
            // Alpha, animation and visibility are all reset, and createPublisherAdView restores
            // all three.
            progressBarLottie.setAlpha(0f);
            progressBarLottie.cancelAnimation();
            progressBarLottie.setVisibility(View.GONE);
        }

        if (externalAdListener != null) {
            externalAdListener.onAdLoaded();
        }
    }

    /**
     * Makes the same view changes as the LoadAdError variant but does not call the external
     * listener.
     */
    public void onAdFailedToLoad(int errorCode) {
        if (isDestroyed || !viewValidator.isViewValid()) return;
        actionCloseGA = "zavriet-promo-plus";
        actionOpenGA = "otvorit-promo-plus";

        adView.setVisibility(View.GONE);
        // After a failure the whole wrapper becomes a tap target that tracks the promo open action
        // and opens Plus activation.
        adViewWrapper.setOnClickListener(view -> {
            selleviaTracker.trackAction(categoryGA, actionOpenGA, "", null);
            NavArgs activityArgs = NavArgs.Factory.createActivityArgs(
                    SelleviaNavigation.PLUS_ACTIVATE,
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
            navigator.navigator().navigateTo(BundleArgs.plusPromoArgs(5), activityArgs);
        });
        placeholderView.setVisibility(View.VISIBLE);
        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
        if (progressBarLottie != null) {
            progressBarLottie.setAlpha(0f);
            progressBarLottie.cancelAnimation();
            progressBarLottie.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        if (isDestroyed || !viewValidator.isViewValid()) return;
        // The promo-plus names replace the ad names, so later open and close taps are tracked as
        // promo actions.
        actionCloseGA = "zavriet-promo-plus";
        actionOpenGA = "otvorit-promo-plus";

        adView.setVisibility(View.GONE);
        adViewWrapper.setOnClickListener(view -> {
            selleviaTracker.trackAction(categoryGA, actionOpenGA, "", null);
            NavArgs activityArgs = NavArgs.Factory.createActivityArgs(
                    SelleviaNavigation.PLUS_ACTIVATE,
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
            navigator.navigator().navigateTo(BundleArgs.plusPromoArgs(5), activityArgs);
        });
        placeholderView.setVisibility(View.VISIBLE);
        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
        if (progressBarLottie != null) {
            progressBarLottie.setAlpha(0f);
            progressBarLottie.cancelAnimation();
            progressBarLottie.setVisibility(View.GONE);
        }

        if (externalAdListener != null) {
            externalAdListener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdOpened() {
        // Uses whichever open action the last load outcome chose. It is still null if no load
        // callback has run yet.
        selleviaTracker.trackAction(categoryGA, actionOpenGA, "", null);
        if (externalAdListener != null) {
            externalAdListener.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        if (externalAdListener != null) {
            externalAdListener.onAdClosed();
        }
    }

    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClicked() {
        if (externalAdListener != null) {
            externalAdListener.onAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        if (externalAdListener != null) {
            externalAdListener.onAdImpression();
        }
    }

    @Override
    public AdListener getAdListener() {
        // Returns itself, and AdViewWrapper casts the result to the SDK AdListener.
        return this;
    }
}
