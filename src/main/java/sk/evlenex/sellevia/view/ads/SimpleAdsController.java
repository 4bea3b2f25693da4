/*
 * Manages a banner slot in the same way as AdsController but has no placeholder and no Plus
 * promotion. A failed load collapses the whole wrapper view. The call order is the same: create,
 * then init to store the collaborators and build an AdViewWrapper registered with this listener,
 * then loadAds through the component provider. It also records whether the last load succeeded,
 * which callers can read or overwrite.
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
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.components.R;

public final class SimpleAdsController extends AdListener implements SelleviaAdListener<AdListener> {

    private GATracker selleviaTracker;
    private NavigatorActivity navigator;

    private boolean isDestroyed = false;

    private View adViewWrapper;
    private SelleviaPublisherAdView adView;
    private ViewGroup adHolder;
    private ProgressBar progressBar;
    private LottieAnimationView progressBarLottie;

    private ViewLifeCycleValidator viewValidator;
    private AdListener externalAdListener;
    private String categoryGA, actionOpenGA, actionCloseGA;
    private ComponentProvider componentProvider;

    /**
     * Becomes true in onAdLoaded only when the guard passes. Both failure callbacks set it to
     * false before their guard. createPublisherAdView does not reset it.
     */
    private boolean isAdsLoaded = false;

    public interface ViewLifeCycleValidator {
        boolean isViewValid();
    }

    public void setGoogleAnalyticsCategory(String category) {
        categoryGA = category;
    }

    public void init(NavigatorActivity navigator,
                     ComponentProvider componentProvider,
                     SimpleAdsController.ViewLifeCycleValidator viewValidator,
                     GATracker selleviaTracker) {
        this.componentProvider = componentProvider;
        this.viewValidator = viewValidator;
        this.navigator = navigator;
        this.selleviaTracker = selleviaTracker;
        // Shows the wrapper again, because a failed load leaves it hidden.
        adViewWrapper.setVisibility(View.VISIBLE);

        isDestroyed = false;

        createPublisherAdView();
    }

    /**
     * Private; use create. The indicator is a ProgressBar below Android O and a Lottie view from O
     * on, so the layout must supply the matching widget under that id.
     */
    private SimpleAdsController(View adViewWrapper) {
        this.adViewWrapper = adViewWrapper;
        adHolder = adViewWrapper.findViewById(R.id.ad_holder);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            progressBar = adViewWrapper.findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        } else {
            progressBarLottie = (LottieAnimationView) adViewWrapper.findViewById(R.id.progress_bar);
        }
    }

    public static SimpleAdsController create(View adViewWrapper) {
        return new SimpleAdsController(adViewWrapper);
    }

    /**
     * Shows the loading state, destroys any earlier ad view and makes a new wrapper, registered
     * with this listener, the holder's only child.
     */
    public void createPublisherAdView() {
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
        // The result arrives through this object's callbacks, so init must have run first to
        // create adView and store the provider.
        componentProvider.getAdsProvider().sendAdsRequest(adView, adSize, dfpSlot);
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    /**
     * Runs once. Clearing the listener before destroying keeps SDK callbacks away from released
     * views.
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
    }


    @Override
    public void onAdLoaded() {
        // Skipped once destroyed or when the host reports its view invalid, because the views
        // below may already be released.
        if (isDestroyed || !viewValidator.isViewValid()) return;
        actionCloseGA = "zavriet-reklamu";
        actionOpenGA = "otvorit-reklamu";

        adView.setVisibility(View.VISIBLE);
        adView.requestLayout();
        isAdsLoaded = true;
        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
        if (progressBarLottie != null) {
            progressBarLottie.setAlpha(0f);
            progressBarLottie.cancelAnimation();
            progressBarLottie.setVisibility(View.GONE);
        }

        if (externalAdListener != null) {
            externalAdListener.onAdLoaded();
        }
    }

    public void onAdFailedToLoad(int errorCode) {
        // Reset before the guard, so the flag records the failure even if the views are already
        // gone.
        isAdsLoaded = false;
        if (isDestroyed || !viewValidator.isViewValid()) return;
        actionCloseGA = "zavriet-promo-plus";
        actionOpenGA = "otvorit-promo-plus";

        adView.setVisibility(View.GONE);
        // The entire wrapper collapses, so the slot takes no space until init makes it visible
        // again.
        adViewWrapper.setVisibility(View.GONE);

        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
        if (progressBarLottie != null) {
            progressBarLottie.setAlpha(0f);
            progressBarLottie.cancelAnimation();
            progressBarLottie.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        isAdsLoaded = false;
        // Same guard as onAdLoaded; the flag above has already been cleared.
        if (isDestroyed || !viewValidator.isViewValid()) return;
        actionCloseGA = "zavriet-promo-plus";
        actionOpenGA = "otvorit-promo-plus";

        adView.setVisibility(View.GONE);
        adViewWrapper.setVisibility(View.GONE);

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
        // Tracks with the open action chosen by the last load outcome, which stays null until a
        // load callback has run.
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

    public boolean isAdsLoaded() {
        return isAdsLoaded;
    }

    public void setAdsLoaded(boolean adsLoaded) {
        // Lets callers overwrite the flag without any load taking place.
        isAdsLoaded = adsLoaded;
    }
}
