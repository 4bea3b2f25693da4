/*
 * Drives the users home screen as a RecyclerView with mixed row types. Each UserHomeItem carries a
 * type code; getItemViewType returns that code and onCreateViewHolder maps it to a layout and
 * holder. The banner, ad, extended-info and strict-filter holders are created once and kept in
 * fields. The banner, meeting and ad items are single reused instances that callers place into
 * lists with addBannerRow or addItemRow. The scroll state is stored and passed to every bind, and
 * returning to idle or regaining the network rebinds the cached ad holder directly.
 */
package sk.evlenex.sellevia.users.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.view.trial.TrialNamesWrapper;
import sk.evlenex.sellevia.users.fragment.UsersView;
import sk.evlenex.sellevia.users.model.AdsRow;
import sk.evlenex.sellevia.users.model.BannerModel;
import sk.evlenex.sellevia.users.model.BannerRow;
import sk.evlenex.sellevia.users.model.MeetRow;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.TrialRow;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.util.RunnableAction;
import sk.evlenex.sellevia.users.util.UsersListUtil;
import sk.evlenex.sellevia.users.viewHolder.AdHolder;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;
import sk.evlenex.sellevia.users.viewHolder.BannerHolder;
import sk.evlenex.sellevia.users.viewHolder.FilterExtendedHolder;
import sk.evlenex.sellevia.users.viewHolder.PlaceHolder;
import sk.evlenex.sellevia.users.viewHolder.StrictFilterHolder;
import sk.evlenex.sellevia.users.viewHolder.TitleHolder;
import sk.evlenex.sellevia.users.viewHolder.TrialClickHandler;
import sk.evlenex.sellevia.users.viewHolder.TrialHolder;
import sk.evlenex.sellevia.users.viewHolder.UserClickHandler;
import sk.evlenex.sellevia.users.viewHolder.UserRowHolder;
import sk.evlenex.sellevia.users.viewHolder.UsersItemViewHolder;
import sk.evlenex.sellevia.users.viewHolder.meeting.MeetHolder;

public class UserHomeAdapter extends RecyclerView.Adapter<UsersItemViewHolder> {
    private LayoutInflater inflater;
    private NavigatorActivity navigator;
    private WebViewClient client;
    private ComponentProvider provider;

    private UserHomeItem meetingItem;
    private UserHomeItem bannerItem;
    private UserHomeItem adsItem;
    private UserHomeItem emptyItem;
    private UserClickHandler userClickHandler;
    private TrialClickHandler trialClickHandler;
    private BannerHolder bannerHolder;
    private FilterExtendedHolder filterExtendedHolder;
    private StrictFilterHolder strictFilterHolder;
    private AsyncLayoutInflater asyncLayoutInflater;
    private boolean networkDisconnected;
    private AdHolder adHolder;
    private GATracker tracker;
    private String gaCategory;
    private RunnableAction<Void> clearFilter;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private final RequestManager glide;

    /**
     * getItems returns this same list, so outside edits change the adapter's data without any
     * change notification.
     */
    private List<UserHomeItem> items = new ArrayList<>();

    public UserHomeAdapter(NavigatorActivity navigator, final LayoutInflater inflater,
                           final WebViewClient client, final ComponentProvider provider,
                           final GATracker tracker, final String gaCategory,
                           final String gaCategoryTrial,
                           final RunnableAction<Void> clearFilter,
                           final RequestManager glide,
                           final String selectedNick,
                           final TrialComponent trialComponent,
                           final UsersView usersView,
                           final TrialNamesWrapper trialNamesWrapper) {
        this.inflater = inflater;
        this.navigator = navigator;
        this.client = client;
        // One click handler is shared by every user row holder.
        this.userClickHandler = new UserClickHandler(navigator.navigator(), false, tracker, gaCategory);
        this.asyncLayoutInflater = new AsyncLayoutInflater(this.inflater.getContext());
        trialClickHandler = new TrialClickHandler(selectedNick, trialComponent, usersView, tracker, gaCategoryTrial, navigator.navigator(), trialNamesWrapper);

        this.provider = provider;
        this.tracker = tracker;
        this.gaCategory = gaCategory;
        this.clearFilter = clearFilter;
        this.glide = glide;
    }

