package sk.evlenex.sellevia.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView;
import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.TabHolder;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;
import sk.sellevia.databinding.DrawerBadgeBinding;
import sk.sellevia.databinding.RpRootBinding;

/**
 * Messages root: tabs for the conversations, the first messages from new senders and the archive
 * [Plus], each an RpConversations page. New conversations (RpNewFragment), conversations
 * (RpCurrentFragment) and the Plus slider open over it in its child fragment manager.
 */
public class RpRootFragment extends BaseFragment implements MainTabView {

    public enum ConversationType {
        Conversations, FromNew, Archive, SuspendList, FromNewReply
    }

    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_REFRESH = "BUNDLE_REFRESH";
    private static final String BUNDLE_PREOPEN_ID = "BUNDLE_PREOPEN_ID";
    private static final String BUNDLE_PREOPEN_TEXT = "BUNDLE_PREOPEN_TEXT";
    private static final ConversationType[] PAGES = {
            ConversationType.Conversations, ConversationType.FromNew, ConversationType.Archive};

    private RpRootBinding mBinding;
    private RequestDispatcher mRequestDispatcher;
    private final RpConversations[] mPages = new RpConversations[PAGES.length];
    private TabHolder[] mTabs;
    private final int[] mBadgeCounts = new int[2];
    private boolean mArchiveSearchEnabled;
    private boolean mSelected = true;

    public static Bundle newArgs() {
        return newArgs(ConversationType.Conversations);
    }

