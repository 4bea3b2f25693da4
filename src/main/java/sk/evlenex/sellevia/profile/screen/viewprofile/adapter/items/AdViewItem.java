/*
 * Shows an ad inside the profile list, sized and titled from an AdDetailItem. The constructor
 * takes the tracker, the navigator activity and the component provider from the context. Each new
 * holder sets up an AdsController over its wrapper view. Ads are requested once per holder on
 * first bind, guarded by its loaded flag. The item caches one holder, so that flag and the
 * controller survive while the view is detached.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.AdDetailItem;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.view.ads.AdsController;

/**
 * Ad view item.
 */
public class AdViewItem extends ProfileDetailItem<AdViewItem.AdViewHolder> {

    private GATracker gaTracker;
    private NavigatorActivity navigatorActivity;
    private ComponentProvider componentProvider;
    private final int itemType;
    private final boolean isTitleVisible;
    private final int itemHeightPx;
    private AdViewHolder adViewHolder;

    public AdViewItem(Context context, DetailItem detailItem) {
        super(detailItem, null, null, 0);
        // The context must be an activity that is a FragmentActivity, an AppCompatActivity and a
        // NavigatorActivity, and its application must implement GATracker and ComponentProvider;
        // any other context throws ClassCastException here.
        gaTracker = (GATracker)((FragmentActivity) context).getApplication();
        navigatorActivity = (NavigatorActivity) context;
        componentProvider = (ComponentProvider)((AppCompatActivity)context).getApplication();
        // The header id doubles as the view type returned by getItemViewType.
        itemType = detailItem.getHeaderId();
        // The record must be an AdDetailItem, or these casts throw.
        isTitleVisible = ((AdDetailItem) detailItem).isTitleVisible();
        itemHeightPx = ((AdDetailItem) detailItem).getItemHeightPx();
        adViewHolder = null;
    }

    /**
     * Drops the cached holder, so the next createViewHolder call builds a fresh one with a new
     * controller.
     */
    public void clearAdViewItem() {
        adViewHolder = null;
    }

    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, AdViewHolder holder, int position, List payloads) {
        // The flag lives on the holder, so rebinding a cached holder does not request ads again.
        if (!holder.loaded) {
            holder.loaded = true;
            holder.adsController.loadAds(((AdDetailItem)(item)).getAdSize(), "/YOUR_NETWORK_CODE/sellevia/app/android/profiles");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adview_item_holder;
    }

    @Override
    public int getItemViewType() {
        return itemType;
    }

    @Override
    public AdViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // One holder is cached per item and returned on later create calls while its view is
        // detached, until clearAdViewItem(). This keeps its loaded flag and controller across re-creation.
        if (adViewHolder == null || adViewHolder.itemView.getParent() != null)
            adViewHolder = new AdViewHolder(view, adapter);

        return adViewHolder;
    }

    @Override
    public boolean getBindCoreData() {
        // Skips the base title and custom-text binding; this row binds only its ad.
        return false;
    }

    public class AdViewHolder extends ProfileDetailItem.ViewHolder {
        AdsController adsController;
        private boolean loaded = false;
        private View adViewWrapper;
        private View titleView;

        public AdViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            adViewWrapper = view.findViewById(R.id.ad_view_wrapper);
            titleView = view.findViewById(R.id.ad_continue_title);
            if(isTitleVisible)
                titleView.setVisibility(View.VISIBLE);
            else
                titleView.setVisibility(View.GONE);
            // The width matches the parent and the height is fixed at itemHeightPx pixels, taken
            // from the record.
            adViewWrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemHeightPx));
            adsController = AdsController.create(adViewWrapper);
            adsController.setGoogleAnalyticsCategory("Cudzi profil");

            // The controller receives a check that reads this item's hidden state each time it is
            // evaluated.
            adsController.init(navigatorActivity, componentProvider, () -> !isHidden(), gaTracker);
            loaded = false;
        }
    }
}
