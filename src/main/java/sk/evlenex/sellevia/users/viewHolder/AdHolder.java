/*
 * View holder for an ad row that drives an AdsController. Binding loads the ad once while the list
 * is idle, reloads it after a failure and resumes it after pauseAd. A failed load collapses the
 * row to wrap-content height; a network error also blocks binding until
 * setNetworkDisconnected(false). A later successful load restores match-parent height. The
 * controller is set up once in the constructor with the activity, provider, tracker and analytics
 * category.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.AdsRow;
import sk.evlenex.sellevia.view.ads.AdsController;

public class AdHolder extends UsersItemViewHolder {

    private AdsController adsController;
    /**
     * Set as soon as a load is requested, not when it succeeds; failures are tracked separately by
     * failed.
     */
    private boolean loaded = false;
    private boolean paused = false;
    private boolean failed;

    private boolean isNetworkDisconnected;

    public AdHolder(View view, final NavigatorActivity activity, final ComponentProvider provider, GATracker gaTracker, String gaCategory) {
        super(view);
        if (adsController == null) {
            adsController = AdsController.create(view);
            adsController.init(activity, provider, view::isShown, gaTracker);
            adsController.setGoogleAnalyticsCategory(gaCategory);
            adsController.setExternalAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // restore the full size after an earlier failure
                    if (failed) {
                        changeSize(ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    failed = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (adError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        isNetworkDisconnected = true;
                    }
                    failed = true;
                    changeSize(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                public void onAdFailedToLoad(int i) {
                    if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        isNetworkDisconnected = true;
                    }
                    failed = true;
                    changeSize(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
        }
    }

    private void changeSize(int size) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = size;
        itemView.setLayoutParams(params);
    }

    @Override
    public void bindData(UserHomeItem data, int scrollState) {
        // Nothing happens while scrolling or after a network error; the load waits for a later
        // idle bind.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || isNetworkDisconnected)
            return;

        // A failed ad gets a fresh ad view from the controller before it is reloaded.
        if (failed) {
            adsController.createPublisherAdView();
        }
        // A loaded ad that has not failed is only resumed, and only if pauseAd ran since.
        if (!loaded || failed) {
            loadAd(data);
        } else if (paused) {
            resumeAd();
        }
    }

    private void loadAd(UserHomeItem data) {
        AdsRow adRow = (AdsRow) data.item;
        adsController.loadAds(adRow.getAdSize(), adRow.getAdSlot());
        loaded = true;
    }

    public final void pauseAd() {
        if (adsController != null) {
            adsController.pause();
            paused = true;
        }
    }

    public void resumeAd() {
        if (adsController != null) {
            adsController.resume();
            paused = false;
        }
    }

    public void destroy() {
        adsController.destroy();
    }

    /**
     * Setting this to false lets the next idle bind load again.
     */
    public void setNetworkDisconnected(boolean networkDisconnected) {
        isNetworkDisconnected = networkDisconnected;
    }
}
