/*
 * Wraps a Google Mobile Ads AdManagerAdView behind the SelleviaPublisherAdView interface, and each
 * method forwards to that one view. On the way, it turns Sellevia types into SDK types. The
 * request and listener are unwrapped by casting what their getters return, so callers must pass
 * objects that hold an AdManagerAdRequest and an AdListener.
 */
package sk.evlenex.sellevia.view.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdListener;
import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.ads.SelleviaPublisherAdView;
import sk.evlenex.sellevia.android.core.ads.SelleviaPublisherRequest;

/**
 * Adapts an AdManagerAdView to SelleviaPublisherAdView, so the controllers work only through the
 * Sellevia ad interfaces.
 */
public class AdViewWrapper implements SelleviaPublisherAdView {
    /**
     * Package-private handle to the SDK view. getView returns this same instance, which the
     * controllers add to their ad holder.
     */
    AdManagerAdView view;

    public AdViewWrapper(View parentViewForContext) {
        // Only the parent's context is taken, and the new view is not attached to the parent here.
        this.view = new AdManagerAdView(parentViewForContext.getContext());
    }

    @Override
    public void destroy() {
        view.destroy();
    }

    @Override
    public void setAdSizes(SelleviaAdSize sizes) {
        AdSize adSize;
        // Exactly one size goes to setAdSizes. MEDIUM_SQUARE has no SDK constant, so it is built
        // as 300 by 300. SMALL_BANNER and any value not listed fall back to the standard banner.
        switch (sizes) {
            case LARGE_BANNER:
                adSize = AdSize.LARGE_BANNER;
                break;
            case MEDIUM_RECTANGLE:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case MEDIUM_SQUARE:
                adSize = new AdSize(300, 300);
                break;
            case SMALL_BANNER:
            default:
                adSize = AdSize.BANNER;
                break;
        }

        view.setAdSizes(adSize);
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        view.setAdUnitId(adUnitId);
    }

    @Override
    public void loadAd(SelleviaPublisherRequest selleviaPublisherAdRequest) {
        // Throws ClassCastException if the wrapped request is not an AdManagerAdRequest.
        view.loadAd((AdManagerAdRequest) selleviaPublisherAdRequest.getPublisherRequest());
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    public void requestLayout() {
        view.requestLayout();
    }

    @Override
    public void setAdListener(SelleviaAdListener adListener) {
        // Passing null clears the SDK listener; the controllers' destroy methods do this before
        // destroying the view.
        if (adListener == null) {
            view.setAdListener(null);
        } else {
            view.setAdListener((AdListener) adListener.getAdListener());
        }
    }

    @Override
    public void resume() {
        view.resume();
    }

    @Override
    public void pause() {
        view.pause();
    }
}