    /**
     * "BUNDLE_TYPE" is also the key RpConversations reads, so these arguments open a bare
     * RpConversations of that type as well (navigator destination 11).
     */
    public static Bundle newArgs(ConversationType type) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_TYPE, type);
        return args;
    }

    /**
     * @param refresh reload the tab's list when it shows
     */
    public static Bundle newArgs(ConversationType type, boolean refresh) {
        Bundle args = newArgs(type);
        args.putBoolean(BUNDLE_REFRESH, refresh);
        return args;
    }

    /**
     * Opens the conversation with idOpponent over the conversations tab, text prefilled.
     */
    public static Bundle newArgs(int idOpponent, String text) {
        Bundle args = newArgs(ConversationType.Conversations);
        args.putInt(BUNDLE_PREOPEN_ID, idOpponent);
        args.putString(BUNDLE_PREOPEN_TEXT, text);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page is asked to load once it is resumed and selected.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (mBinding != null && f == mPages[mBinding.pagerLayout.getCurrentItem()]) {
                    ((RpConversations) f).setFragmentVisibleToUser(mSelected);
                }
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = RpRootBinding.inflate(inflater, container, false);
        mRequestDispatcher = new RequestDispatcher(getActivity(), mBinding.rpRootContent);

        mBinding.toolbarRpRoot.setTitle(R.string.ab_title_rp);
        mBinding.toolbarRpRoot.inflateMenu(R.menu.rp_root_menu);
        mBinding.toolbarRpRoot.setOnMenuItemClickListener(this::onToolbarItemClicked);
        mBinding.navIconRpRoot.setVisibility(View.GONE);

        mTabs = new TabHolder[]{
                tab(mBinding.rpTab1, mBinding.rpTab1Text, mBinding.badgeConversations, R.string.rp_tab_conversations),
                tab(mBinding.rpTab2, mBinding.rpTab2Text, mBinding.badgeFromNew, R.string.rp_tab_from_new),
                tab(mBinding.rpTab3, mBinding.rpTab3, null, R.string.rp_tab_archive)};
        for (int i = 0; i < mTabs.length; i++) {
            final int page = i;
            mTabs[i].text.setText(mTabs[i].labelGAnalytics);
            mTabs[i].tab.setOnClickListener(v -> mBinding.pagerLayout.setCurrentItem(page));
        }

        mBinding.pagerLayout.setOffscreenPageLimit(PAGES.length);
        mBinding.pagerLayout.setAdapter(new PagesAdapter(getChildFragmentManager()));
        mBinding.tabStrip.setViewPager(mBinding.pagerLayout);
        mBinding.tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        mBinding.pagerLayout.setCurrentItem(indexOf((ConversationType) getArguments().getSerializable(BUNDLE_TYPE)), false);
        refreshNotificationIcons();
        return mBinding.getRoot();
    }

    private TabHolder tab(View tab, android.widget.TextView text, DrawerBadgeBinding badge, int label) {
        return new TabHolder(tab, text, badge == null ? null : badge.getRoot(),
                badge == null ? null : badge.drawerNotificationText,
                badge == null ? null : badge.drawerNotificationLight, getString(label));
    }

    private static int indexOf(ConversationType type) {
        for (int i = 0; i < PAGES.length; i++) {
            if (PAGES[i] == type) {
                return i;
            }
        }
        return 0;
    }

    private void showPage(int position) {
        for (int i = 0; i < mPages.length; i++) {
            if (mPages[i] != null && mPages[i].isResumed()) {
                mPages[i].setFragmentVisibleToUser(mSelected && i == position);
            }
        }
        updateArchiveSearchItem();
        AnalyticsTracker.trackScreen(position == 0 ? R.string.analytics_rp_tab_conversations
                : position == 1 ? R.string.analytics_rp_tab_new : R.string.analytics_rp_tab_archive);
    }

    private boolean onToolbarItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_rp_new) {
            Fragment fragment = new RpNewFragment();
            fragment.setArguments(RpNewFragment.newArgs());
            Util.switchToFragment(getChildFragmentManager(), fragment);
            return true;
        } else if (item.getItemId() == R.id.menu_rp_archive_search) {
            if (mPages[2] != null) {
                mPages[2].toggleArchiveFilter();
            }
            return true;
        }
        return false;
    }

    public RequestDispatcher getRequestDispatcher() {
        return mRequestDispatcher;
    }

    /**
     * The archive search shows only on the archive tab, once the archive answered with entries.
     */
    public void enableArchiveSearch(boolean enable) {
        mArchiveSearchEnabled = enable;
        updateArchiveSearchItem();
    }

    private void updateArchiveSearchItem() {
        if (mBinding != null) {
            mBinding.toolbarRpRoot.getMenu().findItem(R.id.menu_rp_archive_search)
                    .setVisible(mArchiveSearchEnabled && mBinding.pagerLayout.getCurrentItem() == 2);
        }
    }

    /**
     * A finished request collapses the loader over the selected page's list at once.
     */
    public void setRefreshActionButtonState(boolean refreshing) {
        RpConversations page = currentPage();
        if (page != null) {
            if (refreshing) {
                page.showTopLoader(true);
            } else {
                page.lockHeaderAnimation();
            }
        }
    }

    public void setRefreshActionButtonState(boolean refreshing, boolean animate) {
        RpConversations page = currentPage();
        if (!animate) {
            setRefreshActionButtonState(refreshing);
        } else if (page != null) {
            page.showTopLoader(refreshing);
        }
    }

    private RpConversations currentPage() {
        RpConversations page = mBinding == null ? null : mPages[mBinding.pagerLayout.getCurrentItem()];
        return page != null && page.getView() != null ? page : null;
    }

    /**
     * Non-Plus users get the Plus slider, opened at its archive page.
     */
    public void showActivatePlus() {
        if (!isAdded() || getChildFragmentManager().findFragmentByTag(ActivatePlusFragment.class.getName()) != null) {
            return;
        }
        Fragment fragment = new ActivatePlusFragment();
        fragment.setArguments(ActivatePlusFragment.newArgs(false, true, ActivatePlusFragment.ActivationType.Archive));
        Util.switchToFragment(getChildFragmentManager(), fragment);
    }

    /**
     * @param tab   0 conversations, 1 from new senders
     * @param delta change of that tab's unread count
     */
    public void updateNotifications(int tab, int delta) {
        mBadgeCounts[tab] = Math.max(0, mBadgeCounts[tab] + delta);
        showBadges();
    }

    /**
     * Takes the unread count of the conversations tab from the last ping again.
     */
    public void refreshNotificationIcons() {
        showUnread(SelleviaNotificationInfoManager.getInstance().getRpCounter());
    }

    private void showUnread(int total) {
        mBadgeCounts[0] = Math.max(0, total - mBadgeCounts[1]);
        showBadges();
    }

    /**
     * A new message reloads the conversations and the first messages from new senders (at once
     * on the shown page, the others when they show); the total unread count comes along.
     */
    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {
        @Override
        public void onNewMessage(LongPollRequest.NewRpData data) {
            for (int i = 0; i < 2; i++) {
                if (mPages[i] != null) {
                    mPages[i].usersListUpdated(null);
                }
            }
        }

        @Override
        public void onTotalRpCount(int totalUnreadRpCount) {
            showUnread(totalUnreadRpCount);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLongPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLongPollReceiver);
        super.onPause();
    }

    private void showBadges() {
        if (mTabs == null) {
            return;
        }
        for (int i = 0; i < mBadgeCounts.length; i++) {
            mTabs[i].badgeWrapper.setVisibility(mBadgeCounts[i] > 0 ? View.VISIBLE : View.GONE);
            mTabs[i].notificationText.setText(String.valueOf(mBadgeCounts[i]));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The pager of first messages emptied: the tab reloads its list.
        if (msg.what == R.id.rp_from_new_root_refresh && mPages[1] != null) {
            mPages[1].usersListUpdated(null);
        }
        return super.handleMessage(msg);
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }

    /**
     * As a tab of the home page, the arguments of a destination it is to show (newArgs) come here:
     * the tab to select, a conversation to open over it.
     */
    @Override
    public void onResolvePendingNavArgs(BundleNavArgs navArgs) {
        Bundle args = navArgs.getBundle();
        if (args == null) {
            return;
        }
        if (mBinding == null) {
            getArguments().putAll(args);
            return;
        }
        int page = indexOf((ConversationType) args.getSerializable(BUNDLE_TYPE));
        mBinding.pagerLayout.setCurrentItem(page);
        if (args.getBoolean(BUNDLE_REFRESH) && mPages[page] != null) {
            mPages[page].usersListUpdated(null);
        }
        if (args.containsKey(BUNDLE_PREOPEN_ID)) {
            Fragment fragment = new RpCurrentFragment();
            fragment.setArguments(RpCurrentFragment.newArgs(ConversationType.Conversations,
                    args.getInt(BUNDLE_PREOPEN_ID), args.getString(BUNDLE_PREOPEN_TEXT)));
            Util.switchToFragment(getChildFragmentManager(), fragment);
        }
    }

    @Override
    public void onSelected() {
        mSelected = true;
        if (mBinding != null) {
            showPage(mBinding.pagerLayout.getCurrentItem());
        }
    }

    @Override
    public void onDeselected() {
        mSelected = false;
        if (mBinding != null) {
            showPage(mBinding.pagerLayout.getCurrentItem());
        }
    }

    @Override
    public void onDestroyView() {
        mBinding = null;
        mTabs = null;
        super.onDestroyView();
    }

    private final class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RpConversations page = new RpConversations();
            Bundle args = getArguments();
            if (position == 0 && args.containsKey(BUNDLE_PREOPEN_ID)) {
                page.setArguments(RpConversations.newArgs(PAGES[0], args.getInt(BUNDLE_PREOPEN_ID), args.getString(BUNDLE_PREOPEN_TEXT)));
                args.remove(BUNDLE_PREOPEN_ID);
            } else {
                page.setArguments(RpConversations.newArgs(PAGES[position]));
            }
            if (args.getBoolean(BUNDLE_REFRESH) && PAGES[position] == args.getSerializable(BUNDLE_TYPE)) {
                page.getArguments().putBoolean(RpConversations.BUNDLE_REFRESH, true);
            }
            return page;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            mPages[position] = (RpConversations) page;
            return page;
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }
    }
}