    @Override
    public UsersItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UsersItemViewHolder holder;

        // Each case turns an AnnotationUserHomeTypes code into a layout and holder; a code with no
        // case gets a loader placeholder.
        switch (viewType) {
            // strict filter info
            case AnnotationUserHomeTypes.NO_RESULTS_STRICT_FILTER:
                // Later requests for this type get the same holder object, so its view is reused
                // and not inflated again. clearCachedData drops it, so the next request inflates a
                // fresh one.
                if (strictFilterHolder == null) {
                    final View strictFilterView = inflater.inflate(R.layout.strict_filter_layout, parent, false);
                    strictFilterHolder = new StrictFilterHolder(strictFilterView, clearFilter);
                }
                holder = strictFilterHolder;
                break;
            // user rows, the real layout is inflated asynchronously
            case AnnotationUserHomeTypes.USERROW: {
                // A placeholder layout is inflated synchronously so a holder can be returned at
                // once. The real row layout is inflated off the main thread and handed to
                // initRealLayout in the callback, so until then the holder has only the
                // placeholder view.
                final View userRow = inflater.inflate(R.layout.user_row_placeholder, parent, false);
                final UserRowHolder userRowHolder = new UserRowHolder(userRow, userClickHandler, glide);
                holder = userRowHolder;
                asyncLayoutInflater.inflate(R.layout.user_head_row, parent, (view, resid, pt) -> userRowHolder.initRealLayout(view));

                break;
            }
            // meeting users
            case AnnotationUserHomeTypes.MEET:
                final View meetingRow = inflater.inflate(R.layout.meet_row, parent, false);
                holder = new MeetHolder(navigator, meetingRow, tracker, gaCategory);
                break;
            // title
            case AnnotationUserHomeTypes.TITLE: {
                final View placeHolderView = inflater.inflate(R.layout.user_title_row, parent, false);
                holder = new TitleHolder(placeHolderView);
                break;
            }

            // banner
            case AnnotationUserHomeTypes.BANNER:
                if (bannerHolder == null) {
                    final View bannerRow = inflater.inflate(R.layout.banner_row, parent, false);
                    bannerHolder = new BannerHolder(bannerRow, client, tracker, gaCategory);
                }
                holder = bannerHolder;

                break;
            // level extended info
            case AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO: {
                if (filterExtendedHolder == null) {
                    final View filterExtendedView = inflater.inflate(R.layout.level_extended_info, parent, false);
                    filterExtendedHolder = new FilterExtendedHolder(filterExtendedView);
                }
                holder = filterExtendedHolder;
                break;
            }
            // no friends
            case AnnotationUserHomeTypes.NO_FRIEND_PLACE_HOLDER: {
                final View noFriendView = inflater.inflate(R.layout.no_friend_holder, parent, false);
                holder = new PlaceHolder(noFriendView);
                break;
            }
            // no new users
            case AnnotationUserHomeTypes.NO_NEW_USER_PLACE_HOLDER: {
                final View emptyView = inflater.inflate(R.layout.empty_new_users, parent, false);
                holder = new PlaceHolder(emptyView);
                break;
            }
            // ads
            case AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE: {
                if (adHolder == null) {
                    final View adRow = inflater.inflate(R.layout.adview_users_300_250, parent, false);
                    // A new ad holder takes the network flag that is current when it is created,
                    // because setNetworkDisconnected can only update a holder that already exists.
                    adHolder = new AdHolder(adRow, navigator, provider, tracker, gaCategory);
                    adHolder.setNetworkDisconnected(networkDisconnected);
                }
                holder = adHolder;
                break;
            }
            // trial
            case AnnotationUserHomeTypes.TRIAL: {
                final View trialRow = inflater.inflate(R.layout.trial_row, parent, false);
                holder = new TrialHolder(trialRow, trialClickHandler);
                break;
            }
            default: {

                final View loader = inflater.inflate(R.layout.user_loader_item, parent, false);

                holder = new PlaceHolder(loader);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final UsersItemViewHolder holder, int position) {
        // The current scroll state travels with every bind, so a holder can tell whether the list
        // is moving.
        final UserHomeItem userHomeItem = items.get(position);

        holder.bindData(userHomeItem, scrollState);
    }

    @Override
    public boolean onFailedToRecycleView(final UsersItemViewHolder holder) {
        // Returning true makes RecyclerView recycle a view even when it has transient state. For
        // the four cached types this is true whenever the cached holder exists; every other type
        // uses the default answer.
        if (holder.getItemViewType() == AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE) {
            return adHolder != null;
        } else if (holder.getItemViewType() == AnnotationUserHomeTypes.BANNER) {
            return bannerHolder != null;
        } else if (holder.getItemViewType() == AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO) {
            return filterExtendedHolder != null;
        } else if (holder.getItemViewType() == AnnotationUserHomeTypes.NO_RESULTS_STRICT_FILTER) {
            return strictFilterHolder != null;
        }
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(final UsersItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (items.get(position).type == AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO) {
            Log.d("getItemId", "getItemId");
        }
        // The stable id comes from the wrapped row object, so this relies on the item's row being
        // set.
        return items.get(position).item.getId();
    }

    /**
     * The item object is created once and then kept. Each call puts a new BannerRow built from
     * bannerModel into it, so any list already holding this item sees the new data.
     */
    public UserHomeItem initBannerItem(final BannerModel bannerModel) {
        if (bannerItem == null) {
            bannerItem = new UserHomeItem();
            bannerItem.setType(AnnotationUserHomeTypes.BANNER);
        }
        buildBannerRow(bannerModel);

        return bannerItem;
    }

    private void buildBannerRow(final BannerModel bannerModel) {
        final BannerRow bannerRow = new BannerRow();
        bannerRow.setData(bannerModel);

        bannerItem.setItem(bannerRow);
    }

    /**
     * Needs initBannerItem to have run first. An existing BANNER entry is replaced in place;
     * otherwise the banner goes to index 0, but only when the list is not empty, so an empty list
     * stays empty.
     */
    public void addBannerRow(final List<UserHomeItem> incomingList) {
        final int position = UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.BANNER, incomingList);
        if (position != -1) {
            incomingList.set(position, bannerItem);
            return;
        }
        if (incomingList.size() > 0) {
            incomingList.add(0, bannerItem);
        }
    }

    /**
     * Reuses the single meeting item like initBannerItem does. The status becomes the MeetRow
     * type, and a null list or a null users field gives a row with no users.
     */
    public UserHomeItem initMeetingItem(final MeetingUsersList users, final int status) {
        if (meetingItem == null) {
            meetingItem = new UserHomeItem();
            meetingItem.setType(AnnotationUserHomeTypes.MEET);
        }
        buildMeetingRow(status, users);

        return meetingItem;
    }

    private void buildMeetingRow(final int status, final MeetingUsersList users) {
        final MeetRow meetRow = new MeetRow();
        meetRow.setType(status);

        if (users != null && users.users != null) {
            for (final UserSimple userSimple : users.users) {
                meetRow.addUser(userSimple);
            }
        }

        meetingItem.setItem(meetRow);
    }

    /**
     * An item of the same type already in the list is replaced in place. Otherwise a non-empty
     * list gets the row at a computed index, and an empty list gets it appended.
     */
    public void addItemRow(final List<UserHomeItem> incomingList, final UserHomeItem homeRow, final int position) {
        final int homeRowPosition = UsersListUtil.getItemPositionByType(homeRow.getType(), incomingList);
        if (homeRowPosition != -1) {
            incomingList.set(homeRowPosition, homeRow);
            return;
        }

        if (incomingList.size() > 0) {
            // shift one down when a banner row is present
            int desiredPosition = incomingList.size() > position ? (UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.BANNER, incomingList) != -1) ? position + 1 : position : incomingList.size() - 1;
            incomingList.add(desiredPosition, homeRow);

        } else {
            incomingList.add(homeRow);
        }

    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public UserHomeItem getItem(final int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Only the items and the meeting item are reset. The banner and ad items and the cached
     * holders stay until clearCachedData, and no change notification is sent.
     */
    public void clear() {
        items.clear();
        meetingItem = null;
    }

    public List<UserHomeItem> getItems() {
        return items;
    }

    /**
     * Appends to the current items rather than replacing them, and sends no change notification.
     */
    public void setNewItems(final List<UserHomeItem> addedRows) {
        items.addAll(addedRows);
    }

    public UserHomeItem getMeetingItem() {
        return meetingItem;
    }

    public UserHomeItem initAdsItem(final String adsSlot, final SelleviaAdSize adSize) {
        if (adsItem == null) {
            adsItem = new UserHomeItem();
            adsItem.setType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE);
        }
        buildAdsRow(adsSlot, adSize);

        return adsItem;
    }

    private void buildAdsRow(final String adsSlot, final SelleviaAdSize adSize) {
        final AdsRow adsRow = new AdsRow(adsSlot, adSize);

        adsItem.setItem(adsRow);
    }

    /**
     * Drops the cached banner item and the cached holders, so the next requests rebuild them. The
     * ad holder is kept but paused through clearAds.
     */
    public void clearCachedData() {
        bannerItem = null;
        bannerHolder = null;
        filterExtendedHolder = null;
        strictFilterHolder = null;
        clearAds();
    }

    /**
     * Pauses the existing ad view and forgets the ad item, so initAdsItem creates a new one on its
     * next call.
     */
    public void clearAds() {
        if (adHolder != null) {
            adHolder.pauseAd();
        }
        adsItem = null;
    }

    public void onScrollStateChanged(int newState) {
        scrollState = newState;
        invalidateAdView();
    }

    private void invalidateAdView() {
        // The ad holder is rebound directly, bypassing the adapter, only when scrolling is idle
        // and both the holder and the ad item exist.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && adHolder != null && adsItem != null) {
            adHolder.bindData(adsItem, scrollState);
        }
    }

