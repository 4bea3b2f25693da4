/*
 * Holds one ad slot row in the rooms list and decides on each bind whether to load, reload or
 * resume the ad. An AdsController bound to the row view does the loading. Its listener records
 * failures and network errors in fields that bindData reads later. On failure the row shrinks to
 * wrap its content; on the next bind it is stretched back to match its parent, and a new ad view
 * is created before loading again.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.view.ads.AdsController;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public View adWrapper;
    private AdsController controller;
    /**
     * Set once loadAds has been called; together with failed it decides between loading and
     * resuming.
     */
    private boolean loaded = false;
    private boolean paused = false;
    /**
     * Set by a network-error load failure or by the adapter; while it is true, bindData does
     * nothing.
     */
    private boolean isNetworKDisconnected;
    private boolean failed;

    public AdViewHolder(View adWrapper, final NavigatorActivity navigatorActivity, ComponentProvider componentProvider, GATracker gaTracker) {
        super(adWrapper);
        this.adWrapper = adWrapper;
        controller = AdsController.create(adWrapper);
        controller.setPromoDstId(R.id.rooms_content_root);
        controller.init(navigatorActivity, componentProvider, adWrapper::isShown, gaTracker);

        controller.setExternalAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The row was collapsed by an earlier failure, so its height returns to wrap
                // content, and failed is reset so the next bind does not reload.
                if (failed) {
                    changeSize(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                failed = false;
            }

            public void onAdFailedToLoad(int i) {
                // 2 = network error
                if (i == 2) {
                    isNetworKDisconnected = true;
                }
                failed = true;
                // Collapses the row when no ad arrived.
                changeSize(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // 2 = network error
                if (loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    isNetworKDisconnected = true;
                }
                failed = true;
                changeSize(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public void bindData(final SelleviaAdSize adType, final String slot) {
        // While offline nothing is loaded, so the row keeps whatever size the last result left it
        // with.
        if(isNetworKDisconnected){
            return;
        }

        // A failed slot gets full height and a fresh ad view before it is reloaded.
        if (failed) {
            changeSize(ViewGroup.LayoutParams.MATCH_PARENT);
            controller.createPublisherAdView();
        }

        // Example: the first bind has loaded=false and loads; after pause(), a bind with
        // loaded=true and failed=false resumes instead.
        if (!loaded || failed) {
            loadAd(adType, slot);
        }else if (paused) {
            resumeAd();
        }
    }

    private void resumeAd() {
        if (controller != null) {
            controller.resume();
            paused = false;
        }
    }

    private void loadAd(SelleviaAdSize adType, String slot) {
        controller.loadAds(adType, slot);
        // Marked loaded as soon as the request starts, not when the ad arrives.
        loaded = true;
    }

    /**
     * Only the row height changes; the rest of the layout params are kept.
     */
    private void changeSize(int size) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = size;
        itemView.setLayoutParams(lp);
    }

    public void setNetworkDisconnected(boolean networKDisconnected) {
        isNetworKDisconnected = networKDisconnected;
    }

    /**
     * Recorded so that the next bindData resumes the controller.
     */
    public void pause() {
        if (controller != null) {
            controller.pause();
            paused = true;
        }
    }
}
