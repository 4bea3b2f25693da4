/*
 * Shows one of several conversation lists, chosen by the type stored in the arguments: regular
 * conversations, messages from new contacts, the archive, or the suspend list. Each list sits in a
 * list view with pull-to-refresh. makeRequest runs a RequestDispatcher.RequestRunnable that sends
 * the request for the current type, and an inner RestObserver listener refills the inner adapter
 * and updates loaders, badges and errors through the parent RpRootFragment when there is one. The
 * arguments Bundle holds state across view recreation: saved unread counts (BUNDLE_RPLIST),
 * refresh flags, last update time, search text and list-view state. onSaveInstanceState and
 * onViewStateRestored move the adapter data through an app-wide LRU cache. A load starts when
 * setFragmentVisibleToUser reports visibility while onViewCreated, onResume or BUNDLE_REFRESH has
 * marked the list as needing data. The archive adds a paged search header, while the other types
 * get an animated loading header.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.IExtendedListAdapter;
import sk.evlenex.sellevia.common.INotificationUpdate;
import sk.evlenex.sellevia.common.IgnoringRestObserver;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.SmiliesHelper;
import sk.evlenex.sellevia.common.UserItemViewHolder;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.fragments.dialogs.UserActionDialogFragment;
import sk.evlenex.sellevia.persistence.NotificationCleaner;
import sk.evlenex.sellevia.rest.friends.AddFriendRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.rp.ArchivRpListRequest;
import sk.evlenex.sellevia.rest.rp.ArchivSearchRequest;
import sk.evlenex.sellevia.rest.rp.ContactlistRequest;
import sk.evlenex.sellevia.rest.rp.RemoveArchivRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromContactlistRequest;
import sk.evlenex.sellevia.rest.rp.RemoveFromSuspendListRequest;
import sk.evlenex.sellevia.rest.rp.RpFromUnknownListRequest;
import sk.evlenex.sellevia.rest.rp.SuspendlistRequest;
import sk.evlenex.sellevia.view.ListViewExtended;
import sk.evlenex.sellevia.view.ads.AdsController;
import sk.sellevia.R;

public class RpConversations extends AbstractContentFragment implements INotificationUpdate, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000). onResume reloads when more than this
     * has passed since BUNDLE_LONG_LAST_UPDATE.
     */
    public static final int CACHE_TIME_DATA = 1000 * 60 * 5;

    /**
     * Argument flag meaning the list must reload. usersListUpdated sets it when the fragment
     * cannot refresh at once, and onResume, setFragmentVisibleToUser and onViewStateRestored read
     * or remove it.
     */
    public static final String BUNDLE_REFRESH = "BUNDLE_REFRESH";
    /**
     * onStop stores a copy of the adapter's highlightedStatuses under this key, and onCreateView
     * puts it back, so archive search highlights survive view recreation.
     */
    public static final String BUNDLE_DATALIST_HIGHLIGHT = "BUNDLE_DATALIST_HIGHLIGHT";
    /**
     * Key for the list of users with unread counts pushed from outside. updateRpCounts merges it
     * into the adapter. userClicked zeroes entries in it, and removals and putUserBack keep it in
     * step with the adapter rows.
     */
    private static final String BUNDLE_RPLIST = "BUNDLE_RPLIST";
    /**
     * onCreateView reads this key to prefill the adapter before any request is made; its counts
     * are merged from BUNDLE_RPLIST straight after.
     */
    private static final String BUNDLE_DATALIST = "BUNDLE_DATALIST";
    /**
     * onStop writes the last archive search criteria here only while the filter is visible.
     * onCreate reads them back for the Archive type, with null replaced by "".
     */
    public static final String BUNDLE_LAST_SEARCH_NICK = "BUNDLE_LAST_SEARCH_NICK";
    public static final String BUNDLE_LAST_SEARCH_MESSAGE = "BUNDLE_LAST_SEARCH_MESSAGE";
    /**
     * showFilter and hideFilter keep this in step with mFilterIsVisible. onCreate defaults it to
     * true when the key is missing.
     */
    public static final String BUNDLE_SHOW_SEARCH_BOX = "BUNDLE_SHOW_SEARCH_BOX";
    /**
     * The archive empty-state text saved by onStop. onCreateView shows it again and onViewCreated
     * uses it to skip the initial load.
     */
    public static final String BUNDLE_EMPTY_TEXT = "BUNDLE_EMPTY_TEXT";

    /**
     * The text that was in the archive search fields at onStop. It is restored into the fields,
     * and it can differ from the last search that was actually sent.
     */
    private static final String BUNDLE_TYPED_NICK = "BUNDLE_TYPED_NICK";
    private static final String BUNDLE_TYPED_MESSAGE = "BUNDLE_TYPED_MESSAGE";
    /**
     * Time of the archive response that carried a non-empty noPlusText. onViewCreated shows the
     * activate prompt instead of loading if the view is recreated within 10000 ms of it.
     */
    private static final String BUNDLE_ACTIVATE_LAST_REFRESH = "BUNDLE_ACTIVATE_LAST_REFRESH";

    /**
     * The state bundle from ListViewExtended.createStateBundle, written in onStop. onCreateView
     * restores it before any adapter is set.
     */
    private static final String BUNDLE_LISTVIEW_SETTINGS = "BUNDLE_LISTVIEW_SETTINGS";
    /**
     * Wall-clock time of the last successful load, written by setLastUpdateInData. A value of 0
     * (missing) means the list was never loaded, so onResume does no time-based reload.
     */
    private static final String BUNDLE_LONG_LAST_UPDATE = "BUNDLE_LONG_LAST_UPDATE";

    /**
     * A one-shot contact to open on creation. It is stored with putInt and read with getInt using
     * -1 as the "absent" value, and onCreate removes it after use.
     */
    private static final String BUNDLE_OPTIONAL_LONG_PREOPEN_ID = "BUNDLE_OPTIONAL_LONG_PREOPEN_ID";
    private static final String BUNDLE_OPTIONAL_STRING_PREOPEN_TEXT = "BUNDLE_OPTIONAL_STRING_PREOPEN_TEXT";
    /**
     * The ConversationType that drives almost every branch here. getConversationType reads it on
     * each call.
     */
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";

    /**
     * Cache region prefix. onSaveInstanceState and onViewStateRestored append the type's toString,
     * so each list type keeps its saved data in a separate LRU cache region.
     */
    private static final String CACHE_RP_KEY = RpConversations.class.getName() + "_RP_";

    private ListViewExtended mLstUsers;
    private RpUsersAdapter mAdapter;
    private ProgressBar mainContentProgressbar;
    /**
     * Archive-only header holding the search fields. It is inflated in onCreateView and added as a
     * non-selectable list header in addHeaderViews. A height of 1 means collapsed.
     */
    private View mSearchBox;
    private EditText mEdtSearchNickArchive;
    private EditText mEdtSearchMessageArchive;
    private Button mBtnArchiveSearch;
    private TextView mTxtArchiveEmpty;
    private View mProgressBarArchive;
    private View mBtnArchiveReset;
    private SwipeRefreshLayout mPullRefresher;
    private SmiliesHelper mSmiliesHelper;
    /**
     * Holds the subscriptions of in-flight requests. onPause unsubscribes it, and in RxJava 1 an
     * unsubscribed CompositeSubscription unsubscribes anything added later, so onStart and
     * onResume replace it.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * The logical state of the archive search box. It can differ from isFilterVisible, which
     * measures the header's real height.
     */
    private boolean mFilterIsVisible;

    /**
     * Readiness flags set by onResume and onViewCreated. setFragmentVisibleToUser loads once
     * either is set and the fragment is visible, then clears both.
     */
    private boolean mOnResumeReady;
    private boolean mViewCreatedReady;

    private static String Tag = RpConversations.class.getName();

    /**
     * Loader header height in pixels. showTopLoader reads it lazily from the dimension resource,
     * and 0 means not yet read.
     */
    private int mHeaderHeight;
    /**
     * Non-archive header that shows loading. When collapsed it has height 1 and is INVISIBLE, and
     * collapse animates it between that state and mHeaderHeight.
     */
    private View mHeaderLoader;
    /**
     * Time of the last lock; showTopLoader is ignored for a second after it.
     */
    private long mAnimationLock;
    /**
     * Is the animation currently active?
     */
    private boolean isAnimating = false;

    /**
     * 1 Expand, 2 Collapse
     */
    private int currentAnimation = 0;
    /**
     * The animation (1 or 2, 0 for none) requested while another is running. onAnimationEnd
     * replays it if it differs from currentAnimation.
     */
    private int nextAnimation = 0;

    /**
     * Time at which the adapter first received items while empty. refreshTime and
     * addArchiveMessages set it only while it is still 0.
     */
    private long mTimeSinceEmpty = 0;
    /**
     * The last value passed to setFragmentVisibleToUser. makeRequest's runnable does nothing and
     * usersListUpdated defers the refresh while it is false.
     */
    private boolean mFragmentVisibleToUser;
    /**
     * The criteria of the last archive request that was sent. They are compared with the typed
     * text to decide whether the search button does anything, and kept non-null so .equals and
     * .length() are safe.
     */
    private String mLastSearchNick = "";
    private String mLastSearchMessage = "";
    private String mPreviousTypedNick;
    private String mPreviousTypedMessage;
    /**
     * Created only for users without Plus on the FromNew and Conversations types. It stays null
     * otherwise, so every lifecycle call on it checks for null.
     */
    private AdsController adsController;

    /**
     * Builds the arguments for a list that opens a chat with the given contact at once. onCreate
     * consumes the extra keys, so the chat opens only on the first creation.
     */
    public static Bundle newArgs(RpRootFragment.ConversationType conversationType, int preopenContactId, String askForChatText) {
        Bundle ret = newArgs(conversationType);
        ret.putInt(BUNDLE_OPTIONAL_LONG_PREOPEN_ID, preopenContactId);
        ret.putString(BUNDLE_OPTIONAL_STRING_PREOPEN_TEXT, askForChatText);
        return ret;
    }

    /**
     * Minimal arguments. Every instance needs BUNDLE_TYPE, because getConversationType casts it
     * and the switch statements on its result throw on null.
     */
    public static Bundle newArgs(RpRootFragment.ConversationType conversationType) {
        Bundle ret = new Bundle();
        ret.putSerializable(BUNDLE_TYPE, conversationType);
        return ret;
    }

    /**
     * Re-evaluates the archive search and reset button states after each edit in either search
     * field. The other two callbacks are intentionally empty.
     */
    private final TextWatcher mArchiveSearchTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshButtonStates();
        }
    };
    /**
     * One-shot flag set by resetListViewState. The next setArguments call drops the saved
     * "lstState" so the list opens at the top instead of the old scroll position.
     */
    private boolean mResetListViewState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built once per fragment instance, not per view. onCreateView and onResume
        // reuse it, so its rows outlive view recreation.
        mAdapter = new RpUsersAdapter(getActivity(), getConversationType());
        mSmiliesHelper = new SmiliesHelper(getActivity());
        // Empties the app-wide list of ids pending removal from the "from new" list. checkRemoveID
        // in onResume then only acts on ids queued after this fragment was created.
        App.getGlobalCache(getActivity()).getNeedRemoveIdFromNew().clear();
        int preopenContactId = getArguments().getInt(BUNDLE_OPTIONAL_LONG_PREOPEN_ID, -1);
        if (preopenContactId != -1) {
            String askForChatText = getArguments().getString(BUNDLE_OPTIONAL_STRING_PREOPEN_TEXT);
            // The keys are removed before navigating so that a later onCreate with the same
            // arguments Bundle does not open the chat again.
            getArguments().remove(BUNDLE_OPTIONAL_LONG_PREOPEN_ID);
            getArguments().remove(BUNDLE_OPTIONAL_STRING_PREOPEN_TEXT);

            Fragment newFragment = new RpCurrentFragment();
            newFragment.setArguments(RpCurrentFragment.newArgs(getConversationType(), preopenContactId, askForChatText));
            Util.switchToFragment(getParentFragmentManager(), newFragment);
        }
        // Only the archive restores filter and search state. The filter defaults to shown when the
        // arguments have no saved value.
        if (getConversationType() == RpRootFragment.ConversationType.Archive) {
            mFilterIsVisible = getArguments().getBoolean(BUNDLE_SHOW_SEARCH_BOX, true);
            mLastSearchNick = getArguments().getString(BUNDLE_LAST_SEARCH_NICK);
            mLastSearchMessage = getArguments().getString(BUNDLE_LAST_SEARCH_MESSAGE);
            mPreviousTypedNick = getArguments().getString(BUNDLE_TYPED_NICK);
            mPreviousTypedMessage = getArguments().getString(BUNDLE_TYPED_MESSAGE);

            // Missing values become "" because refreshButtonStates, hideFilter and onResume call
            // .equals and .length() on these strings.
            if (mLastSearchNick == null) mLastSearchNick = "";
            if (mLastSearchMessage == null) mLastSearchMessage = "";
            if (mPreviousTypedNick == null) mPreviousTypedNick = "";
            if (mPreviousTypedMessage == null) mPreviousTypedMessage = "";
        }
    }

    /**
     * UserActionDialogFragment may call us
     */
    public void userActionClicked(int action, int position) {
        // Ignores the action when the adapter is empty or the position no longer exists, for
        // example when the list shrank while the action dialog was open.
        int count = mAdapter.getCount();
        if (count != 0) {
            if (position < count) {
                final UserFull userItem = mAdapter.getItem(position);

                switch (action) {
                    // Action 5 toggles friendship according to getFriend(): it adds a friend when
                    // the user is not one and removes the friend otherwise. The listener updates
                    // the row at the same position on success.
                    case 5:
                        showAbLoader(true);
                        if (!userItem.getFriend()) {
                            mCompositeSubscription.add(
                                    App.getSelleviaService(getActivity())
                                            .addFriend(userItem.getIdUser(), new AddFriendListener(position, userItem)));
                            AnalyticsTracker.trackClick(R.string.analytics_rp, "Pridat priatela");
                        } else {
                            mCompositeSubscription.add(
                                    App.getSelleviaService(getActivity())
                                            .removeFriend(userItem.getIdUser(), new RemoveFriendListener(position, userItem)));
                            AnalyticsTracker.trackClick(R.string.analytics_rp, "Zmazat priatela");
                        }
                        break;
                    // Actions 7, 8 and 9 share one removal path. The row is removed from the
                    // adapter at once, and the server request is chosen by list type. The Suspend,
                    // Conversations and Archive listeners call putUserBack when the request fails
                    // on the network.
                    case 7:
                    case 8:
                    case 9:
                        showAbLoader(true);
                        final UserFull removedUser = mAdapter.remove(position);

                        // Also removes the user from the saved counts list. Otherwise
                        // updateRpCounts would find the user missing from the adapter and insert
                        // them again at the top.
                        Serializable data = getArguments().getSerializable(BUNDLE_RPLIST);
                        if (data != null) {
                            ((ArrayList<UserFull>) data).remove(removedUser);
                        }
                        mAdapter.notifyDataSetChanged();

                        if (getConversationType() == RpRootFragment.ConversationType.SuspendList) {
                            mCompositeSubscription.add(App.getSelleviaService(getActivity()).removeFromSuspendList(userItem.getIdUser(), new RemoveSuspendListener(removedUser, position)));
                            AnalyticsTracker.trackClick("Odlozene rozhovory", "Zmazat");
                        } else if (getConversationType() == RpRootFragment.ConversationType.Conversations) {
                            mCompositeSubscription.add(App.getSelleviaService(getActivity()).removeFromContactList(userItem.getIdUser(), new RemoveConversationsListener(removedUser, position)));
                            AnalyticsTracker.trackClick(R.string.analytics_rp, "Odlozit");
                        } else if (getConversationType() == RpRootFragment.ConversationType.Archive) {
                            mCompositeSubscription.add(App.getSelleviaService(getActivity()).removeFromArchivList(userItem.getIdUser(), new RemoveArchiveListener(removedUser, position)));
                            AnalyticsTracker.trackClick(R.string.analytics_rp_archive, "Zmazat");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Persists list state for recreation, using the arguments Bundle and the app LRU cache rather
     * than outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The scroll position is kept in the arguments under "lstState". onViewStateRestored reads
        // it, and setArguments may drop it after resetListViewState.
        if (mLstUsers != null)
            getArguments().putParcelable("lstState", mLstUsers.onSaveInstanceState());
        String key = getConversationType().toString();
        String cacheKey = CACHE_RP_KEY + key;
        // Clears the type's cache region first so entries from an earlier save cannot mix with
        // this one.
        App.getsInstance().dataCache().clearByKey(cacheKey);

        App.getsInstance().dataCache().lruCache(cacheKey, String.class, ArrayList.class).put("Messages", mAdapter.data);
        // Moves the saved counts list from the arguments into the cache. onViewStateRestored puts
        // it back under BUNDLE_RPLIST.
        Serializable rpListSaved = getArguments().getSerializable(BUNDLE_RPLIST);
        if (rpListSaved != null) {
            ArrayList<UserFull> rpConversations = (ArrayList<UserFull>) rpListSaved;
            App.getsInstance().dataCache().lruCache(cacheKey, String.class, ArrayList.class).put("Messages_Saved", rpConversations);
            getArguments().remove(BUNDLE_RPLIST);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The scroll state comes from the arguments, so it is restored even when
        // savedInstanceState is null.
        Parcelable state = getArguments().getParcelable("lstState");
        if (state != null) {
            if (mLstUsers != null) {
                mLstUsers.onRestoreInstanceState(state);
                if (getConversationType() != RpRootFragment.ConversationType.Archive) {
                }
            }
        }
        String key = getConversationType().toString();
        // The cached lists are read back only on a real state restore. The refresh flag is dropped
        // because the adapter is refilled from the cache, and the region is then cleared so the
        // restore happens once.
        if (savedInstanceState != null) {
            String cacheKey = CACHE_RP_KEY + key;
            LruCache lruCache = App.getsInstance().dataCache().lruCache(cacheKey, String.class, ArrayList.class);
            List<UserFull> adapterMessages = (List<UserFull>) lruCache.get("Messages");
            ArrayList<UserFull> savedMessages = (ArrayList<UserFull>) lruCache.get("Messages_Saved");
            if (mAdapter != null && adapterMessages != null) {
                getArguments().remove(BUNDLE_REFRESH);
                mAdapter.clear();
                mAdapter.addAll(adapterMessages);
                mAdapter.notifyDataSetChanged();
            }
            if (savedMessages != null) {
                getArguments().putSerializable(BUNDLE_RPLIST, savedMessages);
            }
            App.getsInstance().dataCache().clearByKey(cacheKey);
        }
    }

    public void resetListViewState() {
        this.mResetListViewState = true;
    }

    /**
     * Drops the saved scroll position from the incoming arguments when a reset was requested, and
     * consumes the one-shot flag.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        if (mResetListViewState && args.containsKey("lstState")) {
            mResetListViewState = false;
            args.remove("lstState");
        }
        super.setArguments(args);
    }

    /**
     * The swipe gesture starts a full new load. The archive never reaches this because
     * onCreateView disables its refresher.
     */
    @Override
    public void onRefresh() {
        makeRequest(true);
    }

    /**
     * @return is filter visible after this
     */
    public boolean toggleArchiveFilter() {
        // Uses the on-screen check rather than mFilterIsVisible. When the list is scrolled so that
        // the expanded header is out of view, a toggle scrolls back and shows it instead of hiding
        // it.
        if (isFilterVisibleOnScreen()) {
            hideFilter();
            return false;
        } else {
            showFilter();
            AnalyticsTracker.trackScreen(R.string.analytics_rp_archiv_search);
            return true;
        }
    }

    /**
     * Expands the search header by setting its height to WRAP_CONTENT (collapsed is height 1) and
     * scrolls to the top so the header is in view.
     */
    private void showFilter() {
        mFilterIsVisible = true;
        getArguments().putBoolean(BUNDLE_SHOW_SEARCH_BOX, true);
        if (mSearchBox != null) {
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) mSearchBox.getLayoutParams();
            layoutParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
            mSearchBox.setLayoutParams(layoutParams);
        }
        mLstUsers.setSelectionFromTop(0, 0);
        mLstUsers.smoothScrollBy(0, 0);
        mSearchBox.clearFocus();
    }

    /**
     * i.e. when calling hideFilter()
     */
    private void reloadArchives() {
        // Hides the content and loads page 1 again with the criteria currently in the search
        // fields.
        setContentShown(false);
        makeRequest(true);
    }

    /**
     * Enable/disable search/reset buttons depending on their contents (also on last search criteria)
     */
    private void refreshButtonStates() {
        // Example: the last search is nick "ab" and message "". Typing nick "abc" enables search
        // because the criteria changed, and reset stays enabled while either field has text.
        // Typing "ab" again disables search.
        String typedMessage = mEdtSearchMessageArchive.getText().toString();
        String typedNick = mEdtSearchNickArchive.getText().toString();

        boolean searchChanged = !(typedMessage.equals(mLastSearchMessage) && typedNick.equals(mLastSearchNick));
        mBtnArchiveReset.setEnabled(typedMessage.length() > 0 || typedNick.length() > 0);
        mBtnArchiveSearch.setEnabled(searchChanged);
    }

    /**
     * Example: onResume set mOnResumeReady and the page becomes visible. makeRequest(true) runs
     * and both flags are cleared, so later visibility changes do not reload until a lifecycle
     * callback or BUNDLE_REFRESH marks the list again.
     */
    public void setFragmentVisibleToUser(boolean isVisibleToUser) {
        mFragmentVisibleToUser = isVisibleToUser;
        boolean refreshFlag = getArguments().getBoolean(BUNDLE_REFRESH);

        if (isVisibleToUser && (mViewCreatedReady || mOnResumeReady || refreshFlag)) {
            makeRequest(true);
            mViewCreatedReady = false;
            mOnResumeReady = false;
            if (refreshFlag) {
                getArguments().remove(BUNDLE_REFRESH);
            }
        }
    }

    /**
     * Clearing the fields also fires the text watcher. The explicit refresh makes the button
     * states final before the reset click handler clicks search.
     */
    private void resetSearch() {
        mEdtSearchNickArchive.setText("");
        mEdtSearchMessageArchive.setText("");
        refreshButtonStates();
    }

    /**
     * Records the lock time even when there is no header, so showTopLoader stays blocked for one
     * second. It then cancels any running animation and collapses the header to its 1-pixel
     * INVISIBLE state at once.
     */
    public void lockHeaderAnimation() {
        mAnimationLock = System.currentTimeMillis();

        if (mHeaderLoader == null) return;
        isAnimating = false;
        mHeaderLoader.clearAnimation();
        mHeaderLoader.getLayoutParams().height = 1;
        mHeaderLoader.setVisibility(View.INVISIBLE);
        mHeaderLoader.requestLayout();
    }

    /**
     * Example: a lock at time t makes any call before t + 1000 ms return without effect. The
     * header height is read from resources on the first allowed call.
     */
    public void showTopLoader(boolean show) {
        if (System.currentTimeMillis() - mAnimationLock < 1000 || mHeaderLoader == null) return;//not allowed
        if (mHeaderHeight == 0)
            mHeaderHeight = (int) getResources().getDimension(sk.evlenex.sellevia.pokecui.R.dimen.header_loader_height);

        collapse(mHeaderLoader, mHeaderHeight, show);
    }

    /**
     * A small state machine driven by currentAnimation (1 expand, 2 collapse, 0 never animated). A
     * collapse before any expand is ignored, and a repeat of the current state while idle is
     * ignored. A request made during a running animation is queued in nextAnimation; if the view
     * lost its animation, the queue is cleared and the new animation starts at once.
     */
    private synchronized void collapse(final View v, final int fullheight, final boolean show) {
        int animation = show ? 1 : 2;
        if (currentAnimation == 0 && animation == 2) return;//not allowed collapse

        if (isAnimating) {
            if (v.getAnimation() == null) {
                nextAnimation = 0;//reset and force
            } else {
                if (animation != nextAnimation) {
                    if (animation == 1) nextAnimation = 1;
                    else nextAnimation = 2;
                }
                return;
            }
        } else if (animation == currentAnimation) {
            return;
        }

        if (show) currentAnimation = 1;
        else currentAnimation = 2;

        isAnimating = true;

        // Changes the height on each frame. Example with fullheight 120 at interpolatedTime 0.25:
        // an expand sets 30 pixels and a collapse sets 90. Expanding never goes below the same
        // 1-pixel floor that the collapsed state uses.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.setVisibility(View.VISIBLE);
                if (show) {
                    if (interpolatedTime == 1) {
                        v.getLayoutParams().height = fullheight;
                        isAnimating = false;
                    } else {
                        v.getLayoutParams().height = Math.max(1, (int) (fullheight * interpolatedTime));
                        v.requestLayout();
                    }
                } else {
                    if (interpolatedTime == 1) {
                        v.getLayoutParams().height = 1;
                        v.setVisibility(View.INVISIBLE);
                        isAnimating = false;
                    } else {
                        v.getLayoutParams().height = fullheight - (int) (fullheight * interpolatedTime);
                        v.requestLayout();
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Each expand or collapse lasts 200 ms.
        a.setDuration(200);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Sets the final size regardless of the last interpolated frame. It then replays a
                // queued request with mHeaderHeight, but only if it differs from the animation
                // that just finished.
                if (show) {
                    v.getLayoutParams().height = fullheight;
                } else {
                    v.getLayoutParams().height = 1;
                    v.setVisibility(View.INVISIBLE);
                }
                v.requestLayout();
                isAnimating = false;
                if (nextAnimation != 0) {
                    if (nextAnimation != currentAnimation) {
                        collapse(v, mHeaderHeight, nextAnimation == 1);
                    }
                    nextAnimation = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(a);
        v.requestLayout();
    }

    /**
     * Clears the search fields before reloadArchives because makeRequest reads the criteria from
     * the fields. The reload happens only if the last request had criteria, and the header then
     * collapses to height 1.
     */
    private void hideFilter() {
        mFilterIsVisible = false;
        getArguments().putBoolean(BUNDLE_SHOW_SEARCH_BOX, false);
        if (mSearchBox != null) {
            mEdtSearchMessageArchive.setText("");
            mEdtSearchNickArchive.setText("");
            //znova vygeneruje - len ak sme predtym nieco hladali
            if (mLastSearchNick.length() > 0 || mLastSearchMessage.length() > 0)
                reloadArchives();
            mLastSearchNick = "";
            mLastSearchMessage = "";

            mSearchBox.clearFocus();
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) mSearchBox.getLayoutParams();
            layoutParams.height = 1;
            mSearchBox.setLayoutParams(layoutParams);
        }
        mBtnArchiveSearch.setEnabled(false);
        Util.hideSoftKeyboard(getActivity());
    }

    /**
     * Is filter visible, regards to it's height
     *
     * @return true if filter is visible - is expanded
     */
    private boolean isFilterVisible() {
        // The collapsed state is height 1, so any height above 1 counts as expanded.
        return mSearchBox != null
                && mSearchBox.getHeight() > 1;
    }

    /**
     * Is filter visible and is it's parent visible on screen?
     */
    private boolean isFilterVisibleOnScreen() {
        // The empty check counts only adapter rows, excluding headers. An empty list or a list
        // scrolled to its first row keeps the expanded header on screen.
        boolean isEmpty = (mLstUsers.getCount() - mLstUsers.getHeaderViewsCount() <= 0);
        return isFilterVisible()
                && (isEmpty || mLstUsers.getFirstVisiblePosition() == 0);
    }

    /**
     * Messages arrive through the GlobalHandlerService listener registered in onResume. The action
     * message's what equals this type's dialog action id and carries "action" and "position". The
     * refresh message carries the id of a user to remove in arg1, and only positive ids are used.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (isAdded()) {
            if (msg.what == getConversationActionInt(false)) {
                Bundle bundle = msg.getData();
                userActionClicked(bundle.getInt("action"), bundle.getInt("position"));
            } else if (msg.what == R.id.rp_conversations_refresh) {
                if (msg.arg1 > 0) {
                    removeFromConversation(msg.arg1);
                }
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * Removes the user by id from both the adapter and the saved counts list. It returns null when
     * no row has that id, which checkRemoveID relies on.
     */
    private UserFull removeFromConversation(int id) {
        UserFull removedUser = mAdapter.removeById(id);

        Serializable dataSet = getArguments().getSerializable(BUNDLE_RPLIST);
        if (dataSet != null) {
            ((ArrayList<UserFull>) dataSet).remove(removedUser);
        }
        mAdapter.notifyDataSetChanged();
        return removedUser;
    }

    /**
     * Maps the list type to the action set id used for UserActionDialogFragment and for matching
     * msg.what in handleMessage. It returns -1 (no dialog) for any other type; for Conversations
     * the id is given only when checkForRp is false, and the callers here pass false.
     */
    private int getConversationActionInt(boolean checkForRp) {
        int ret = -1;
        RpRootFragment.ConversationType type = getConversationType();
        if (type == RpRootFragment.ConversationType.Conversations && !checkForRp) ret = 4;
        else if (type == RpRootFragment.ConversationType.Archive) ret = 6;
        else if (type == RpRootFragment.ConversationType.SuspendList) ret = 7;
        else if (type == RpRootFragment.ConversationType.FromNew) ret = 5;
        return ret;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup base = (ViewGroup) inflater.inflate(R.layout.rp_conversations, container, false);
        Log.d("cycle_", "onCreateView");
        mainContentProgressbar = (ProgressBar) base.findViewById(R.id.rp_conversations_content_progressbar);
        mLstUsers = base.findViewById(R.id.rp_list);
        // Ads are created only for users without Plus and only on the FromNew and Conversations
        // lists.
        if (!SignedSelleviaUser.get(getContext()).getSignedUser().hasPlus() && (getConversationType() == RpRootFragment.ConversationType.FromNew || getConversationType() == RpRootFragment.ConversationType.Conversations)) {
            this.adsController = AdsController.create(base.findViewById(R.id.ad_view_wrapper));
            this.adsController.setGoogleAnalyticsCategory(getConversationType() == RpRootFragment.ConversationType.FromNew ? "RP tab od novych" : "Rychla posta");
            this.adsController.init(
                    (NavigatorActivity) getActivity(),
                    (ComponentProvider) getActivity().getApplication(),
                    () -> {
                        return isAdded() && !isDetached();
                    },
                    (GATracker) getActivity().getApplication()
            );
            this.adsController.loadAds(SelleviaAdSize.LARGE_BANNER, "/YOUR_NETWORK_CODE/sellevia/app/android/rp");
        }
        // Keeps the screen on while the loader view is shown, but only for the suspend list.
        base.findViewById(R.id.loader).setKeepScreenOn(getConversationType() == RpRootFragment.ConversationType.SuspendList);

        // ListView positions include header rows, so the header count is subtracted.
        // HeaderViewListAdapter reports id -1 for header rows. Returning true consumes the long
        // click even when the type has no action dialog.
        mLstUsers.setOnItemLongClickListener((adapterView, view, position, id) -> {
            position-=mLstUsers.getHeaderViewsCount();
            if (id == -1 || position < 0 || position > mAdapter.getCount()) return false;

            UserFull userItem = mAdapter.getItem(position);
            int actionIndex = getConversationActionInt(false);

            if (actionIndex != -1) {
                UserActionDialogFragment dialog = UserActionDialogFragment.newInstance(actionIndex, userItem, position);
                if (dialog != null) dialog.show(getFragmentManager());
            }

            return true;
        });

        // FromNew rows open a pager over the whole current list at the clicked position. Every
        // other type goes through userClicked, which also clears the unread badge.
        mLstUsers.setOnItemClickListener((adapterView, view, position, id) -> {
            position-=mLstUsers.getHeaderViewsCount();

            if (id == -1 || position < 0 || position > mAdapter.getCount()) return;
            if (getConversationType().equals(RpRootFragment.ConversationType.FromNew)) {
                Fragment newFragment = new RpFromNewRootFragment();
                newFragment.setArguments(RpFromNewRootFragment.newArgs(mAdapter.data, position));
                Util.switchToFragment(
                        getParentFragmentManager(),
                        newFragment
                );
            } else {
                userClicked(position);
            }
        });
        mLstUsers.setEmptyView(base.findViewById(android.R.id.empty));
        if (getConversationType() == RpRootFragment.ConversationType.SuspendList)
            setHideKeyboardScrollListener();

        //must be called before adapter setting
        Bundle stateData = getArguments().getBundle(BUNDLE_LISTVIEW_SETTINGS);
        if (stateData != null)
            mLstUsers.restoreStateFromBundle(stateData);

        // The archive gets the search header. Other types get the loader header, which starts
        // collapsed at 1 pixel and INVISIBLE.
        if (getConversationType().equals(RpRootFragment.ConversationType.Archive)) {
            //znovu vytvori aj mSearchBox
            mSearchBox = inflater.inflate(R.layout.rp_search, mLstUsers, false);
        } else {
            mHeaderLoader = inflater.inflate(R.layout.item_header_loading_messages, mLstUsers, false);
            mHeaderLoader.getLayoutParams().height = 1;
            mHeaderLoader.setVisibility(View.INVISIBLE);
            mHeaderLoader.requestLayout();
        }

        if (getConversationType().equals(RpRootFragment.ConversationType.Archive)) {
            // The footer ListViewExtended shows while the next archive page loads.
            final View mLoader = inflater.inflate(R.layout.footer_loader, null);
            mTxtArchiveEmpty = (TextView) base.findViewById(R.id.rp_archive_empty);

            mEdtSearchNickArchive = mSearchBox.findViewById(R.id.rp_search_nick);
            mEdtSearchMessageArchive = mSearchBox.findViewById(R.id.rp_search_message);
            mBtnArchiveSearch = mSearchBox.findViewById(R.id.rp_search_btn);
            mBtnArchiveReset = mSearchBox.findViewById(R.id.rp_reset_btn);

            // Re-expands the header if the filter was open. Otherwise the remembered typed text is
            // discarded so the fields start empty.
            if (mFilterIsVisible) showFilter();
            else {
                mPreviousTypedNick = "";
                mPreviousTypedMessage = "";
            }

            mProgressBarArchive = base.findViewById(R.id.rp_archiv_progressbar);
            mLstUsers.setLoadingFooter(mLoader);
            mEdtSearchNickArchive.setOnEditorActionListener(new SearchDoneListener());
            mEdtSearchMessageArchive.setOnEditorActionListener(new SearchDoneListener());

            // Reaching the end of the list loads the next archive page and appends it (newRequest
            // false).
            mLstUsers.setPageEndListener(page -> {
                if (getConversationType().equals(RpRootFragment.ConversationType.Archive)) {
                    makeRequest(false);
                }
            });

            // The restored text is set before the watcher is attached, so restoring does not run
            // refreshButtonStates.
            mEdtSearchNickArchive.setText(mPreviousTypedNick);
            mEdtSearchMessageArchive.setText(mPreviousTypedMessage);

            mEdtSearchNickArchive.addTextChangedListener(mArchiveSearchTextChangedListener);
            mEdtSearchMessageArchive.addTextChangedListener(mArchiveSearchTextChangedListener);

            // Reset clears both fields and then clicks search. The search handler sends a request
            // only if the cleared criteria differ from the last search, so a reset with nothing
            // searched sends nothing.
            mBtnArchiveReset.setOnClickListener(view -> {
                resetSearch();
                mBtnArchiveSearch.performClick();
                AnalyticsTracker.trackClick(R.string.analytics_rp_archive, "filter reset");
            });

            //odoslanie na server
            mBtnArchiveSearch.setOnClickListener(view -> {

                // Example: the last search is nick "" and message "". Typing message "hello" sends
                // a fresh page-1 request, hides the keyboard and disables the search button until
                // the criteria change again.
                String searchMessage = mEdtSearchMessageArchive.getText().toString();
                String searchNick = mEdtSearchNickArchive.getText().toString();
                if (!searchNick.equals(mLastSearchNick) || !searchMessage.equals(mLastSearchMessage)) {
                    mEdtSearchMessageArchive.clearFocus();
                    mEdtSearchNickArchive.clearFocus();
                    makeRequest(true);
                    Util.hideKeyboard(getActivity(), getView());
                    refreshButtonStates();
                    AnalyticsTracker.trackClick(R.string.analytics_rp_archive, "filter hladat");
                    AnalyticsTracker.trackScreen(R.string.analytics_archive_results);
                }

            });

            String emptyText = getArguments().getString(BUNDLE_EMPTY_TEXT);
            if (emptyText == null) emptyText = "";
            // The && binds first: the filter is re-shown when rows exist and it was visible. The
            // saved empty text is shown whenever it is non-empty.
            if (mAdapter.data.size() > 0 && mFilterIsVisible || emptyText.length() > 0) {
                if (mFilterIsVisible)
                    showFilter();
                mTxtArchiveEmpty.setText(emptyText);
            }

            final View emptyBox = base.findViewById(R.id.empty_box);
            // Removes itself the first time a layout pass sees the search header expanded. Until
            // then it returns early on each layout.
            mSearchBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!isFilterVisible()) return;
                    mSearchBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else if (getConversationType().equals(RpRootFragment.ConversationType.SuspendList)) {
            // The suspend list drops its top padding and keeps the other sides.
            mLstUsers.setPadding(mLstUsers.getPaddingLeft(), 0, mLstUsers.getPaddingRight(), mLstUsers.getPaddingBottom());
        } else if (getConversationType().equals(RpRootFragment.ConversationType.Conversations)) {
            TextView emptyView = (TextView) mLstUsers.getEmptyView();
            emptyView.setText(R.string.rp_conversations_empty);
        }

        // Prefills the adapter from the arguments, merges the saved unread counts, and hides the
        // main progress bar so no spinner covers the prefilled rows.
        Serializable listData = getArguments().getSerializable(BUNDLE_DATALIST);
        Serializable highlightList = getArguments().getSerializable(BUNDLE_DATALIST_HIGHLIGHT);

        if (listData != null) {
            mAdapter.clear();
            mAdapter.addAll((ArrayList<UserFull>) listData);
            mAdapter.updateRpCounts();
            mAdapter.notifyDataSetChanged();
            setLoaderVisibility(View.GONE);
        }
        // Restores the highlight spans saved by onStop. Their indexes match adapter rows only if
        // the rows are in the same order.
        if (highlightList != null)
            mAdapter.highlightedStatuses = (ArrayList<Spannable>) highlightList;

        initPullToRefresh(base);

        // The archive pages through its footer loader instead of the swipe gesture, so
        // pull-to-refresh is switched off for it.
        if (getConversationType() == RpRootFragment.ConversationType.Archive)
            mPullRefresher.setEnabled(false);

        return base;
    }

    public void setLoaderVisibility(int visibility) {
        mainContentProgressbar.setVisibility(visibility);
    }

    /**
     * Used only for the suspend list. A touch scroll or fling hides the soft keyboard and clears
     * focus from the whole window.
     */
    private void setHideKeyboardScrollListener() {
        mLstUsers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_TOUCH_SCROLL || i == SCROLL_STATE_FLING) {
                    Util.hideSoftKeyboard(getActivity());
                    getActivity().getWindow().getDecorView().clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void initPullToRefresh(View base) {
        mPullRefresher = base.findViewById(R.id.pull_refresh);
        mPullRefresher.setOnRefreshListener(this);
    }

    /**
     * zobrazenie UI pri zobrazeni prazdnych dat.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // For the archive, a no-Plus response from the last 10000 ms shows the activate prompt
        // again. It also skips the initial load, so a fresh request does not hide the prompt.
        super.onViewCreated(view, savedInstanceState);

        Log.d(Tag, "onViewCreated" + getConversationType().toString());

        boolean isArchivActivate = false;
        //Plus reklama (banner)
        if (getConversationType() == RpRootFragment.ConversationType.Archive) {
            if (getArguments().containsKey(BUNDLE_ACTIVATE_LAST_REFRESH) && System.currentTimeMillis() - getArguments().getLong(BUNDLE_ACTIVATE_LAST_REFRESH) <= 10000) {
                if (getRpRootFragment() != null) {
                    getRpRootFragment().showActivatePlus();
                } else {
                    LogManager.e("RpRoot is null");
                }
                isArchivActivate = true;
            }
        }

        // Marks the list as needing a load only when it is empty, no Plus prompt is shown, and the
        // archive shows no saved empty text. The page is reset to 1 and setFragmentVisibleToUser
        // does the actual request.
        if (mAdapter.getCount() == 0 && !isArchivActivate && (getConversationType() != RpRootFragment.ConversationType.Archive || mTxtArchiveEmpty.getText().length() <= 0)) {
            setContentShown(false);
            mViewCreatedReady = true;
            this.mLstUsers.setCurrentPage(1);
        }
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Example: the clicked user has 3 unread. Their saved entry in BUNDLE_RPLIST is set to 0 so a
     * later updateRpCounts does not bring the badge back. The activity RP count and the root's
     * slot 0 are each lowered by 3, and the chat opens.
     */
    private void userClicked(int position) {
        if (mAdapter != null && isAdded()) {
            Serializable dataSet = getArguments().getSerializable(BUNDLE_RPLIST);
            if (dataSet == null) {
                LogManager.e("Saved RP List was null - not persisting the clicked user state");
            } else {
                ArrayList<UserFull> data = ((ArrayList<UserFull>) dataSet);
                if (mAdapter.getAdapterDataCount() > position) {
                    UserFull clickedUser = mAdapter.getItem(position);
                    for (UserFull saved : data) {
                        if (saved.getIdUser() == clickedUser.getIdUser()) {
                            saved.setRpCount(0);
                            break;
                        }
                    }
                } else {
                    LogManager.e("Could not click user - adapter size " + mAdapter.getAdapterDataCount() + " and index " + position);
                }
            }

            // Writes back the same list object (or null). The count change made in the loop is
            // already in that object.
            getArguments().putSerializable(BUNDLE_RPLIST, dataSet);


            UserFull user = mAdapter.getItem(position);
            if (user.getRpCount() > 0) {
                if (getBaseActivity() != null)
                    getBaseActivity().updateNotificationsCount(NotificationUpdater.NotificationUpdate.RP, -user.getRpCount());

                if (getRpRootFragment() != null) {
                    getRpRootFragment().updateNotifications(0, -user.getRpCount());
                } else {
                    LogManager.e("RPRoot was null");
                }
            }
            user.setRpCount(0);

            mAdapter.notifyDataSetChanged();

            // With archive message text present, the chat opens with the current search text so it
            // is focused on the search. Otherwise a plain chat opens for the user.
            if (getConversationType() == RpRootFragment.ConversationType.Archive
                    && mEdtSearchMessageArchive.length() > 0) {
                Util.hideSoftKeyboard(getActivity());
                Object tag = mAdapter.getItem(position).getTag();
                long timestamp = 0;
                if (tag instanceof Long) timestamp = (long) tag;
                Fragment newFragment = new RpCurrentFragment();
                newFragment.setArguments(RpCurrentFragment.newArgs(
                        mAdapter.getItem(position),
                        mEdtSearchMessageArchive.getText().toString(),
                        getConversationType(),
                        0L,
                        false
                ));
                Util.switchToFragment(getParentFragmentManager(), newFragment);
            } else {
                // When the parent is not RpRootFragment (compared by class name), the chat is
                // placed through the grandparent's manager, one level above the default.
                FragmentManager lft = getParentFragmentManager();
                if (getParentFragment() != null && !getParentFragment().getClass().getName().equals(RpRootFragment.class.getName())) {
                    lft = getParentFragment().getParentFragmentManager();
                }

                Fragment newFragment = new RpCurrentFragment();
                newFragment.setArguments(RpCurrentFragment.newArgs(
                        user,
                        getConversationType(),
                        false
                ));
                Util.switchToFragment(lft, newFragment);
            }

            if (getConversationType() == RpRootFragment.ConversationType.Archive) {
                AnalyticsTracker.trackClick(R.string.analytics_rp_archive, "uzivatel");
            } else {
                AnalyticsTracker.trackClick(R.string.analytics_rp, "uzivatel");
            }
        }
    }

    @Override
    public void onStart() {
        // Clears pending system notifications for this list (kind 1 for Conversations, kind 2 for
        // FromNew) while the list is on screen. It then creates a fresh subscription set because
        // onPause unsubscribed the old one.
        super.onStart();
        Log.d("cycle_", "onStart");

        // Remove RP notifications on start
        switch (getConversationType()) {
            case Conversations:
                NotificationCleaner.clearNotificationsByType(getActivity(), 1);
                break;
            case FromNew:
                NotificationCleaner.clearNotificationsByType(getActivity(), 2);
                break;
        }

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        // Stops handler messages and cancels in-flight requests, so no listener touches the views
        // while paused. It then removes the list header so onResume can add it again.
        Log.d("cycle_", "onPause");
        SL.get(getContext(), GlobalHandlerService.class).removeListener(this);
        mCompositeSubscription.unsubscribe();
        removeHeaderViews();
        if (adsController != null) {
            this.adsController.pause();
        }
        super.onPause();
    }

    /**
     * The header is added while no adapter is set. onResume sets the adapter afterwards, which is
     * the order ListView historically required.
     */
    private void addHeaderViews() {
        if (mLstUsers.getAdapter() != null) {
            mLstUsers.setAdapter(null);
        }
        if (getConversationType().equals(RpRootFragment.ConversationType.Archive)) {
            // The search box is added as a non-selectable header. The loader header is reset to
            // its collapsed state before it is re-added.
            mLstUsers.addHeaderView(mSearchBox, null, false);
        } else {
            mHeaderLoader.getLayoutParams().height = 1;
            mHeaderLoader.setVisibility(View.INVISIBLE);
            mHeaderLoader.requestLayout();
            mLstUsers.addHeaderView(mHeaderLoader);
        }
    }

    /**
     * The counterpart of addHeaderViews. Without it, each resume would add the same header view
     * again.
     */
    private void removeHeaderViews() {
        if (getConversationType().equals(RpRootFragment.ConversationType.Archive)) {
            mLstUsers.removeHeaderView(mSearchBox);
        } else {
            mLstUsers.removeHeaderView(mHeaderLoader);
        }
    }

    @Override
    public void onStop() {
        // Cancels pending croutons only when there is no root fragment to own them. It then saves
        // the list-view state and a copy of the highlights, plus the archive search text and
        // criteria (only while the filter is open) and the empty text, into the arguments.
        Log.d("cycle_", "onStop");
        if (getRpRootFragment() == null)
            Crouton.cancelAllCroutons();
        getArguments().putBundle(BUNDLE_LISTVIEW_SETTINGS, mLstUsers.createStateBundle());
        getArguments().putSerializable(BUNDLE_DATALIST_HIGHLIGHT, new ArrayList<>(mAdapter.highlightedStatuses));
        if (getConversationType() == RpRootFragment.ConversationType.Archive) {
            if (mFilterIsVisible) {
                Util.hideKeyboard(getActivity(), mEdtSearchMessageArchive);
                mPreviousTypedNick = mEdtSearchNickArchive.getText().toString();
                mPreviousTypedMessage = mEdtSearchMessageArchive.getText().toString();
                getArguments().putString(BUNDLE_TYPED_NICK, mPreviousTypedNick);
                getArguments().putString(BUNDLE_TYPED_MESSAGE, mPreviousTypedMessage);
                getArguments().putString(BUNDLE_LAST_SEARCH_MESSAGE, mLastSearchMessage);
                getArguments().putString(BUNDLE_LAST_SEARCH_NICK, mLastSearchNick);
            }

            getArguments().putString(BUNDLE_EMPTY_TEXT, mTxtArchiveEmpty.getText().toString());
        }
        super.onStop();
    }

    /**
     * The runnable is run at once, and it is also passed to the listeners so RequestDispatcher can
     * retry it after a network error. A run does nothing without a view or while the page is not
     * visible. setId names the listener class for this type's request.
     */
    private void makeRequest(final boolean newRequest) {
        new RequestDispatcher.RequestRunnable() {
            @Override
            public void run() {
                Log.d("rp_", "started request");
                if (getView() == null || !mFragmentVisibleToUser) return;
                // On a retry by the dispatcher, the action-bar loader is shown again.
                if (isRetried()) showAbLoader(true);
                switch (getConversationType()) {
                    case Conversations:
                        setId(ContactlistListener.class.getName());
                        mCompositeSubscription.add(App.getSelleviaService(getActivity()).getContactList(new ContactlistListener(this)));
                        break;
                    case FromNew:
                        setId(RpFromUnknownListListener.class.getName());
                        mCompositeSubscription.add(App.getSelleviaService(getActivity()).getRpFromNewList(new RpFromUnknownListListener(this)));
                        break;
                    case Archive:
                        final String nickSearch = mEdtSearchNickArchive.getText().toString();
                        final String messageSearch = mEdtSearchMessageArchive.getText().toString();

                        // Blank fields become null parameters. Example: a message of "ab" shows
                        // the short-search info crouton and returns before any state changes,
                        // while "abc" continues.
                        String nickSearchParam = Util.isEmpty(nickSearch) ? null : nickSearch;
                        String messageSearchParam = Util.isEmpty(messageSearch) ? null : messageSearch;
                        if (messageSearchParam != null) {
                            if (messageSearchParam.length() > 0 && messageSearchParam.length() < 3) {
                                Util.makeCrouton(getActivity(), R.string.msg_info_archive_short, Style.INFO, getRpRootPagerLayout()).show();
                                return;
                            }
                        }
                        // The criteria are recorded as "last search" when the request is sent, not
                        // when the response arrives.
                        mLastSearchMessage = messageSearch;
                        mLastSearchNick = nickSearch;
                        mBtnArchiveReset.setEnabled(messageSearch.length() > 0 || nickSearch.length() > 0);
                        mLstUsers.setIsOnRequestDown(true);
                        // A new search clears the rows and empty text, shows the archive progress
                        // bar and restarts paging from page 1. An appended page keeps the existing
                        // rows.
                        if (newRequest) {
                            mProgressBarArchive.setVisibility(View.VISIBLE);
                            mAdapter.clear();
                            mTxtArchiveEmpty.setText("");
                            mAdapter.notifyDataSetChanged();
                            mLstUsers.setLoaded(true);
                            mLstUsers.setCurrentPage(1);
                        }

                        setId(ArchivSearchNickListener.class.getName());
                        // With no message text, the archive list endpoint is used with the nick
                        // filter and page data. Any message text uses the search endpoint, which
                        // takes both filters.
                        if (messageSearchParam == null) {
                            mLstUsers.setTotalPages(0);

                            mCompositeSubscription.add(App.getSelleviaService(getActivity())
                                    .getRpArchiv(new PagerData(mLstUsers.getCurrentPage(), mLstUsers.getMaxOnPage()),
                                            nickSearchParam, new ArchivSearchNickListener(newRequest, this)));
                        } else {
                            mCompositeSubscription.add(App.getSelleviaService(getActivity())
                                    .getRpArchivSearch(new PagerData(mLstUsers.getCurrentPage(), mLstUsers.getMaxOnPage()),
                                            messageSearchParam, nickSearchParam, new ArchivSearchMessageListener(newRequest, this)));
                        }
                        break;
                    case SuspendList:
                        setId(SuspendListListener.class.getName());
                        mCompositeSubscription.add(App.getSelleviaService(getActivity()).getSuspendList(new SuspendListListener(this)));
                        break;
                }
            }
        }.run();
    }

    /**
     * Shows the content and ends the footer's request state after an archive response. The check
     * for no view avoids touching views that no longer exist.
     */
    private void resetUi() {
        if (getView() == null) return;
        setContentShown(true);
        mLstUsers.setIsOnRequestDown(false);
        mProgressBarArchive.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("cycle_", "onResume");
        // onPause unsubscribes the set, and a pause does not always go through onStop and onStart.
        if (mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription = new CompositeSubscription();
        if (adsController != null)
            this.adsController.resume();
        // The header must be in place before the adapter is set, which addHeaderViews prepares by
        // detaching the old adapter.
        addHeaderViews();
        mLstUsers.setAdapter(mAdapter);
        // Applies pending removals to the FromNew list before any reload decision.
        checkRemoveID();
        SL.get(getContext(), GlobalHandlerService.class).addListener(this);

        // Example: the last update is at 1,000,000 ms and now is 1,400,000 ms. The difference of
        // 400,000 is more than CACHE_TIME_DATA, so the list reloads. An outside change time later
        // than the last update, or the refresh flag, also triggers a reload.
        long lastUpdate = getArguments().getLong(BUNDLE_LONG_LAST_UPDATE, 0);
        Long lastChange = getLastChangeFromOutside();
        boolean changedFromOutside = lastChange != null && lastChange > lastUpdate;
        boolean isRefreshTime = lastUpdate != 0 && System.currentTimeMillis() - lastUpdate > CACHE_TIME_DATA;

        if (getArguments().getBoolean(BUNDLE_REFRESH)
                || changedFromOutside || isRefreshTime) {
            getArguments().remove(BUNDLE_REFRESH);
            // While a search is active (an archive message search, or any nick search) the method
            // returns here. It keeps the results and also skips the button and suspend-list steps
            // below.
            if ((getConversationType() == RpRootFragment.ConversationType.Archive
                    && mLastSearchMessage.length() > 0) || mLastSearchNick.length() > 0)
                return;
            //zvysok nastane v setFragmentVisibleToUser
            setContentShown(false);
            mOnResumeReady = true;
        } else {
            mOnResumeReady = false;
        }
        if (getConversationType() == RpRootFragment.ConversationType.Archive)
            refreshButtonStates();

        // The suspend list marks itself visible here, so its reload runs on resume without an
        // outside visibility call.
        if (getConversationType() == RpRootFragment.ConversationType.SuspendList) {
            setFragmentVisibleToUser(true);
        }
    }

    /**
     * Reads the app-wide "last changed" time for this list type. onResume compares it with the
     * last load, and an unknown type throws.
     */
    private Long getLastChangeFromOutside() {
        switch (getConversationType()) {
            case Conversations:
                return App.getGlobalCache(getActivity()).getLastChangeInRPConversations();
            case FromNew:
                return App.getGlobalCache(getActivity()).getLastChangeInRPFromNew();
            case Archive:
                return App.getGlobalCache(getActivity()).getLastChangeInRPArchive();
            case SuspendList:
                return App.getGlobalCache(getActivity()).getLastChangeInRPSuspendList();
            case FromNewReply:
                return App.getGlobalCache(getActivity()).getLastChangeInRPFromNewReply();
        }

        throw new RuntimeException("Unhandled type");
    }

    @Override
    public void usersListUpdated(ArrayList<UserFull> usersRp) {
        if (getView() == null || !mFragmentVisibleToUser) {
            if (usersRp != null) {
                getArguments().putSerializable(BUNDLE_RPLIST, usersRp);
            }
            getArguments().putBoolean(BUNDLE_REFRESH, true);
        } else {
            if (getRpRootFragment() != null) {
                getRpRootFragment().setRefreshActionButtonState(false);
            } else {
                LogManager.e("RPRoot was null");
            }

            refreshListFromOutside(usersRp);
        }
    }

    /**
     * Passes no runnable and false to the dispatcher, so this error offers no retry. Without a
     * root, the error is shown in this fragment's view group.
     */
    private void showNonRetrieableError(Throwable error) {
        if (getRpRootFragment() != null) {
            getRpRootFragment().getRequestDispatcher().networkError((AppCompatActivity) getActivity(), error, null, false);
        } else {
            Util.showNetworkError((AppCompatActivity) getActivity(), getViewGroup(), error);
        }
    }

    /**
     * Conversations stores the new counts, merges them into the current rows and reloads. FromNew
     * only reloads, and other types ignore outside updates.
     */
    private void refreshListFromOutside(ArrayList<UserFull> usersRp) {
        if (getConversationType() == RpRootFragment.ConversationType.Conversations) {
            getArguments().putSerializable(BUNDLE_RPLIST, usersRp);
            mAdapter.updateRpCounts();
            makeRequest(false);
        } else if (getConversationType() == RpRootFragment.ConversationType.FromNew) {
            makeRequest(false);
        }
    }

    public RpRootFragment.ConversationType getConversationType() {
        return (RpRootFragment.ConversationType) getArguments().getSerializable(BUNDLE_TYPE);
    }

    /**
     * Prefers the root's view so errors appear over the whole pager. It falls back to this
     * fragment's own view.
     */
    private ViewGroup getViewGroup() {
        RpRootFragment parent = getRpRootFragment();
        if (parent != null && parent.getView() != null)
            return (ViewGroup) parent.getView();

        return (ViewGroup) getView();
    }

    /**
     * Records the load time only while attached. onResume compares it against CACHE_TIME_DATA and
     * outside change times.
     */
    private void setLastUpdateInData() {
        if (getActivity() != null)
            getArguments().putLong(BUNDLE_LONG_LAST_UPDATE, System.currentTimeMillis());
    }

    private Fragment getRpParentFragment() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            LogManager.d("getParentFragment in RpConversations returned null (getParentFragment)");
        }
        return parent;
    }

    /**
     * Returns null when the parent is any other fragment. Callers then log and fall back to local
     * error display or skip badge updates.
     */
    private RpRootFragment getRpRootFragment() {
        Fragment parent = getRpParentFragment();
        if (parent instanceof RpRootFragment) {
            return (RpRootFragment) parent;
        }

        return null;
    }

    /**
     * The container for croutons inside the root. It is null when there is no root fragment or the
     * root has no view.
     */
    private ViewGroup getRpRootPagerLayout() {
        RpRootFragment parent = getRpRootFragment();
        if (parent != null && parent.getView() != null) {
            return (ViewGroup) parent.getView().findViewById(R.id.rp_root_content);
        }
        return null;
    }

    /**
     * Passes the runnable with the retry flag set, so the dispatcher can run the request again.
     */
    private void showError(RequestDispatcher.RequestRunnable runnable, Throwable rootCause) {
        if (getRpRootFragment() != null) {
            getRpRootFragment().setRefreshActionButtonState(false);
            getRpRootFragment().getRequestDispatcher().networkError((AppCompatActivity) getActivity(), rootCause, runnable, true);
        } else {
            Util.showNetworkError((AppCompatActivity) getActivity(), getViewGroup(), rootCause);
            LogManager.e("RPRoot was null");
        }
    }

    private void requestSuccess(RequestDispatcher.RequestRunnable runnable) {
        if (getRpRootFragment() != null) {
            getRpRootFragment().getRequestDispatcher().requestSuccess(runnable);
        }
    }

    /**
     * Falls back to the parent's loader when that parent is a BaseFragment but not the root.
     */
    private void showAbLoader(boolean show) {
        if (getRpRootFragment() != null) {
            getRpRootFragment().setRefreshActionButtonState(show, true);
        } else {
            Fragment parent = getRpParentFragment();
            if (parent != null && parent instanceof BaseFragment) {
                ((BaseFragment) parent).setAbLoaderVisible(show);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (adsController != null) {
            this.adsController.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Example: page 3 of 3 has loaded, so the footer stops loading. An empty page (current 0) also
     * ends paging.
     */
    private void show(int current) {
        if (current == 0 || mLstUsers.getCurrentPage() >= mLstUsers.getTotalPages())
            mLstUsers.setLoaded(true);

        if (getView() != null) setContentShown(true);
    }

    /**
     * For the FromNew list, each pending id is removed from the adapter and the saved counts, and
     * the root's slot 1 drops by that user's unread count. It returns true when ids were pending,
     * after merging counts and refreshing the list.
     */
    public boolean checkRemoveID() {
        List<Integer> needRemoveIdFromNew = App.getGlobalCache(getActivity()).getNeedRemoveIdFromNew();
        if (getConversationType() == RpRootFragment.ConversationType.FromNew && needRemoveIdFromNew.size() > 0) {
            for (Integer id : needRemoveIdFromNew) {
                UserFull removedUser = removeFromConversation(id);
                if (removedUser != null && removedUser.getRpCount() > 0) {
                    if (getRpRootFragment() != null) {
                        getRpRootFragment().updateNotifications(1, -removedUser.getRpCount());
                    } else {
                        LogManager.e("RPRoot was null");
                    }
                }
            }

            if (needRemoveIdFromNew != null && needRemoveIdFromNew.size() > 0) {
                Log.d("remove", "updateList " + getConversationType().toString());
                mAdapter.updateRpCounts();
                mAdapter.notifyDataSetChanged();
                return true;
            }

            if (getRpRootFragment() != null) {
                getRpRootFragment().updateNotifications(1, -needRemoveIdFromNew.size());
            } else {
                LogManager.e("RPRoot was null");
            }
            App.getGlobalCache(getActivity()).getNeedRemoveIdFromNew().clear();
        }
        return false;
    }

    /**
     * A list adapter over UserFull rows. It also keeps a position-aligned list of highlighted
     * status texts for archive search results, and it works with the enclosing fragment's
     * arguments and archive views.
     */
    private final class RpUsersAdapter extends BaseAdapter implements IExtendedListAdapter {
        /**
         * The row list. The fragment and listeners read and replace entries through mAdapter.data
         * directly, so changes must be followed by notifyDataSetChanged.
         */
        private final ArrayList<UserFull> data;
        private final LayoutInflater inflater;
        /**
         * Highlighted status texts indexed like data. They are filled only by addArchiveMessages
         * and emptied by clear.
         */
        private ArrayList<Spannable> highlightedStatuses;
        private final boolean isArchive;
        private final Context mContext;
        private final int mClrTextSearch;
        private int lastConvertViewId = 1000;

        public RpUsersAdapter(Context context, RpRootFragment.ConversationType conversationType) {
            inflater = LayoutInflater.from(context);
            data = new ArrayList<>();
            highlightedStatuses = new ArrayList<>();
            mContext = context;
            isArchive = conversationType == RpRootFragment.ConversationType.Archive;
            // The colour applied to the status text of every row while highlights exist.
            mClrTextSearch = context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.archive_search_text);
        }

        /**
         * Empties both lists together so highlight indexes stay aligned with rows.
         */
        public void clear() {
            highlightedStatuses.clear();
            data.clear();
        }

        /**
         * refreshTime runs before adding because it checks whether the list is still empty.
         */
        public void addAll(Collection<? extends UserFull> col) {
            refreshTime();
            data.addAll(col);
        }

        public void add(UserFull user) {
            refreshTime();
            data.add(user);
        }

        public void add(UserFull user, int position) {
            refreshTime();
            data.add(position, user);
        }

        /**
         * Records the moment the first items arrive in an empty adapter, once per fragment while
         * the value is 0. It also writes the time into the arguments under "mTimeSinceEmpty".
         */
        private void refreshTime() {
            if (mTimeSinceEmpty == 0 && data.size() == 0) {
                mTimeSinceEmpty = System.currentTimeMillis();
                getArguments().putLong("mTimeSinceEmpty", mTimeSinceEmpty);
            }
        }

        /**
         * Each message's user becomes a row tagged with the message send time, which getView shows
         * as a timestamp. The message text passes through the smilies processor, and the first
         * case-insensitive match of the search word gets background and foreground spans.
         */
        public void addArchiveMessages(List<? extends ArchivSearchRequest.ArchivMessage> col) {
            if (mTimeSinceEmpty == 0 && data.size() == 0) mTimeSinceEmpty = System.currentTimeMillis();
            final int bgColor = mContext.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.highlight_rp);
            final int fgColor = mContext.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color);
            final BackgroundColorSpan bgSpan = new BackgroundColorSpan(bgColor);
            final ForegroundColorSpan fgSpan = new ForegroundColorSpan(fgColor);
            for (ArchivSearchRequest.ArchivMessage archivMessage : col) {
                UserFull user = archivMessage.user;
                user.setPhoto(archivMessage.user.getPhoto());
                user.setTag(archivMessage.message.getSendTime());
                Spannable spannableStatus = new SpannableString(mSmiliesHelper.processText(archivMessage.message.getText() != null ? archivMessage.message.getText() : ""));
                String searchPhrase = archivMessage.user.getHighlightStatusWord();
                String text = archivMessage.message.getText() != null ? archivMessage.message.getText().toLowerCase() : "";
                // Example: the text "Hello World" with the search word "world" gives start 6, so
                // the spans cover 6 to 11. A null word or no match gives -1 and no span.
                int start = searchPhrase != null ? text.indexOf(searchPhrase.toLowerCase()) : -1;
                // The index is found in the raw lowercase text but applied to the processed text.
                // The bound check skips the spans when the match would run past the processed
                // text's end.
                if (start != -1 && start + searchPhrase.length() <= spannableStatus.length()) {
                    spannableStatus.setSpan(bgSpan, start, start + searchPhrase.length(), 0);
                    spannableStatus.setSpan(fgSpan, start, start + searchPhrase.length(), 0);
                    // A status is added in both branches so that highlightedStatuses keeps the
                    // same index as data.
                    highlightedStatuses.add(spannableStatus);
                } else {
                    highlightedStatuses.add(spannableStatus);
                }
                data.add(user);
            }
        }

        public UserFull remove(int position) {
            return data.remove(position);
        }

        /**
         * A linear scan by user id that returns the first matching index, or -1.
         */
        public int findById(long id) {
            for (int i = 0, len = data.size(); i < len; i++) {
                if (data.get(i).getIdUser() == id) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Removes only the first row with that id and returns it, or returns null when no row
         * matches.
         */
        public UserFull removeById(long id) {
            for (int i = 0, len = data.size(); i < len; i++) {
                if (data.get(i).getIdUser() == id) {
                    return data.remove(i);
                }
            }

            return null;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public UserFull getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are user ids. The click handlers treat id -1 as a header row, which
            // HeaderViewListAdapter reports.
            return data.get(position).getIdUser();
        }

        @Override
        public boolean isEmpty() {
            // The archive never reports empty, so the list's empty view is not swapped in.
            // notifyDataSetChanged toggles the archive's own empty text instead.
            return !isArchive && super.isEmpty();
        }

        /**
         * For the archive, the empty text is visible exactly when there are no rows, and it is
         * updated on each data change.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (isArchive) {
                mTxtArchiveEmpty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Merges the saved counts list into the rows. Example: saved [A(2), C(1)] and rows [A(0),
         * B(0)] give A the count 2, and C, missing from the rows, is inserted at index 0, giving
         * [C, A, B]. Only the copy is consumed; the saved list in the arguments is left unchanged.
         */
        public void updateRpCounts() {
            final Serializable rpCounts = getArguments().getSerializable(BUNDLE_RPLIST);
            if (rpCounts != null) {
                // A value of the wrong type is logged and the merge is skipped without notifying
                // the list.
                if (!(rpCounts instanceof ArrayList)) {
                    LogManager.e("Obj not instance of " + rpCounts.getClass().toString());
                    return;
                } else {
                    //copy to prevent issues with iterator
                    ArrayList<UserFull> list = new ArrayList<>(((ArrayList<UserFull>) rpCounts));

                    Iterator<UserFull> iter = list.iterator();
                    while (iter.hasNext()) {
                        UserFull userFromSaved = iter.next();
                        boolean found = false;
                        for (UserFull userFromMain : data) {
                            if (userFromMain.getIdUser() == userFromSaved.getIdUser()) {
                                userFromMain.setRpCount(userFromSaved.getRpCount());
                                found = true;
                                iter.remove();
                                break;
                            }
                        }
                        if(!found) {
                            data.add(0, userFromSaved);
                            iter.remove();
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Reuses row views through the holder stored in the view's tag. A row with unread messages
         * gets the gradient background. The timestamp shows only for archive rows tagged with a
         * Long. When highlights exist, they replace the info text, or an empty text if no
         * highlight exists for this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UserFull user = getItem(position);

            UserItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_user, parent, false);
                holder = new UserItemViewHolder(convertView, 0);
                convertView.setTag(holder);
            } else {
                holder = (UserItemViewHolder) convertView.getTag();
            }

            int count = user.getRpCount();
            if (count > 0) holder.setBackgroundResource(R.drawable.item_new_gradient);
            else holder.setBackgroundResource(R.drawable.list_selector_ripple_custom);
            Object tag = user.getTag();
            if (tag instanceof Long && getConversationType() == RpRootFragment.ConversationType.Archive) {
                holder.setTimeStampText((Long) tag);
            } else {
                holder.setTimestampVisibility(View.GONE);
            }
            holder.setData(mContext, user, "RpConversations");
            holder.setNotificationCount(count);

            if (highlightedStatuses.size() > 0) {
                CharSequence status = "";
                if (highlightedStatuses.size() > position) status = highlightedStatuses.get(position);

                holder.txtInfo.setText(status);
                holder.txtInfo.setTextColor(mClrTextSearch);
            }

            return convertView;
        }

        @Override
        public int getAdapterDataCount() {
            if (data == null) return 0;
            return data.size();
        }
    }

    /**
     * Enter, or the IME Done action, in either search field clicks the search button. It returns
     * false so the editor's default handling still runs.
     */
    final class SearchDoneListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                mBtnArchiveSearch.performClick();
            }
            return false;
        }
    }

    /**
     * Handles the suspend-list response. Errors go to the dispatcher with the runnable so they can
     * be retried.
     */
    private final class SuspendListListener extends RestObserver<SuspendlistRequest.Result> {
        private final RequestDispatcher.RequestRunnable mRunnable;

        public SuspendListListener(RequestDispatcher.RequestRunnable runnable) {
            mRunnable = runnable;
        }

        /**
         * Ignored once the view is gone. After a retried run fails, the root's notification icons
         * are refreshed.
         */
        @Override
        public void onError(Throwable e) {
            if (getView() == null) return;

            mainContentProgressbar.setVisibility(View.GONE);
            if (getRpRootFragment() != null) {
                getRpRootFragment().getRequestDispatcher().networkError((AppCompatActivity) getActivity(), e, mRunnable, true);
            } else {
                Util.showNetworkError((AppCompatActivity) getActivity(), getViewGroup(), e);
            }
            if (mRunnable.isRetried()) {
                if (getRpRootFragment() != null) {
                    getRpRootFragment().refreshNotificationIcons();
                } else {
                    LogManager.e("RPRoot was null");
                }
            }
            setContentShown(true);
        }

        /**
         * requestSuccess is called before the view check so the dispatcher learns of the success
         * even if the view is gone. A complete response replaces the rows, merges saved counts and
         * records the load time, and any incomplete or failed result shows a retryable error.
         */
        @Override
        public void onNext(SuspendlistRequest.Result result) {
            requestSuccess(mRunnable);
            if (getView() == null || Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            mPullRefresher.setRefreshing(false);
            mainContentProgressbar.setVisibility(View.GONE);

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                showListError();
                return;
            }

            if (result.data != null && result.data.modules != null && result.data.modules.suspendList != null) {
                mAdapter.clear();
                mAdapter.addAll(result.data.modules.suspendList);
                TextView emptyView = (TextView) mLstUsers.getEmptyView();
                emptyView.setText(R.string.rp_conversations_empty);
                mAdapter.updateRpCounts();
                mAdapter.notifyDataSetChanged();
                setLastUpdateInData();
                setContentShown(true);
            } else {
                showListError();
            }
        }

        /**
         * A retryable error with no exception. The loader is hidden and the content shown so the
         * screen does not stay on the spinner.
         */
        private void showListError() {
            if (getRpRootFragment() != null) {
                getRpRootFragment().getRequestDispatcher().networkError((AppCompatActivity) getActivity(), null, mRunnable, true);
            } else {
                Util.showNetworkError((AppCompatActivity) getActivity(), getViewGroup(), null);
            }
            mainContentProgressbar.setVisibility(View.GONE);
            setContentShown(true);
        }
    }

    /**
     * Handles removing a friend from a row. The position captured when the request was sent is
     * checked against the current size before the row is replaced, because the list may have
     * shrunk meanwhile.
     */
    private final class RemoveFriendListener extends RestObserver<SimpleResult> {
        private int itemPosition;
        private UserFull userItem;

        public RemoveFriendListener(int localRequestId, UserFull userItem) {
            this.itemPosition = localRequestId;
            this.userItem = userItem;
        }

        /**
         * On success, marks the friends data as changed app-wide and drops the cached profile. It
         * flips the friend flag on the captured user and marks the user as not a friend in the
         * global users cache.
         */
        @Override
        public void onNext(SimpleResult result) {
            showAbLoader(false);
            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                Util.makeCrouton(getActivity(),
                        getString(R.string.msg_error_friend_not_removed, result.status),
                        Style.ALERT, getRpRootPagerLayout()).show();
            } else {
                final UserFull localPassedUser = userItem;
                if (getActivity() != null) {
                    App.getGlobalCache(getActivity()).setLastChangeInFriends(System.currentTimeMillis());
                    CacheService.getInstance().remove(AppConstants.CACHE_PROFILE + Long.toString(localPassedUser.getIdUser()), new IgnoringRestObserver());
                }

                Util.makeCrouton(getActivity(), R.string.msg_info_friend_removed, Style.CONFIRM, getRpRootPagerLayout()).show();

                localPassedUser.setFriend(!localPassedUser.getFriend());

                Util.addUserToGlobalUsersCache(getActivity(), userItem.getIdUser(), false);
                if (itemPosition < mAdapter.data.size()) {
                    mAdapter.data.set(itemPosition, localPassedUser);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (getView() == null) return;

            LogManager.e("Failed to removed friend", e);
            Util.showNetworkError((AppCompatActivity) getActivity(), e);
            showAbLoader(false);
        }
    }

    /**
     * Handles adding a friend from a row, with the same position check as RemoveFriendListener.
     */
    private final class AddFriendListener extends RestObserver<AddFriendRequest.Result> {
        private int itemPosition;
        private UserFull userItem;

        public AddFriendListener(int localRequestId, UserFull passedUser) {
            this.itemPosition = localRequestId;
            this.userItem = passedUser;
        }

        @Override
        public void onNext(AddFriendRequest.Result result) {
            showAbLoader(false);
            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                Util.makeCrouton(getActivity(),
                        getString(R.string.msg_error_friend_not_added, result.status),
                        Style.ALERT, getRpRootPagerLayout()).show();
            } else {
                // An OK status can still carry a friends error message. The user is marked as a
                // friend only when no such message is present; otherwise the message is shown as
                // an alert.
                String errorMessage = null;
                if(result.data != null && result.data.modules != null
                        && result.data.modules.friends != null && result.data.modules.friends.errors != null)
                    errorMessage = result.data.modules.friends.errors.friends;

                if(errorMessage == null) {
                    final UserFull localPassedUser = userItem;
                    if (getActivity() != null) {
                        App.getGlobalCache(getActivity()).setLastChangeInFriends(System.currentTimeMillis());
                        CacheService.getInstance().remove(AppConstants.CACHE_PROFILE + Long.toString(localPassedUser.getIdUser()), new IgnoringRestObserver());
                    }

                    Util.makeCrouton(getActivity(), R.string.msg_info_friend_added, Style.CONFIRM, getRpRootPagerLayout()).show();

                    Util.addUserToGlobalUsersCache(getActivity(), userItem.getIdUser(), true);
                    localPassedUser.setFriend(!localPassedUser.getFriend());
                    if(itemPosition < mAdapter.data.size()) {
                        mAdapter.data.set(itemPosition, localPassedUser);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    Util.makeCrouton(getActivity(), errorMessage, Style.ALERT, getRpRootPagerLayout()).show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (getView() == null) return;

            LogManager.e("Error adding friend", e);
            Util.showNetworkError((AppCompatActivity) getActivity(), e);
            showAbLoader(false);
        }
    }

    /**
     * Handles an archive search by message text, paged by total page count. A new request resets
     * the total to 0 in the constructor, so the first response can enable paging.
     */
    private final class ArchivSearchMessageListener extends RestObserver<ArchivSearchRequest.Result> {
        final private boolean mNewRequest;
        private final RequestDispatcher.RequestRunnable mRequestRunnable;

        private ArchivSearchMessageListener(boolean newRequest, RequestDispatcher.RequestRunnable runnable) {
            this.mNewRequest = newRequest;
            this.mRequestRunnable = runnable;
            if (newRequest) mLstUsers.setTotalPages(0);
        }

        /**
         * resetUi runs first so the footer and progress bar clear even on failure.
         */
        @Override
        public void onNext(ArchivSearchRequest.Result result) {
            if (getView() == null) return;

            resetUi();

            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            mainContentProgressbar.setVisibility(View.GONE);
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                showNonRetrieableError(null);
                show(0);
                return;
            }

            if (result.data != null && result.data.modules != null && result.data.modules.archivSearch != null) {
                if (result.data.modules.archivSearch.messages != null) {
                    // Example: with the total still 0, a response with totalPages 4 re-enables
                    // loading so the footer can fetch page 2. Later pages only update the total.
                    if (mLstUsers.getTotalPages() == 0 && result.data.modules.archivSearch.totalPages > 1)
                        mLstUsers.setLoaded(false);

                    mLstUsers.setTotalPages(result.data.modules.archivSearch.totalPages);
                    if (mNewRequest) mAdapter.clear();

                    // The search text is read when the response arrives and stored on each user
                    // with text. addArchiveMessages then highlights it.
                    String searchText = mEdtSearchMessageArchive.getText().toString();
                    for (ArchivSearchRequest.ArchivMessage archivMessage : result.data.modules.archivSearch.messages) {
                        if (archivMessage.message.getText() != null) {
                            // Each message's user carries the current search text for highlighting
                            // in addArchiveMessages, or null when the message has no text.
                            archivMessage.user.setHighlightStatusWord(searchText);
                        } else {
                            archivMessage.user.setHighlightStatusWord(null);
                        }
                    }

                    int current = result.data.modules.archivSearch.messages.size();
                    mAdapter.addArchiveMessages(result.data.modules.archivSearch.messages);
                    mAdapter.notifyDataSetChanged();

                    setLastUpdateInData();
                    show(current);
                } else {
                    // A result with no messages counts as a single empty page. The rows are
                    // cleared and the server's empty text is shown.
                    mLstUsers.setTotalPages(1);
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    if (result.data.modules.archivSearch.emptyText != null) {
                        mTxtArchiveEmpty.setText(result.data.modules.archivSearch.emptyText);
                    } else {
                        LogManager.e("ArchivSearch is null");
                    }
                    setLastUpdateInData();
                    show(0);
                }
            } else {
                showNonRetrieableError(null);
                show(0);
            }
        }

        /**
         * A network failure gives a non-retryable error. After a retried run fails, the root's
         * icons are refreshed, and the UI is reset.
         */
        @Override
        public void onError(Throwable rootCause) {
            if (getView() == null) return;

            showNonRetrieableError(rootCause);
            if (mRequestRunnable.isRetried()) {
                if (getRpRootFragment() != null) {
                    getRpRootFragment().refreshNotificationIcons();
                } else {
                    LogManager.e("RPRoot was null");
                }
            }

            mainContentProgressbar.setVisibility(View.GONE);
            resetUi();
        }
    }

    /**
     * Handles the archive list filtered only by nick, paged by total item count instead of page
     * count. A new request resets the count to 0 in the constructor.
     */
    private final class ArchivSearchNickListener extends RestObserver<ArchivRpListRequest.Result> {
        private final boolean mNewRequest;
        private final RequestDispatcher.RequestRunnable mRequestRunnable;

        private ArchivSearchNickListener(boolean newRequest, RequestDispatcher.RequestRunnable runnable) {
            this.mNewRequest = newRequest;
            this.mRequestRunnable = runnable;
            if (newRequest) mLstUsers.setTotalCount(0);
        }

        @Override
        public void onNext(ArchivRpListRequest.Result result) {
            if (getView() == null || Util.logOfIfNeeded(result, getBaseActivity()))
                return;
            if (getBaseActivity() == null) return;

            mainContentProgressbar.setVisibility(View.GONE);

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                showNonRetrieableError(null);
                show(0);
                return;
            }

            if (result.data != null && result.data.modules != null && result.data.modules.archivRpList != null) {
                // A non-empty noPlusText means the archive is not available. Search is disabled,
                // the activate prompt is shown, and the time is stored for onViewCreated.
                if (Util.isEmpty(result.data.modules.archivRpList.noPlusText)) {
                    // Example: with 20 rows per page and a count of 45, more loading is enabled.
                    // After loads of 20, 40 and 45 rows, show ends paging once 45 >= 45.
                    if (mLstUsers.getTotalCount() <= 1 && result.data.modules.archivRpList.count > mLstUsers.getMaxOnPage())
                        mLstUsers.setLoaded(false);

                    if (result.data.modules.archivRpList.count != 0) {
                        if (getRpRootFragment() != null) getRpRootFragment().enableArchiveSearch(true);
                    }

                    mLstUsers.setTotalCount(result.data.modules.archivRpList.count);
                    int current = 0;

                    if (result.data.modules.archivRpList.archives != null) {
                        if (mNewRequest) mAdapter.clear();

                        current = result.data.modules.archivRpList.archives.size();
                        mAdapter.addAll(result.data.modules.archivRpList.archives);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        if (result.data.modules.archivRpList.emptyText != null) {
                            mTxtArchiveEmpty.setText(result.data.modules.archivRpList.emptyText);
                        } else {
                            LogManager.e("ArchivList is null");
                        }

                    }
                    setLastUpdateInData();
                    show(current);
                } else {
                    if (getRpRootFragment() != null) {
                        getRpRootFragment().enableArchiveSearch(false);
                        getRpRootFragment().setRefreshActionButtonState(false);
                        getRpRootFragment().showActivatePlus();
                    } else {
                        LogManager.e("RPRoot was null");
                    }
                    getArguments().putLong(BUNDLE_ACTIVATE_LAST_REFRESH, System.currentTimeMillis());
                }
            } else {
                LogManager.e("Neuplna odpoved zo servera");
                showNonRetrieableError(null);
                show(0);
            }
        }

        /**
         * The count-based end check for this listener. It ends paging when a page was empty or the
         * adapter holds every counted row.
         */
        private void show(int total) {
            resetUi();
            if (total == 0 || mAdapter.getCount() >= mLstUsers.getTotalCount())
                mLstUsers.setLoaded(true);

            if (getView() != null) setContentShown(true);
        }

        @Override
        public void onError(Throwable e) {
            if (getView() == null)
                return;
            mainContentProgressbar.setVisibility(View.GONE);
            showNonRetrieableError(e);
            if (mRequestRunnable.isRetried()) {
                if (getRpRootFragment() != null) {
                    getRpRootFragment().refreshNotificationIcons();
                } else {
                    LogManager.e("RpRoot is null");
                }
            }
            resetUi();
        }
    }

    /**
     * Handles removal from the conversations list. A network error puts the user back at the old
     * position; a non-OK result only shows an alert.
     */
    class RemoveConversationsListener extends RestObserver<RemoveFromContactlistRequest.Result> {
        final UserFull userToRemove;
        final int usersPosition;

        public RemoveConversationsListener(UserFull userToRemove, int usersPosition) {
            this.userToRemove = userToRemove;
            this.usersPosition = usersPosition;
        }

        @Override
        public void onError(Throwable rootCause) {
            if (getView() == null) return;

            LogManager.e("Removal failed", rootCause);
            showAbLoader(false);
            showNonRetrieableError(rootCause);
            putUserBack(userToRemove, usersPosition);
        }

        @Override
        public void onNext(RemoveFromContactlistRequest.Result result) {
            showAbLoader(false);
            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                Util.makeCrouton(getActivity(),
                        R.string.msg_error_rp_conv_not_suspended,
                        Style.ALERT, getRpRootPagerLayout()).show();
            } else {
                Util.makeCrouton(getActivity(), R.string.msg_info_rp_conv_suspended, Style.CONFIRM, getRpRootPagerLayout()).show();
                if (getRpRootFragment() != null) {
                    getRpRootFragment().refreshNotificationIcons();
                } else {
                    LogManager.e("RPRoot was null");
                }
            }
        }
    }

    /**
     * Handles deletion from the archive. On success with no rows left, it hides the filter,
     * disables archive search and reloads the archive.
     */
    class RemoveArchiveListener extends RestObserver<RemoveArchivRequest.Result> {
        final UserFull userToRemove;
        final int usersPosition;

        public RemoveArchiveListener(UserFull userToRemove, int usersPosition) {
            this.userToRemove = userToRemove;
            this.usersPosition = usersPosition;
        }

        @Override
        public void onError(Throwable rootCause) {
            if (getView() == null) return;

            LogManager.e("Removal failed", rootCause);
            showAbLoader(false);
            showNonRetrieableError(rootCause);
            putUserBack(userToRemove, usersPosition);
        }

        @Override
        public void onNext(RemoveArchivRequest.Result result) {
            showAbLoader(false);
            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;

            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                Util.makeCrouton(getActivity(),
                        R.string.msg_error_archive_deleted,
                        Style.ALERT, getRpRootPagerLayout()).show();
            } else {
                if (mAdapter.getCount() == 0) {
                    hideFilter();
                    RpRootFragment rpRootFragment = getRpRootFragment();
                    if (rpRootFragment != null)
                        rpRootFragment.enableArchiveSearch(false);
                    reloadArchives();
                }
                Util.makeCrouton(getActivity(), R.string.msg_info_archive_deleted, Style.CONFIRM, getRpRootPagerLayout()).show();
            }
        }
    }

    /**
     * Puts the user back at the old position in the adapter, and in the saved list too (appended
     * if the position is past its end). It then binds the row view directly when the position lies
     * between the first and last visible positions.
     */
    private final void putUserBack(UserFull userToRemove, int usersPosition) {
        mAdapter.add(userToRemove, usersPosition);

        Serializable data = getArguments().getSerializable(BUNDLE_RPLIST);
        if (data != null) {
            ArrayList<UserFull> users = (ArrayList<UserFull>) data;
            if (usersPosition < users.size()) {
                users.add(usersPosition, userToRemove);
            } else {
                users.add(userToRemove);
            }
        }

        mAdapter.notifyDataSetChanged();
        int start = mLstUsers.getFirstVisiblePosition();
        int endPosition = mLstUsers.getLastVisiblePosition();
        for (int i = start; i <= endPosition; i++) {
            if (i == usersPosition) {
                View viewAtPosition = mLstUsers.getChildAt(i - start);
                mAdapter.getView(i, viewAtPosition, mLstUsers);
                break;
            }
        }
    }

    /**
     * Handles removal from the suspend list. A network error puts the user back at the old
     * position.
     */
    class RemoveSuspendListener extends RestObserver<RemoveFromSuspendListRequest.Result> {
        final UserFull userToRemove;
        final int usersPosition;

        public RemoveSuspendListener(UserFull userToRemove, int usersPosition) {
            this.userToRemove = userToRemove;
            this.usersPosition = usersPosition;
        }

        @Override
        public void onError(Throwable rootCause) {
            if (getView() == null) return;

            LogManager.e("Removal failed", rootCause);
            showNonRetrieableError(rootCause);
            showAbLoader(false);
            putUserBack(userToRemove, usersPosition);
        }

        @Override
        public void onNext(RemoveFromSuspendListRequest.Result result) {
            showAbLoader(false);
            // A null result shows a general error. Any other result goes through the usual logout
            // and status checks.
            if (result == null) {
                Util.makeCrouton(getActivity(),
                        R.string.msg_error_global,
                        Style.ALERT, getRpRootPagerLayout()).show();
            } else {
                if (Util.logOfIfNeeded(result, getBaseActivity())) return;
                if (getBaseActivity() == null) return;

                if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                    Util.makeCrouton(getActivity(),
                            R.string.msg_error_rp_conv_not_removed,
                            Style.ALERT, getRpRootPagerLayout()).show();
                } else {
                    Util.makeCrouton(getActivity(),
                            R.string.msg_info_rp_conv_removed,
                            Style.CONFIRM, getRpRootPagerLayout()).show();
                }
            }
        }
    }

    /**
     * Handles the conversations list response. Failures go to the dispatcher with the runnable so
     * they can be retried.
     */
    private final class ContactlistListener extends RestObserver<ContactlistRequest.Result> {
        private final RequestDispatcher.RequestRunnable mRunnable;

        public ContactlistListener(RequestDispatcher.RequestRunnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void onNext(ContactlistRequest.Result result) {
            requestSuccess(mRunnable);
            if (getView() == null) {
                LogManager.e("View was empty");
                return;
            }

            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (getBaseActivity() == null) return;
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                setContentShown(true);
                showError(mRunnable, null);
                mainContentProgressbar.setVisibility(View.GONE);
                return;
            }

            // Replaces the rows with the server list, left empty when it is null or empty. It then
            // merges saved counts, records the load time and restores the normal empty text.
            if (result.data != null && result.data.modules != null) {
                mPullRefresher.setRefreshing(false);
                mAdapter.clear();
                if (result.data.modules.contactList != null && result.data.modules.contactList.size() > 0) {
                    mAdapter.addAll(result.data.modules.contactList);
                }
                mAdapter.updateRpCounts();
                mAdapter.notifyDataSetChanged();
                setLastUpdateInData();

                if (getRpRootFragment() != null) {
                    getRpRootFragment().setRefreshActionButtonState(false);
                } else {
                    LogManager.e("RPRoot was null");
                }

                setContentShown(true);

                if (getConversationType().equals(RpRootFragment.ConversationType.Conversations)) {
                    TextView emptyView = (TextView) mLstUsers.getEmptyView();
                    emptyView.setText(R.string.rp_conversations_empty);
                }
                mainContentProgressbar.setVisibility(View.GONE);

            } else {
                setContentShown(true);
                showError(mRunnable, null);
                mainContentProgressbar.setVisibility(View.GONE);
            }
        }

        /**
         * On failure, an empty list also clears its empty text, so no "no conversations" message
         * appears for a failed load.
         */
        @Override
        public void onError(Throwable e) {
            if (getView() == null) return;

            showError(mRunnable, e);
            LogManager.e("Contactlist failure");
            if (mRunnable.isRetried()) {
                if (getRpRootFragment() != null) {
                    getRpRootFragment().refreshNotificationIcons();
                } else {
                    LogManager.e("RPRoot was null");
                }
            }

            if (mAdapter.getCount() == 0) {
                TextView emptyView = (TextView) mLstUsers.getEmptyView();
                emptyView.setText("");
            }

            mainContentProgressbar.setVisibility(View.GONE);
            setContentShown(true);
            mPullRefresher.setRefreshing(false);
        }
    }

    /**
     * Handles the list from new contacts. Errors are shown without retry, and the root's
     * notification icons are refreshed after every failure.
     */
    class RpFromUnknownListListener extends RestObserver<RpFromUnknownListRequest.Result> {
        private final RequestDispatcher.RequestRunnable mRunnable;

        public RpFromUnknownListListener(RequestDispatcher.RequestRunnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void onError(Throwable rootCause) {
            if (getView() == null) return;

            if (getRpRootFragment() != null) {
                getRpRootFragment().setRefreshActionButtonState(false);
            } else {
                LogManager.e("RPRoot was null");
            }
            LogManager.e("RpFromUnknown failure");
            mainContentProgressbar.setVisibility(View.GONE);
            showNonRetrieableError(rootCause);
            if (getRpRootFragment() != null) {
                getRpRootFragment().refreshNotificationIcons();
            } else {
                LogManager.e("RPRoot was null");
            }

            mPullRefresher.setRefreshing(false);
        }

        @Override
        public void onNext(RpFromUnknownListRequest.Result result) {
            if (getView() == null) {
                LogManager.e("RootFragment returned by tag is null");
                return;
            }

            if (!(Util.logOfIfNeeded(result, getBaseActivity())) && getBaseActivity() != null) {

                if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                    showNonRetrieableError(null);
                    setContentShown(true);
                    mainContentProgressbar.setVisibility(View.GONE);
                    return;
                }

                mainContentProgressbar.setVisibility(View.GONE);

                if (result.data == null || result.data.modules == null || result.data.modules.rpFromUnknownList == null) {
                    showNonRetrieableError(null);
                    setContentShown(true);
                } else {
                    // Needs code 0 to replace the rows. The server list is also stored as a fresh
                    // BUNDLE_RPLIST, so updateRpCounts finds every saved user already in the rows
                    // and only copies their counts.
                    if (result.code == 0 && result.data != null && result.data.modules != null) {
                        mAdapter.clear();

                        if (result.data.modules.rpFromUnknownList.user != null && result.data.modules.rpFromUnknownList.user.size() > 0) {
                            mAdapter.addAll(result.data.modules.rpFromUnknownList.user);
                        } else {
                            TextView emptyView = (TextView) mLstUsers.getEmptyView();
                            emptyView.setText(R.string.rp_new_empty);
                        }

                        getArguments().putSerializable(RpConversations.BUNDLE_RPLIST,
                                result.data.modules.rpFromUnknownList.user != null
                                        ? new ArrayList<UserFull>(result.data.modules.rpFromUnknownList.user)
                                        : new ArrayList<UserFull>());

                        mAdapter.updateRpCounts();
                        mAdapter.notifyDataSetChanged();
                        setLastUpdateInData();
                    } else {
                        LogManager.e("RpFromUnknownList could not load!");
                    }

                    if (getRpRootFragment() != null) {
                        getRpRootFragment().setRefreshActionButtonState(false);
                    } else {
                        LogManager.e("RPRoot was null");
                    }
                    setContentShown(true);
                    mPullRefresher.setRefreshing(false);
                }
            }
        }
    }

}