    /**
     * The flag is remembered for ad holders created later. Only reconnecting triggers a rebind;
     * disconnecting just passes the flag on.
     */
    public void setNetworkDisconnected(final boolean isDisconnected) {
        this.networkDisconnected = isDisconnected;
        if (adHolder != null) {
            adHolder.setNetworkDisconnected(isDisconnected);
        }
        if (!isDisconnected) {
            invalidateAdView();
        }
    }

    public boolean hasUsers() {
        for (UserHomeItem item : items) {
            if (item.type == AnnotationUserHomeTypes.USERROW) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an item with only a type and no row object, used for placeholder-like rows, and
     * appends it.
     */
    public void addSimpleItem(final int type) {
        UserHomeItem userHomeItem = new UserHomeItem();
        userHomeItem.setType(type);
        items.add(userHomeItem);
    }

    /**
     * hasMinUserRows counts one per user row, while hasMinUsers adds each row's actualSize.
     * Example: rows holding 3, 3 and 1 users with min 5 reach 6 at the second row, so the answer
     * is true.
     */
    public boolean hasMinUserRows(final int min) {
        return hasMinimum(min, item -> {
            return item.getType() == AnnotationUserHomeTypes.USERROW ? 1 : 0;

        });
    }

    public boolean hasMinUsers(final int min) {
        return hasMinimum(min, item -> {
            UserLiteRow row;
            // The cast relies on every USERROW item wrapping a UserLiteRow.
            return item.getType() == AnnotationUserHomeTypes.USERROW ? ((row = ((UserLiteRow) item.getItem())).actualSize) : 0;

        });
    }

    /**
     * Stops as soon as the running total reaches min. With min of 0 or less, a non-empty list
     * returns true at the first item, but an empty list returns false because the loop never runs.
     */
    boolean hasMinimum(int min, LoopCounter loopCounter) {
        int users = 0;
        for (int i = 0; i < getItemCount(); i++) {
            UserHomeItem item = items.get(i);
            users += loopCounter.iteration(item);
            if (users >= min) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives how much one item adds to the running total in hasMinimum.
     */
    private interface LoopCounter {
        int iteration(UserHomeItem item);
    }

    /**
     * Unlike the banner, meeting and ad items, a new trial item is created on every call and
     * appended directly to the adapter's items; it is also returned.
     */
    public UserHomeItem initTrialItem(final TrialModel trialModel) {
        final UserHomeItem userHomeItem = new UserHomeItem();
        userHomeItem.setType(AnnotationUserHomeTypes.TRIAL);
        userHomeItem.setItem(new TrialRow(trialModel));

        items.add(userHomeItem);

        return userHomeItem;
    }
}
