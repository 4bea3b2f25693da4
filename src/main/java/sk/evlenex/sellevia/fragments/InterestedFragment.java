/*
 * Shows a paged list of users interested in the current member, grouped under section headers,
 * where each row expands into a list of that user's visits. Rows come from the remote service
 * through makeRequest and InterestedRequestListener, then pass through setData into
 * InterestedAdapter, which inserts synthetic header entries into one flat list. Refreshes start
 * from pull-to-refresh, tab selection, resume with an empty list, or a local long-poll broadcast,
 * which is throttled to one reload per 10 seconds. The arguments bundle holds shared state across
 * the fragment's life: the scroll position, the paging state, the last update time and a cached
 * list. Removing a user drops the row at once and puts it back if the server call fails.
 */
package sk.evlenex.sellevia.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.IExtendedListAdapter;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.UserItemViewHolder;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.fragments.dialogs.UserActionDialogFragment;
import sk.evlenex.sellevia.persistence.NotificationCleaner;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.rest.PlusInterestedRequest;
import sk.evlenex.sellevia.rest.PlusInterestedRequest.UsersGroup;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.view.ListViewExtended;

/**
 * Fragment Zaujimajuci sa o mna
 */
public class InterestedFragment extends AbstractContentFragment implements
        IBaseFragment,
        SwipeRefreshLayout.OnRefreshListener,
        MainTabView {

    private static final String ARG_LONG_LAST_UPDATE = "ARG_LONG_LAST_UPDATE";
    private static final String BUNDLE_LISTVIEW_POS = "BUNDLE_LISTVIEW_POS";
    private static final String BUNDLE_LISTVIEW_SETTINGS = "BUNDLE_LISTVIEW_SETTINGS";
    private static final String BUNDLE_DATALIST = "BUNDLE_DATALIST";

    private static final String BUNDLE_FIRST_REFRESH = "BUNDLE_FIRST_REFRESH";
    /**
     * Compared in onViewCreated with ARG_LONG_LAST_UPDATE: if the last load was 30000 ms ago, the
     * list stored under BUNDLE_DATALIST is shown without a request; at 61000 ms a new request is
     * made.
     */
    private static final long CACHE_TIME = 60000; // 1 min na obnovenie

    /**
     * Key of the app-wide LRU cache that holds the adapter list across state saving; the saved
     * Bundle itself only gets the BUNDLE_USERS_IN_CACHE flag.
     */
    private static final String CACHE_INTERESTED_USERS_KEY = InterestedFragment.class.getName() + "_InterestedUsers";
    private static final String BUNDLE_USERS_IN_CACHE = "BUNDLE_USERS_IN_CACHE";
    private static final String STATE_SERIALIZABLE_HASHSET_NEW = "STATE_SERIALIZABLE_HASHSET_NEW";

    private static final String BUNDLE_SHOW_BACKPRESS = "BUNDLE_SHOW_BACKPRESS";

    private ListViewExtended mLstUsers;
    private SwipeRefreshLayout mPullRefresher;
    private InterestedAdapter mAdapter;
    private int mItemTextDefault;
    private int mItemTextDisabled;
    private int mItemActionExtraSpace;
    private int mItemActionExtraSize;
    private SimpleDateFormat mDateFormat;
    /**
     * User ids that have been shown highlighted as new; getView adds every id whose user has the
     * highlight flag, so the highlight stays on later binds, and the set is saved in
     * onSaveInstanceState.
     */
    private HashSet<Integer> mNewTemporary = new HashSet<>();
    /**
     * Replaced in onStart because onStop unsubscribes it, and an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private Toolbar toolbar;
    private NotificationManager mNotificationManager;
    private CrashEventTracker crashEventTracker;
    /**
     * Set when a long-poll event arrives while this tab is not selected; onSelected consumes it
     * and runs the deferred reload.
     */
    private boolean needRefresh;

    /**
     * Reacts to long-poll visit broadcasts. While the tab is deselected it only marks a pending
     * refresh. Otherwise it reloads from page one, but only if more than 10 s have passed since
     * the last request: with a request at t=0, an event at t=4 s is dropped and one at t=12 s
     * reloads.
     */
    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {
        @Override
        public void onVisitsCount(int totalCount) {
            if (getActivity() != null && isAdded()) {
                if(!isSelected){
                    needRefresh = true;
                    return;
                }
                needRefresh = false;
                // mLastLongpollUpdateTime is stamped by every makeRequest call, so page loads and
                // pull refreshes also reset this 10 s window.
                if (System.currentTimeMillis() - mLastLongpollUpdateTime > 10000l) {
                    new RequestDispatcher.RequestRunnable() {
                        @Override
                        public void run() {
                            setAbLoaderVisible(true);
                            if (mDisplayedCrouton != null) {
                                mDisplayedCrouton.cancel();
                            }
                            // Marks the coming load as a first refresh; onNext clears the flag
                            // once a valid response arrives.
                            getArguments().putBoolean(BUNDLE_FIRST_REFRESH, true);
                            makeRequest(true);
                        }
                    }.run();
                }
            }
        }
    };

    /**
     * Time in milliseconds of the last request sent, used only for the long-poll throttle.
     */
    private long mLastLongpollUpdateTime;
    /**
     * Counts automatic retries in setData when the server reports a positive count but returns no
     * users; retries stop once it reaches 3.
     */
    private int mEmptyTryCounter;

    /**
     * Vrati argument bundle pre spustenie tejto Activity
     */
    public static Bundle newArgs() {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_FIRST_REFRESH, true);
        return args;
    }

    /**
     * Vrati argument bundle pre spustenie tejto Activity
     *
     * @param showBackPress zobrazi sipku naspat
     */
    public static Bundle newArgs(boolean showBackPress) {
        // Same as newArgs(), plus the flag that onCreate reads to decide whether the toolbar gets
        // a back arrow.
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_FIRST_REFRESH, true);
        args.putBoolean(BUNDLE_SHOW_BACKPRESS, showBackPress);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the set of highlighted user ids so rows marked new before recreation keep their
        // highlight.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SERIALIZABLE_HASHSET_NEW)) {
            mNewTemporary = (HashSet<Integer>) savedInstanceState.getSerializable(STATE_SERIALIZABLE_HASHSET_NEW);
        }
        mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        crashEventTracker = (CrashEventTracker) getActivity().getApplication();
        // Used in createSubRow to format each visit's last-visit time; the quoted 'o' is a literal
        // character between date and time.
        mDateFormat = new SimpleDateFormat("dd.MM.yyyy 'o' HH:mm");
        mItemTextDefault = getResources().getColor(R.color.interested_count);
        mItemTextDisabled = getResources().getColor(R.color.interested_count_disabled);

        // Converted to pixels once here; each row's view holder adds these values to its action
        // area's width and right padding.
        mItemActionExtraSpace = (int) Util.dpiToPixel(getActivity(), 16);
        mItemActionExtraSize = (int) Util.dpiToPixel(getActivity(), 8);

        // On a fresh creation, a scroll position left in a reused arguments bundle is dropped so
        // the list starts at the top; after recreation it is kept for setInterestList.
        if (savedInstanceState == null) {
            getArguments().remove(BUNDLE_LISTVIEW_POS);
        }
        showBackPress = getArguments().getBoolean(BUNDLE_SHOW_BACKPRESS, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar, the list and the pull-to-refresh are wired in this order; onViewCreated
        // then decides between the cached list and a request.
        View view = inflater.inflate(sk.sellevia.R.layout.interested, container, false);
        setToolbar(view);
        setInterestList(view);
        initPullToRefresh(view);
        //focus na container layout tohto fragmentu
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    private void setToolbar(View view) {
        toolbar = view.findViewById(sk.sellevia.R.id.toolbar_interested);
        toolbar.setTitle("");
        // The back arrow is added only when requested through newArgs(true), and it just delegates
        // to the activity's back handling.
        if (showBackPress) {
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
            toolbar.setNavigationIcon(sk.sellevia.R.drawable.ic_back_black);
        }
    }

    /**
     * Spustim aktivitu profilu
     */
    private void openProfile(long id, int position) {
        // position is the raw ListView position, which includes header views, so the header count
        // is subtracted before the range check; an item id of -1 is rejected.
        int newPos = position - mLstUsers.getHeaderViewsCount();

        if (id != -1L && newPos >= 0 && newPos <= mAdapter.getCount()) {
            UserFull item = mAdapter.getItem(position).user;

            // A non-zero user state is treated as blocked, and such rows open nothing.
            if (item.getState() != 0) {
                LogManager.w("User is blocked");
                return;
            }
            // Builds a small Profile from the row's user data so the profile screen can show nick,
            // photo, sex and theme before it loads the full profile.
            Profile profil = new Profile();
            profil.setUserId(item.getIdUser());
            profil.setNick(item.getNick());
            profil.setProfilePicture(item.getPhoto());
            profil.setSex(item.getSex());
            profil.setTheme(item.getProfileSkin());
            LogManager.d("SwitchProfil", "InterestedFragment");
            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, R.animator.anim_left, R.animator.anim_right);
            Bundle bundle = BundleArgs.ProfileNewArgs(profil, false, false, false);
            ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
            AnalyticsTracker.trackClick(sk.sellevia.R.string.analytics_interested, "Profil");
        }
    }

    /**
     * Zobrazim dialog s akciami pre item na <code>position</code>
     */
    private boolean showDialogWithActions(long id, int position) {
        // Returns true to consume the long click only when a dialog was opened; it uses the same
        // position checks as openProfile.
        int newPos = position - mLstUsers.getHeaderViewsCount();

        if (id != -1L && newPos >= 0 && newPos <= mAdapter.getCount()) {
            UserFull item = mAdapter.getItem(position).user;
            // The dialog gets code 8 and the adapter index; handleMessage reacts to messages with
            // what == 8 and passes the chosen action and position to userActionClicked.
            UserActionDialogFragment.newInstance(8, item, newPos).show(getFragmentManager());
            return true;
        }

        return false;
    }

    private void setInterestList(View inflatedView) {
        // The adapter is created on every view creation and starts empty; data comes later from
        // the cache in the arguments, the LRU cache or a request.
        mAdapter = new InterestedAdapter(getActivity());
        mLstUsers = (ListViewExtended) inflatedView.findViewById(android.R.id.list);
        Bundle bundleSettings = getArguments().getBundle(BUNDLE_LISTVIEW_SETTINGS);
        if (bundleSettings != null) {
            // Restores the paging state (current page, loaded flag) that onStop stored in the
            // arguments.
            mLstUsers.restoreStateFromBundle(bundleSettings);
        }
        // Reaching the end of the list loads the next page without clearing, using the list's
        // current page counter.
        mLstUsers.setPageEndListener(isPageEmpty -> makeRequest(false));
        mLstUsers.setAdapter(mAdapter);
        // -1 means no saved position; otherwise the list jumps back to the first visible row saved
        // in onStop.
        if (getArguments().getInt(BUNDLE_LISTVIEW_POS, -1) > -1)
            mLstUsers.setSelection(getArguments().getInt(BUNDLE_LISTVIEW_POS));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handles only the action-dialog message while attached; the message is always passed on
        // to the superclass as well.
        if (isAdded() && msg.what == 8) {
            Bundle bundle = msg.getData();
            userActionClicked(bundle.getInt("action"), bundle.getInt("position"));
        }

        return super.handleMessage(msg);
    }

    private void initPullToRefresh(View baseView) {
        mPullRefresher = baseView.findViewById(sk.sellevia.R.id.pull_refresh);
        // Pulling the list calls onRefresh, which reloads from page one while the old rows stay
        // visible.
        mPullRefresher.setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getLong returns 0 when no load has been recorded, so the time check below fails and a
        // request is made.
        long lastUpdate = getArguments().getLong(ARG_LONG_LAST_UPDATE);

        // A change in who is interested recorded after the last update bypasses the cache:
        // lastUpdate 1000 and change 2000 gives useCache false; a null change keeps the cache
        // allowed.
        Long userMarkedAsFriend = App.getGlobalCache(getActivity()).getLastChangeInWhoInterested();
        boolean useCache = !(userMarkedAsFriend != null && userMarkedAsFriend > lastUpdate);

        // The placeholder toolbar is shown only when the host activity's class has exactly this
        // name.
        if ("sk.evlenex.sellevia.activity.ProfilActivity".equals(getActivity().getClass().getName())) {
            fakeToolbar = view.findViewById(sk.sellevia.R.id.profile_fake_toolbar);
            fakeToolbar.setVisibility(View.VISIBLE);
        }
        // Within the cache window the stored list is shown and no request is made. If no list is
        // stored, the adapter stays empty and onResume requests data because it sees zero user
        // rows and no request running.
        if (useCache && System.currentTimeMillis() - lastUpdate <= CACHE_TIME) {
            ArrayList<PlusInterestedRequest.UsersGroup> dataList = (ArrayList<PlusInterestedRequest.UsersGroup>) getArguments().getSerializable(BUNDLE_DATALIST);
            if (dataList != null) {
                // The adapter works on a copy, so later removals from adapter rows do not change
                // the list stored in the arguments.
                ArrayList<PlusInterestedRequest.UsersGroup> cloned = new ArrayList<>(dataList);
                mAdapter.loadData(cloned);
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Outside the cache window, or after a change in who is interested, the list is reloaded
        // from page one.
        getArguments().putBoolean(BUNDLE_FIRST_REFRESH, true);
        makeRequest(true);
    }

    /**
     * @param clearList indikuje, ze chceme znova spustit vzdy od nuly data,
     *                  inak sa v tomto requeste dodavaju dalsie zaznamy na stranu
     */
    private void makeRequest(final boolean clearList) {
        // The work is wrapped in a RequestRunnable so the response listener can keep the same
        // runnable and rerun it from the retry action of the network-error crouton.
        new RequestDispatcher.RequestRunnable() {
            @Override
            public void run() {
                // Requests can be scheduled again after the view or the activity is gone (retry,
                // long poll), so nothing runs without them.
                if (getActivity() == null || getView() == null || isDetached()) {
                    return;
                }

                // Marks a request as running; the listener clears it, and onResume checks it so it
                // does not start a duplicate load.
                mLstUsers.setIsOnRequestDown(true);

                if (clearList) {
                    // During a pull refresh the old rows stay until onNext clears them just before
                    // the new data is added; any other full reload empties the list at once.
                    if (!mPullRefresher.isRefreshing()) {
                        clearList();
                    }
                    mLstUsers.setLoaded(false);
                    mLstUsers.setCurrentPage(1);
                    // Shows the content during a pull refresh and the loading state for any other
                    // full reload.
                    setContentShown(mPullRefresher.isRefreshing());
                }

                // A pending error crouton belongs to the previous attempt and is removed before
                // the new one starts.
                if (mDisplayedCrouton != null) {
                    mDisplayedCrouton.cancel();
                    mDisplayedCrouton = null;
                }

                if (getActivity() == null || !isAdded()) {
                    // Activity sa zatvorila, viac nechceme pracovat
                    LogManager.e("Ignoring clicked, delivered too late");
                } else {
                    mLastLongpollUpdateTime = System.currentTimeMillis();
                    // Added to the composite so onStop cancels the request; page number and page
                    // size come from the list's paging state.
                    mCompositeSubscription.add(App.getSelleviaService(getActivity()).getInterestedList(
                            new PagerData(mLstUsers.getCurrentPage(), mLstUsers.getMaxOnPage()),
                            new InterestedRequestListener(this)));
                }
            }
        }.run();
    }

    /**
     * Clears adapter to be empty
     */
    private void clearList() {
        // Expanded indexes are adapter positions, so they are dropped with the data to keep old
        // positions from expanding rows of the new list.
        mAdapter.adapterData.clear();
        mAdapter.expandedIndexes.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * visitsCount value that marks a synthetic header entry in the adapter list; getItemViewType
     * and getAdapterCount use it to tell headers from user rows.
     */
    private static final int HEADER_VISIT_COUNT = -2;

    @Override
    public void onResume() {
        // Shows again a crouton kept from before the pause, registers the long-poll receiver
        // (onPause unregisters it) and redraws the rows so highlights update.
        crashEventTracker.sendCrashLog(6, "Interested", "RESUME");
        super.onResume();
        if (mDisplayedCrouton != null) {
            mDisplayedCrouton.show();
        }
        registerLongPoll();
        mLstUsers.invalidateViews();
        // Loads only when there is no user row and no request running, for example after the cache
        // path found no stored list.
        if (getAdapterCount() == 0 && !mLstUsers.getIsOnRequestDown()) {
            makeRequest(true);
        }
    }

    private void registerLongPoll() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLongPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
    }

    /**
     * Checks current adapter for entries
     *
     * @param currentUser current dataUser
     */
    private void checkForEmptySection(UsersGroup currentUser) {
        if (currentUser != null) {
            int viewTypeNone = 0;
            int viewTypeHeader = -1;
            int headerSectionCount = mAdapter.adapterData.size();
            for (int i = 0; i < headerSectionCount; i++) {
                UsersGroup group = mAdapter.adapterData.get(i);
                if (group.groupText.equals(currentUser.groupText) == false) {
                    continue;
                }
                if (group.visitsCount == HEADER_VISIT_COUNT) {
                    viewTypeHeader = i;
                } else {
                    viewTypeNone++;
                }
            }
            if (viewTypeHeader != -1 && viewTypeNone == 0) {
                mAdapter.adapterData.remove(viewTypeHeader);
            }
        }
    }

    /**
     * Handle user action clicks
     *
     * @param itemPosition pozicia v liste
     */
    public void userActionClicked(int actionType, final int itemPosition) {
        int itemCount = mAdapter.getCount();
        // Guards against stale positions after the list changed while the dialog was open.
        if (itemCount == 0 || itemPosition >= itemCount) {
            return;
        }
        UserFull item = mAdapter.getItem(itemPosition).user;

        // Action 6 removes the user; any other action type does nothing here.
        if (actionType == 6) {
            if (mAdapter.expandedIndexes.contains(itemPosition)) {
                // The cast to Integer calls remove(Object), which removes the value, not the
                // element at that index.
                mAdapter.expandedIndexes.remove((Integer) itemPosition);
            }

            UsersGroup userToDelete = mAdapter.getItemById(item.getIdUser());
            if (userToDelete == null) {
                LogManager.e("User is null?");
                return;
            }
            setAbLoaderVisible(true);
            // The row is removed before the server answers so the list reacts at once; the
            // listener below puts it back on failure.
            for (PlusInterestedRequest.UsersGroup group : mAdapter.adapterData) {
                if (group != null && group.user != null && group.user.getIdUser() == userToDelete.user.getIdUser()) {
                    mAdapter.remove(group);
                    break;
                }
            }
            checkForEmptySection(userToDelete);

            // Handles the server's answer to the removal: on success it confirms and updates the
            // cached list; on any error or failed status it puts the row back.
            final class InterestesRemoveRequestListener extends RestObserver<SimpleResult> {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) { //fragment created but not displayed
                        return;
                    }
                    LogManager.e("Failed to chat_head_remove interested", e);
                    setAbLoaderVisible(false);
                    // Puts the row back at its old index, or appends it if the list has become
                    // shorter: index 5 with 3 entries left appends it at the end.
                    if (itemPosition < mAdapter.getCount()) {
                        mAdapter.add(itemPosition, userToDelete);
                    } else {
                        mAdapter.add(userToDelete);
                    }
                    mAdapter.notifyDataSetChanged();
                    Util.showNetworkError((AppCompatActivity) getActivity(), e);
                }

                @Override
                public void onNext(SimpleResult result) {
                    setAbLoaderVisible(false);

                    // Stops when Util.logOfIfNeeded handles the result or the host activity is
                    // gone.
                    if (Util.logOfIfNeeded(result, getBaseActivity()) || getBaseActivity() == null) {
                        return;
                    }

                    if (Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                        Util.makeCrouton(getActivity(), sk.sellevia.R.string.msg_info_interested_remove, Style.CONFIRM).show();
                        // Also removes the user from the list stored in the arguments and marks a
                        // homepage change in the global cache.
                        removeFromResult(userToDelete);
                        App.getGlobalCache(getActivity()).setLastChangeInHomepage(System.currentTimeMillis());
                    } else {
                        Util.makeCrouton(getActivity(), getString(sk.sellevia.R.string.msg_error_interested_remove, result.status), Style.ALERT).show();
                        if (itemPosition < mAdapter.getCount()) {
                            mAdapter.add(itemPosition, userToDelete);
                        } else {
                            mAdapter.add(userToDelete);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Added to the composite so onStop cancels a pending removal together with list
            // requests.
            mCompositeSubscription.add(App.getSelleviaService(getActivity()).removeInterested(userToDelete.user.getIdUser(), new InterestesRemoveRequestListener()));
            mAdapter.notifyDataSetChanged();
            AnalyticsTracker.trackClick(sk.sellevia.R.string.analytics_interested, "Zmazat");
        }
    }

    @Override
    public void onRefresh() {
        makeRequest(true);
    }

    /**
     * Flat list of header entries (visitsCount == HEADER_VISIT_COUNT) and user rows;
     * expandedIndexes holds the adapter positions of rows whose visit list is open.
     */
    private final class InterestedAdapter extends BaseAdapter implements IExtendedListAdapter {

        /**
         * Header entries use type -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the
         * ListView does not recycle header views; user rows use this type.
         */
        private static final int VIEWTYPE_ROW = 1;
        private final ArrayList<PlusInterestedRequest.UsersGroup> adapterData;
        final ArrayList<Integer> expandedIndexes = new ArrayList<>();
        private final LayoutInflater inflater;
        private final Context mContext;

        public InterestedAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.adapterData = new ArrayList<>();
            this.mContext = context;
        }

        @Override
        public int getAdapterDataCount() {
            // Counts user rows only, because getAdapterCount skips header entries.
            return getAdapterCount();
        }

        public void add(int itemPosition, PlusInterestedRequest.UsersGroup userToDelete) {
            adapterData.add(itemPosition, userToDelete);
        }

        public void add(PlusInterestedRequest.UsersGroup userToDelete) {
            adapterData.add(userToDelete);
        }

        public void remove(PlusInterestedRequest.UsersGroup user) {
            adapterData.remove(user);
        }

        @Override
        public boolean isEnabled(int position) {
            // Header entries cannot be clicked or selected; only user rows can.
            return getItemViewType(position) == VIEWTYPE_ROW;
        }

        /**
         * Appends a page and inserts a header entry wherever the group text changes, starting from
         * the text of the last entry already in the adapter. Page [A New, B New, C Old] into an
         * empty adapter becomes [H New, A, B, H Old, C]; a next page starting with Old gets no new
         * header. The passed list is modified in place, so callers pass a copy.
         */
        public void setData(ArrayList<PlusInterestedRequest.UsersGroup> items) {
            String previousGroupText = null;
            if (adapterData.size() > 0) {
                previousGroupText = adapterData.get(adapterData.size() - 1).groupText;
            }

            for (int i = 0; i < items.size(); i++) {
                UsersGroup groupEntry = items.get(i);

                // Adding first entry to the adapter
                if (previousGroupText == null) {
                    previousGroupText = groupEntry.groupText;
                    // Adding empty entry as a header separator
                    UsersGroup headerGroupEntry = new UsersGroup();
                    headerGroupEntry.groupText = groupEntry.groupText;
                    headerGroupEntry.visitsCount = HEADER_VISIT_COUNT;
                    // Inserting at i shifts the current entry to i+1, and the increment keeps the
                    // loop on that entry; the check below then sees the same text and adds no
                    // second header.
                    items.add(i, headerGroupEntry);

                    i++;
                }

                if (groupEntry.groupText.equals(previousGroupText) == false) {
                    // Ak mam novu group, napraskam tam aj hlavicku
                    UsersGroup headerGroupEntry = new UsersGroup();
                    headerGroupEntry.visitsCount = HEADER_VISIT_COUNT;
                    headerGroupEntry.groupText = groupEntry.groupText;
                    items.add(i, headerGroupEntry);

                    previousGroupText = headerGroupEntry.groupText;
                    i++;
                }
            }

            adapterData.addAll(items);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Synthetic header entries are recognised only by this marker value.
            if (adapterData.get(position).visitsCount == HEADER_VISIT_COUNT) {
                return -1;
            }

            return VIEWTYPE_ROW;
        }

        @Override
        public int getCount() {
            return adapterData.size();
        }

        @Override
        public UsersGroup getItem(int position) {
            return adapterData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The entry's hashCode serves as the id that openProfile and showDialogWithActions
            // check against -1.
            return adapterData.get(position).hashCode();
        }

        public void showEmptyView() {
            Bundle navArg = new Bundle();
            // Shows the empty-state screen inside the content_interest container through the app
            // navigator.
            NavArgs navArgs = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.INTERESTED_EMTPY, false, true, false);
            navArgs.setLayoutDstId(sk.sellevia.R.id.content_interest);
            ((NavigatorActivity) getActivity())
                    .navigator().navigateTo(navArg, navArgs);
        }

        /**
         * IMPORTANT loads all data and replaces current
         */
        public void loadData(ArrayList<UsersGroup> cloned) {
            // Replaces all entries and does not insert headers, so the list passed in must already
            // contain its header entries.
            adapterData.clear();
            adapterData.addAll(cloned);

            Iterator<UsersGroup> iter = adapterData.iterator();
            // Friend-state changes recorded elsewhere in the app are applied to matching users by
            // id, then the map is set to null so each change is applied only once.
            HashMap<Integer, Boolean> map = App.getGlobalCache((Activity) mContext).friendStateChangesForUsers;
            if (map != null) {
                while (iter.hasNext()) {
                    UsersGroup entry = iter.next();
                    if (entry.user != null) {
                        Boolean state = map.get(entry.user.getIdUser());
                        if (state != null) {
                            entry.user.setFriend(state);
                        }
                    }
                }

                App.getGlobalCache((Activity) mContext).friendStateChangesForUsers = null;
            }

            // Display empty view
            if (getAdapterCount() == 0) {
                showEmptyView();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);
            if (convertView == null) {
                // New views are made per type: rows get a view holder in their tag, headers come
                // from getHeaderView; any other type cannot occur.
                if (viewType == VIEWTYPE_ROW) {
                    convertView = inflater.inflate(sk.sellevia.R.layout.item_interested, parent, false);
                    convertView.setTag(new UserItemViewHolderInterested(convertView, 0));
                } else if (viewType == -1) {
                    convertView = getHeaderView(position, null, parent);
                } else {
                    throw new AssertionError();
                }
            }

            final UserItemViewHolderInterested holder = viewType == VIEWTYPE_ROW
                    ? (UserItemViewHolderInterested) convertView.getTag() : null;

            if (viewType == VIEWTYPE_ROW) {
                // Listeners are set on every bind because a reused row view may now stand for
                // another position.
                convertView.setOnClickListener(view -> openProfile(getItemId(position), position));
                convertView.setOnLongClickListener(view -> {
                    return showDialogWithActions(getItemId(position), position);
                });
            } else {
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
            }

            if (viewType == -1) {
                // getHeaderView already set the raw text; the header is shown in upper case here
                // on every bind.
                TextView txt = (TextView) convertView; // Header is type of TextView
                PlusInterestedRequest.UsersGroup itemInList = getItem(position);
                txt.setText(itemInList.groupText.toUpperCase());
            } else if (viewType == VIEWTYPE_ROW) {
                PlusInterestedRequest.UsersGroup itemInList = getItem(position);

                // Only the row whose toggle was just clicked carries the animation tag; every
                // other bind opens or closes instantly with zero duration.
                final boolean isExtended = expandedIndexes.contains(position);
                boolean isAnimated = holder.expandIconsWraper.getTag(sk.sellevia.R.id.animation) != null;

                holder.setData(mContext, itemInList.user, "InterestedFragment");
                holder.setUserIconCount(0);
                // The count text is grey while the row is expanded and in the default color while
                // collapsed.
                holder.setUserIconCountColor(!isExtended ? mItemTextDefault : mItemTextDisabled);
                holder.setUserIconVisibility(View.GONE);

                holder.expandIconsWraper.setOnClickListener(viewClickedListener);
                // The plain tag gives the toggle listener the position to flip and the row view
                // used to compute the scroll.
                holder.expandIconsWraper.setTag(new ToggleTag(position, convertView, itemInList.user.getIdUser()));

                // Once a user was shown as new, the id stays in mNewTemporary, so the highlight
                // stays even after the server flag is cleared.
                if (itemInList.user.isHighlightNew() || mNewTemporary.contains(itemInList.user.getIdUser())) {
                    mNewTemporary.add(itemInList.user.getIdUser());
                    holder.setBackgroundResource(sk.sellevia.R.drawable.item_new_gradient);
                } else {
                    holder.setBackgroundResource(sk.sellevia.R.drawable.list_selector_ripple_custom);
                }

                long animDuration = 0;
                if (itemInList.visits != null && isAnimated) {
                    // The open or close animation lasts 180 ms per visit when animated: 3 visits
                    // take 540 ms; the arrow icons fade over 500 ms.
                    animDuration = itemInList.visits.size() * 180;
                }
                long alphaDuration = isAnimated ? 500 : 0;
                if (!isExtended) {
                    UtilAnim.collapse(holder.dropdownGroup, animDuration, new UtilAnim.AnimListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // After collapsing, the sub rows are removed so a reused view does not
                            // show another user's visits.
                            holder.dropdownGroup.setVisibility(View.GONE);
                            holder.dropdownGroup.removeAllViews();
                        }
                    });
                    holder.expandIconDown.animate().alpha(1).setDuration(alphaDuration).start();
                    holder.expandIconUp.animate().alpha(0).setDuration(alphaDuration).start();
                } else {
                    // The group stays invisible while its sub rows are rebuilt, then the expand
                    // animation shows it; with no visits it is not expanded.
                    holder.dropdownGroup.setVisibility(View.INVISIBLE);
                    // Re-create the open group
                    createSubRow(holder.dropdownGroup, itemInList.visits);

                    if (itemInList.visits != null) {
                        UtilAnim.expand(holder.dropdownGroup, animDuration, null);
                    }

                    holder.expandIconUp.animate().alpha(1).setDuration(alphaDuration).start();
                    holder.expandIconDown.animate().alpha(0).setDuration(alphaDuration).start();
                }

                // Clears the animation tag so the next bind of this row does not animate again.
                holder.expandIconsWraper.setTag(sk.sellevia.R.id.animation, null);
            } else {
                throw new AssertionError();
            }

            return convertView;
        }

        /**
         * The header layout's root view is a TextView, which is why it is cast directly.
         */
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(sk.sellevia.R.layout.interested_header, parent, false);
            }

            PlusInterestedRequest.UsersGroup itemInList = getItem(position);
            TextView txt = (TextView) convertView; // Header is type of TextView
            txt.setText(itemInList.groupText);
            return convertView;
        }

        /**
         * Vytvori riadky navstev
         */
        private void createSubRow(ViewGroup group, List<PlusInterestedRequest.Visit> visits) {
            // With null visits the group is left as it is; otherwise one sub row per visit is
            // added, showing "N x", the place title and the formatted last-visit time.
            if (visits != null) {
                group.removeAllViews();
                for (PlusInterestedRequest.Visit visit : visits) {
                    View view = inflater.inflate(sk.sellevia.R.layout.interested_subrow, group, false);
                    ((TextView) view.findViewById(sk.sellevia.R.id.interested_subrow_count)).setText(visit.count + " x");
                    ((TextView) view.findViewById(sk.sellevia.R.id.interested_subrow_place)).setText(visit.title);
                    ((TextView) view.findViewById(sk.sellevia.R.id.interested_subrow_visit)).setText(mDateFormat.format(Util.convertTimestampToDate(visit.lastVisit)));

                    Integer imageDrawableId = null;
                    // Type 1 and type 2 get their own icons; any other type is logged and its icon
                    // hidden as INVISIBLE, so the row keeps its layout width.
                    if (visit.type == 1) {
                        imageDrawableId = sk.sellevia.R.drawable.ic_visit_profile;
                    } else if (visit.type == 2) {
                        imageDrawableId = sk.sellevia.R.drawable.ic_visit_photos;
                    } else {
                        LogManager.w("Unknown visited type - " + visit.type);
                    }

                    if (imageDrawableId != null) {
                        view.findViewById(sk.sellevia.R.id.interested_subrow_image).setVisibility(View.VISIBLE);
                        ((ImageView) view.findViewById(sk.sellevia.R.id.interested_subrow_image)).setImageResource(imageDrawableId);
                    } else {
                        view.findViewById(sk.sellevia.R.id.interested_subrow_image).setVisibility(View.INVISIBLE);
                    }
                    group.addView(view);
                }
            }
        }

        /**
         * Toggles state for given <code>position</code>
         */
        public boolean toggleExpandedIndex(int position) {
            if (expandedIndexes.contains(position)) {
                expandedIndexes.remove((Integer) position);
                return false;
            } else {
                expandedIndexes.add(position);
                return true;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Counts the two item types; headers are given type -1 by getItemViewType.
            return 2;
        }

        /**
         * Toggles the clicked row and marks it for animation; after 200 ms it rebinds the list,
         * and if the row's bottom is past the list's bottom it scrolls by the difference: top 900,
         * height 300 and list height 1000 scroll by 200 over 200 ms.
         */
        private final View.OnClickListener viewClickedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ToggleTag tag = (ToggleTag) view.getTag();
                mAdapter.toggleExpandedIndex(tag.position);
                view.setTag(sk.sellevia.R.id.animation, true);
                mLstUsers.clearChoices();

                mLstUsers.postDelayed(() -> {
                    // The delayed step is skipped if the fragment was hidden or detached in the
                    // meantime.
                    if (getActivity() == null || !isVisible() || !isAdded()) {
                        return;
                    }
                    int pos = tag.itemLayout.getTop() + tag.itemLayout.getMeasuredHeight() - mLstUsers.getMeasuredHeight();
                    if (pos > 0) {
                        mLstUsers.smoothScrollBy(pos, 200);
                    }
                    mLstUsers.invalidateViews();
                }, 200);
                AnalyticsTracker.trackClick(sk.sellevia.R.string.analytics_interested, "Podrobnosti");
            }
        };

        /**
         * Row holder that adds the visit drop-down and its two arrow icons; the constructor widens
         * the action area by the 8 dp and 16 dp pixel values computed in onCreate.
         */
        private final class UserItemViewHolderInterested extends UserItemViewHolder {

            public final ViewGroup dropdownGroup;
            final ViewGroup expandIconsWraper;
            final ImageView expandIconUp;
            final ImageView expandIconDown;

            public UserItemViewHolderInterested(View view, int textActionID) {
                super(view, textActionID);
                txtActionRoot.getLayoutParams().width += mItemActionExtraSize;
                txtActionRoot.setPadding(txtActionRoot.getPaddingLeft(), txtActionRoot.getPaddingTop(),
                        txtActionRoot.getPaddingRight() + mItemActionExtraSpace, txtActionRoot.getPaddingBottom());
                dropdownGroup = (ViewGroup) view.findViewById(sk.sellevia.R.id.interested_dropdown_layout);
                expandIconsWraper = (ViewGroup) view.findViewById(sk.sellevia.R.id.interested_dropdown_icons_wraper);
                expandIconUp = (ImageView) view.findViewById(sk.sellevia.R.id.interested_dropdown_icon_up);
                expandIconDown = (ImageView) view.findViewById(sk.sellevia.R.id.interested_dropdown_icon_down);
            }
        }

        /**
         * Tag set on a row's expand wrapper so the shared click listener knows which position to
         * flip and which row view to scroll to.
         */
        final class ToggleTag {
            final int position;
            final View itemLayout;
            final int userId;

            ToggleTag(int position, View itemLayout, int userId) {
                this.position = position;
                this.itemLayout = itemLayout;
                this.userId = userId;
            }
        }

        /**
         * Returns the first entry whose user id matches; entries without a user are skipped, and
         * null is returned when nothing matches.
         */
        public PlusInterestedRequest.UsersGroup getItemById(long userId) {
            for (PlusInterestedRequest.UsersGroup ug : adapterData) {
                if (ug != null && ug.user != null && ug.user.getIdUser() == userId) {
                    return ug;
                }
            }
            return null;
        }
    }

    /**
     * Odstrani zaznam z ulozenych dat a znova nacita adapter
     */
    private void removeFromResult(UsersGroup usersGroup) {
        // Updates the copy kept in the arguments after a confirmed removal: it finds the entry
        // with the same user id, group text and visit count, deletes it, stores a new copy with a
        // fresh timestamp, and reloads the adapter from it.
        ArrayList<PlusInterestedRequest.UsersGroup> dataList = (ArrayList<PlusInterestedRequest.UsersGroup>) getArguments().getSerializable(BUNDLE_DATALIST);

        if (dataList != null && dataList.size() > 0) {
            try {
                int index = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    UsersGroup entry = dataList.get(i);
                    if (entry.user == null || usersGroup == null || usersGroup.user == null) {
                        continue;
                    }
                    if (usersGroup.user.getIdUser() != entry.user.getIdUser()) {
                        continue;
                    }
                    if (entry.groupText.equals(usersGroup.groupText) == false || entry.visitsCount != usersGroup.visitsCount) {
                        continue;
                    }
                    index = i;
                    break;
                }

                if (index != -1) {
                    dataList.remove(index);
                }

                // Removes a header left without rows from the adapter list.
                checkForEmptySection(usersGroup);

                getArguments().putSerializable(BUNDLE_DATALIST, new ArrayList<PlusInterestedRequest.UsersGroup>(dataList));
                // A fresh timestamp keeps this updated list valid for onViewCreated's cache window
                // of CACHE_TIME.
                getArguments().putLong(ARG_LONG_LAST_UPDATE, System.currentTimeMillis());

                mAdapter.loadData(dataList);
                mAdapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                // A NullPointerException in this update is only logged, and the adapter keeps its
                // current rows.
                LogManager.e("Ignored NPE in interested", e);
            }
        } else {
            // With no stored list, the empty state is shown only when the adapter has no user rows
            // left.
            if (mAdapter != null && mAdapter.getAdapterDataCount() == 0) {
                mAdapter.showEmptyView();
            }
        }
    }

    /**
     * Set data from result into our members
     */
    private void setData(PlusInterestedRequest.Result result) {
        // An empty noPlusText means the list itself is shown; a non-empty one replaces the content
        // with PlusContentInfoFragment.
        if (Util.isEmpty(result.data.modules.interested.noPlusText)) {
            // Removes an info fragment left from an earlier response before showing the list.
            Fragment plusContentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(PlusContentInfoFragment.class.getName());
            if (plusContentFragment != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(plusContentFragment).commit();
            }

            final boolean hasUsers = result.data.modules.interested.users != null && result.data.modules.interested.users.size() > 0;
            // The empty state (showEmptyView keeps it on the back stack) gives way to the first visitors.
            if (hasUsers) {
                // Pops the empty-state entry and everything above it on the back stack.
                getActivity().getSupportFragmentManager().popBackStack(InterestedEmptyFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            // server vratil pocet, ale ziadnych userov - skusime request znova
            if (result.data.modules.interested.count > 0 && !hasUsers && mAdapter.getAdapterDataCount() == 0 && mEmptyTryCounter < 3) {
                makeRequest(true);
                mEmptyTryCounter++;
                LogManager.e("Interested empty bug - making request again...");
                return;
            }

            if (mAdapter.getAdapterDataCount() == 0 && !hasUsers) {
                if (getView() != null && (result.data.modules.interested.emptyText != null
                        || result.data.modules.interested.users == null
                        || result.data.modules.interested.users.size() == 0)) {
                    mAdapter.showEmptyView();
                }
            } else if (hasUsers) {
                // zobrazenie zaujemcov
                mAdapter.setData(new ArrayList<>(result.data.modules.interested.users));
            }
        } else {
            // The list's empty view is removed so only the info fragment shows; any old info
            // fragment with the same tag is removed in the same transaction that adds the new one.
            mLstUsers.setEmptyView(null);
            if (isAdded()) {
                Fragment plusContentFragment = new PlusContentInfoFragment();
                plusContentFragment.setArguments(BundleArgs.PlusContentInfo(0));

                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment oldFragment = getActivity().getSupportFragmentManager().findFragmentByTag(PlusContentInfoFragment.class.getName());
                if (oldFragment != null) {
                    trans.remove(oldFragment);
                }

                trans.replace(sk.sellevia.R.id.interested_content_root, plusContentFragment, PlusContentInfoFragment.class.getName()).commit();
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new composite is needed because onStop unsubscribed the previous one.
        mCompositeSubscription = new CompositeSubscription();
        NotificationCleaner.clearNotificationsByType(getActivity(), 4);
        NotificationCleaner.clearNotificationsByType(getActivity(), 4);

        AnalyticsTracker.trackScreen(sk.sellevia.R.string.analytics_interested);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both this and onViewStateRestored call loadCachedUsers; the first call with the flag
        // restores the list and resets the flag, so the second call only clears the cache key.
        loadCachedUsers(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        loadCachedUsers(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the highlighted ids; the list itself goes to the in-memory cache, not into the
        // Bundle.
        outState.putSerializable(STATE_SERIALIZABLE_HASHSET_NEW, mNewTemporary);
        saveUsersInCache(outState);
    }

    /**
     * The Bundle gets only a flag; the adapter list is put into the app's LRU cache under a fixed
     * key, after all older entries there are removed.
     */
    private void saveUsersInCache(Bundle outState) {
        outState.putBoolean(BUNDLE_USERS_IN_CACHE, true);
        App.getsInstance().dataCache().lruCache(CACHE_INTERESTED_USERS_KEY, String.class, ArrayList.class).evictAll();
        App.getsInstance().dataCache().lruCache(CACHE_INTERESTED_USERS_KEY, String.class, ArrayList.class)
                .put("InterestedUsers", mAdapter.adapterData);
    }

    private void loadCachedUsers(Bundle savedInstanceState) {
        // Restores only when this saved state set the flag; the cache key is cleared on every
        // call, so a cached list is used at most once.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_USERS_IN_CACHE)) {
            List<PlusInterestedRequest.UsersGroup> users = (List<UsersGroup>)
                    App.getsInstance().dataCache().lruCache(CACHE_INTERESTED_USERS_KEY, String.class, ArrayList.class).get("InterestedUsers");
            if (users != null) {
                mAdapter.adapterData.clear();
                mAdapter.adapterData.addAll(users);
                mAdapter.notifyDataSetChanged();
            }
            App.getsInstance().dataCache().clearByKey(CACHE_INTERESTED_USERS_KEY);
            savedInstanceState.putBoolean(BUNDLE_USERS_IN_CACHE, false);
        } else {
            App.getsInstance().dataCache().clearByKey(CACHE_INTERESTED_USERS_KEY);
        }
    }

    @Override
    public void onPause() {
        // Unregisters the receiver registered in onResume so no long-poll reload starts in the
        // background, and hides the toolbar loader.
        crashEventTracker.sendCrashLog(6, "Interested", "PAUSE");
        unregisterLongPoll();
        setAbLoaderVisible(false);
        super.onPause();
    }

    private void unregisterLongPoll() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is only printed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLongPollReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Cancels running list and removal requests; onStart creates a new composite.
        mCompositeSubscription.unsubscribe();

        // Ulozit poslednu poziciu scrollu
        getArguments().putInt(BUNDLE_LISTVIEW_POS, mLstUsers.getFirstVisiblePosition());
        getArguments().putBundle(BUNDLE_LISTVIEW_SETTINGS, mLstUsers.createStateBundle());

        // The crouton is cancelled but kept in the field, so onResume shows it again.
        if (mDisplayedCrouton != null) {
            mDisplayedCrouton.cancel();
        }
        super.onStop();
    }

    /**
     * Vynuluje vsetky priznaky <code>isNew</code> v pouzivatelovi
     * <p/>
     * Vsetky tvoje nove navstevniky uz nie su nove a biele.
     *
     */
    public ArrayList<PlusInterestedRequest.UsersGroup> clearNewVisitors(ArrayList<PlusInterestedRequest.UsersGroup> visitors) {
        for (PlusInterestedRequest.UsersGroup usergrp : visitors) {
            if (usergrp.user != null) {
                if (usergrp.user.isHighlightNew()) {
                    usergrp.user.setHighlightNew(false);
                }
            }
        }
        return visitors;
    }

    /**
     * Error crouton with a retry action; it is kept across pause and cancelled when a new request
     * starts.
     */
    private Crouton mDisplayedCrouton;
    private RelativeLayout fakeToolbar;
    /**
     * Tab selection state from the MainTabView callbacks; the long-poll receiver and onSelected
     * read it.
     */
    private boolean isSelected;
    private boolean showBackPress = false;
    private boolean longPollRegistered = false;

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public void onConnectionChanged(boolean connected) {

    }

    @Override
    public boolean onFragmentSwitched() {
        return true;
    }

    @Override
    public void onResolvePendingNavArgs(BundleNavArgs bundleNavArgs) {

    }

    @Override
    public void onSelected() {
        isSelected = true;
        // The deferred reload runs only while resumed; otherwise needRefresh stays set for a later
        // selection.
        if(isResumed() && needRefresh){
            needRefresh = false;
            makeRequest(true);
        }
    }

    @Override
    public void onDeselected() {
        isSelected = false;
    }


    /**
     * Receives a list response; the kept runnable is passed to the error crouton so its retry
     * reruns the same request.
     */
    private final class InterestedRequestListener extends RestObserver<PlusInterestedRequest.Result> {
        private final RequestDispatcher.RequestRunnable mRunnable;

        public InterestedRequestListener(RequestDispatcher.RequestRunnable runnable) {
            this.mRunnable = runnable;
        }

        @Override
        public void onError(Throwable e) {
            // No view means no UI to update, so the error is ignored.
            if (getView() == null) { //fragment created but not displayed
                return;
            }
            LogManager.e("Failed to get list of interested", e);
            setAbLoaderVisible(false);
            setContentShown(true);
            mPullRefresher.setRefreshing(false);
            mLstUsers.setIsOnRequestDown(false);
            Util.showNetworkError((AppCompatActivity) getActivity(), e);
        }

        @Override
        public void onNext(PlusInterestedRequest.Result interestedResult) {
            if (Util.logOfIfNeeded(interestedResult, getBaseActivity()) || getBaseActivity() == null) {
                return;
            }

            // A failed result ends the loading state and shows an error crouton that can retry the
            // same request.
            if (!Util.isResultOk(getBaseActivity(), getActivity(), interestedResult, false)) {
                mLstUsers.setIsOnRequestDown(false);
                if (getView() != null) {
                    setAbLoaderVisible(false);
                    setContentShown(true);
                    mPullRefresher.setRefreshing(false);
                }
                mDisplayedCrouton = Util.showNetworkError((AppCompatActivity) getActivity(), (ViewGroup) getView(), null, mRunnable);
                return;
            }

            // A response without the interested module is treated like a network error and can be
            // retried.
            if (interestedResult.data == null || interestedResult.data.modules == null || interestedResult.data.modules.interested == null) {
                LogManager.e("Odpoved zo serveru nebola kompletna");
                mDisplayedCrouton = Util.showNetworkError((AppCompatActivity) getActivity(), (ViewGroup) getView(), null, mRunnable);
                return;
            }

            // A valid response sets the visits notification counter to 0.
            getBaseActivity().updateNotificationsCount(NotificationUpdater.NotificationUpdate.Visits, 0);
            getArguments().putBoolean(BUNDLE_FIRST_REFRESH, false);
            mLstUsers.setIsOnRequestDown(false);

            if (getView() != null) {
                setContentShown(true);
                // During a pull refresh the old rows are cleared only now, just before the new
                // page is added.
                if (mPullRefresher.isRefreshing()) {
                    clearList();
                    mPullRefresher.setRefreshing(false);
                }
                setAbLoaderVisible(false);

                int dataSize = 0;
                if (interestedResult.data.modules.interested.users != null) {
                    dataSize = interestedResult.data.modules.interested.users.size();
                }

                getArguments().putLong(ARG_LONG_LAST_UPDATE, System.currentTimeMillis());

                setData(interestedResult);

                // Mame zobrazene vsetky vysledky
                mLstUsers.setTotalCount(interestedResult.data.modules.interested.count);
                if (dataSize == 0 || getAdapterCount() >= mLstUsers.getTotalCount()) {
                    mLstUsers.setLoaded(true);
                }
            }
        }

    }

    /**
     * Counts user rows only, skipping header entries: [H, A, B, H, C] gives 3.
     */
    private int getAdapterCount() {
        int count = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).visitsCount != HEADER_VISIT_COUNT) {
                count++;
            }
        }
        return count;
    }

}
