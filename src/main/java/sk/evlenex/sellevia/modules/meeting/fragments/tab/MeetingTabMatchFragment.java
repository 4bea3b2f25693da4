/*
 * Shows the user's meeting matches as a three-column grid inside a parent MeetingController. Users
 * are fetched 15 per page, and the results come back through MeetingMatchUsersObserver to
 * onMatchUsersSuccess or onMatchUsersError. usersMap is the set of ids already in the adapter.
 * Paging, incoming add messages and match removal all read and update it, so each user appears
 * once. Long-press actions send friend and remove-match requests, and their observers update the
 * matching grid item in place. A removed match is then broadcast as a meet_update_interested
 * message.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.tab;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.inloop.azetlogin.cache.CacheService;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.IgnoringRestObserver;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.dialogs.UserActionDialogFragment;
import sk.evlenex.sellevia.fragments.dialogs.UserActions;
import sk.evlenex.sellevia.modules.meeting.UserItemClickListener;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingController;
import sk.evlenex.sellevia.modules.meeting.fragments.adapter.MeetingUsersGridAdapter;
import sk.evlenex.sellevia.modules.meeting.fragments.base.MeetingTabBaseFragment;
import sk.evlenex.sellevia.rest.friends.AddFriendRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.meeting.MeetingGetMatchesRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingRemoveMatchRequest;
import sk.evlenex.sellevia.rest.model.ContentInfo;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.restobserver.meeting.MeetingMatchUsersObserver;
import sk.evlenex.sellevia.restobserver.meeting.MeetingRemoveMatchUserObserver;
import sk.evlenex.sellevia.restobserver.users.AddFriendObserver;
import sk.evlenex.sellevia.restobserver.users.RemoveFriendObserver;
import sk.sellevia.R;

public class MeetingTabMatchFragment extends MeetingTabBaseFragment implements MeetingMatchUsersObserver.MatchUsersResultHandler, View.OnClickListener, UserActionDialogFragment.ActionClickListener, AddFriendObserver.AddFriendResultHandler, RemoveFriendObserver.RemoveUserResultHandler, MeetingRemoveMatchUserObserver.RemoveUserMatchHandler,
        SwipeRefreshLayout.OnRefreshListener, UserItemClickListener {

    /**
     * Page size for requests, and the divisor used to work out the next page from the adapter
     * count: 30 items give page 30/15+1 = 3.
     */
    private static final int ITEMS_PER_PAGE = 15;
    private FrameLayout baseLayout;
    private SwipeRefreshLayout pullToRefreshLayout;
    View emptyView;
    private RecyclerView usersView;
    private MeetingUsersGridAdapter meetAdapter;
    /**
     * Maps a user id to true while that user is in the adapter. The paged load,
     * addMatchUserInternally and onRemoveMatchUserSuccess all check or change it.
     */
    private SparseBooleanArray usersMap = new SparseBooleanArray();
    /**
     * Maps a page number to true once it has been requested, and back to false if that request
     * fails. fragmentVisibleToUser reads the entry for page 1.
     */
    private SparseBooleanArray loadedUsersPage = new SparseBooleanArray();
    /**
     * Keeps the last non-null contentInfo from the server. While it is set, the empty adapter
     * counts as settled: the progress bar is hidden and contentInfo is drawn into emptyView.
     */
    private ContentInfo contentInfo = null;
    /**
     * Total match count reported by the server. Scroll paging stops once the adapter holds this
     * many. Local adds and removals move it by one.
     */
    private int matchesCount = 0;
    /**
     * Cleared by loadUsers and set again only by onMatchUsersSuccess, so scroll events can't start
     * a second request while one is pending. After an error it stays false until a retry succeeds.
     */
    private boolean canLoadUsers = true;
    /**
     * Starts at 0, so a first MeetingMatch badge value of 0 triggers no reload.
     */
    private int lastBadgeCount;
    private View progressBarView;
    private MeetingController meetingController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be a MeetingController or this cast throws. handleMessage uses
        // it to open the photo upload dialog.
        meetingController = (MeetingController) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseLayout = (FrameLayout) inflater.inflate(R.layout.meeting_match_layout, container, false);
        pullToRefreshLayout = (SwipeRefreshLayout) baseLayout.findViewById(R.id.pull_refresh);
        initViews(baseLayout);
        initPullToRefresh();

        meetAdapter = new MeetingUsersGridAdapter(this, getContext());
        // Each new view gets a fresh, empty adapter, so the id set is cleared to match. Without
        // this, users shown in an earlier view would be skipped as duplicates and never appear.
        usersMap.clear();
        return baseLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RecyclerView rejects setHasStableIds once an adapter has observers, so this call must
        // stay before setAdapter.
        meetAdapter.setHasStableIds(true);
        usersView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        usersView.setAdapter(meetAdapter);


        usersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 15 items this gives page 2. With 20 items (a partial page) it still gives
                // 2, because of integer division.
                int page = (meetAdapter.getItemCount() / ITEMS_PER_PAGE) + 1;
                int lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // A previously dismissed error snackbar comes back on any scroll state change.
                if (errorSnackbar != null && !errorSnackbar.isShown()) {
                    errorSnackbar.show();
                }

                // page > 1 means at least one full page is loaded, so page 1 itself is never
                // started from scrolling. Example: 15 items, last visible position 14,
                // matchesCount 40. Then 15-1-14 = 0 and 40 > 15, so page 2 is requested.
                if (page > 1 && canLoadUsers) {
                    if (meetAdapter.getItemCount() - 1 - lastVisibleItem <= 0 && matchesCount > meetAdapter.getItemCount() && canLoadUsers) {
                        loadUsers(page, false);
                    }
                }
            }
        });
    }

    private void initPullToRefresh() {
        pullToRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        progressBarView = rootView.findViewById(android.R.id.progress);
        emptyView = rootView.findViewById(android.R.id.empty);
        usersView = (RecyclerView) rootView.findViewById(R.id.meeting_users_grid);
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new subscription holder is created on every start. onDestroy unsubscribes whichever
        // one is current.
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Marks the page as requested and blocks scroll paging before sending the request. Clearing
     * shouldUpdate means this load satisfies any badge update that was waiting. The observer
     * carries dataPage and forcedRefresh back to the result callbacks.
     */
    private void loadUsers(final int dataPage, boolean forcedRefresh) {
        shouldUpdate = false;
        canLoadUsers = false;
        emptyView.setVisibility(View.GONE);
        loadedUsersPage.put(dataPage, true);
        // run() is called directly, so the request goes out at once on the calling thread instead
        // of through a dispatcher.
        new RequestDispatcher.RequestRunnable() {
            @Override
            public void run() {
                PagerData pager = new PagerData(dataPage, ITEMS_PER_PAGE);
                App.getSelleviaService(getActivity()).getMeetingMatches(pager, new MeetingMatchUsersObserver(MeetingTabMatchFragment.this, dataPage, forcedRefresh));
            }
        }.run();
    }

    public void onMatchUsersSuccess(MeetingGetMatchesRequest.Result result, int page, boolean forcedRefresh) {
        // Results can arrive after the fragment has left its activity. In that case nothing is
        // touched.
        if (getActivity() == null || !isAdded() || isRemoving()) return;
        pullToRefreshLayout.setRefreshing(false);
        dismissErrorSnackbar(true);

        if (Util.isResultOk(getBaseActivity(), getContext(),result)) {
            // A response without contentInfo keeps the previous one.
            if(result.data.modules.meetingMatches.contentInfo != null){
                contentInfo = result.data.modules.meetingMatches.contentInfo;
            }
            if (result.data.modules.meetingMatches.users != null && result.data.modules.meetingMatches.users.size() > 0) {
                // The total is refreshed only from pages that contain users.
                matchesCount = result.data.modules.meetingMatches.count;
                int insertAt = 0;
                for (UserFull user : result.data.modules.meetingMatches.users) {
                    // usersMap holds the ids already in the adapter, so users that repeat across
                    // pages or refreshes are skipped. On a forced refresh the new users go to
                    // the top in the order received, so a page of A, B, C ends up on top as A, B, C.
                    if (!usersMap.get(user.getIdUser(), false)) {
                        if (forcedRefresh) {
                            meetAdapter.addItemAt(user, insertAt++);
                        } else {
                            meetAdapter.addItem(user);
                        }
                        usersMap.put(user.getIdUser(), true);
                    }
                }
                meetAdapter.notifyDataSetChanged();
            } else if(meetAdapter.getItemCount() == 0) {
                if (contentInfo != null) {
                    contentInfo.setOnView(emptyView,getBaseActivity());
                } else if(errorPlaceholder.getVisibility() != View.VISIBLE) {
                    toggleErrorPlaceholderVisibility( (view) -> {
                        loadUsers(1,true);
                    });
                }
            }
        }
        // Paging is re-enabled even when isResultOk rejected the result.
        canLoadUsers = true;
        checkProgressLoadingVisibility();

        // Once users or contentInfo exist, the placeholder is toggled without a retry action, the
        // same call the error path makes when users are already listed.
        if (meetAdapter.getItemCount() > 0 || contentInfo != null) {
            toggleErrorPlaceholderVisibility(null);
        }
    }

    public void onMatchUsersError(Throwable throwable, int page, boolean forcedRefresh) {
        if (getActivity() == null || !isAdded() || isRemoving()) return;
        pullToRefreshLayout.setRefreshing(false);
        progressBarView.setVisibility(View.GONE);
        // Scroll paging stays off after a failure. Only a retry through the placeholder, the
        // snackbar or pull-to-refresh turns it back on, and only when that retry succeeds.
        canLoadUsers = false;

        if (meetAdapter.getItemCount() == 0) {
            // The placeholder retry loads page 1 with forcedRefresh false, unlike the empty-result
            // branch in onMatchUsersSuccess.
            toggleErrorPlaceholderVisibility((view) -> {
                loadUsers(1,false);
            });
        } else {
            toggleErrorPlaceholderVisibility(null);
        }

        // Unmarking the page lets fragmentVisibleToUser request page 1 again on a later showing.
        loadedUsersPage.put(page, false);

        // The snackbar retry reloads the same failed page as a normal, non-forced load.
        showErrorSnackbar(throwable, baseLayout, new RequestDispatcher.RequestRunnable() {
            @Override
            public void run() {
                dismissErrorSnackbar(true);
                loadUsers(page, false);
            }
        });
    }

    /**
     * pos is read here for the observers, but the success handlers look the user up again, because
     * the grid can change while a request is pending. Only the albums case dismisses the dialog
     * itself.
     */
    public void onActionClick(DialogFragment dialog, int selectedAction, UserFull user) {
        int pos = meetAdapter.getItemPosition(user);
        switch (selectedAction) {
            case UserActions.ACTION_SHOW_ALBUMS:
                AnalyticsTracker.trackClick(R.string.analytics_meeting, "dialog-fotky");
                dialog.dismiss();
                Profile profile = new Profile();
                profile.setUserId(user.getIdUser());
                profile.setNick(user.getNick());
                profile.setProfilePicture(user.getPhoto());
                profile.setSex(user.getSex());
                profile.setTheme(user.getProfileSkin());
                NavArgs profileNavArgs = NavArgs.Factory.createActivityArgs(
                        SelleviaNavigation.PROFILE_VIEWING,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right
                );
                // Differs from the ProfileNewArgs call in onUserClick only in its third argument,
                // true here.
                Bundle profileArgs = BundleArgs.ProfileNewArgs(profile, false, true, false);
                ((NavigatorActivity)getActivity()).navigator().navigateTo(profileArgs,profileNavArgs);
                break;
            case UserActions.ACTION_SEND_RP:
                AnalyticsTracker.trackClick(R.string.analytics_meeting, "dialog-napisat-rp");
                NavArgs selleviaNavigate = NavArgs.Factory.createActivityArgs(
                        SelleviaNavigation.RP,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_left,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_right
                );
                Bundle rpArgs = BundleArgs.RpCurrentArgs(user,"",0L,true);
                ((NavigatorActivity)getActivity()).navigator().navigateTo(rpArgs,selleviaNavigate);
                break;
            case UserActions.ACTION_ADD_REMOVE_FRIEND:
                // The user's current friend flag decides between a remove request and an add
                // request. The flag itself is flipped later in changeOpponentFriendState.
                if (user.getFriend()) {
                    App.getSelleviaService(getActivity()).removeFriend(user.getIdUser(), new RemoveFriendObserver(MeetingTabMatchFragment.this, user, pos));
                } else {
                    App.getSelleviaService(getActivity()).addFriend(user.getIdUser(), new AddFriendObserver(MeetingTabMatchFragment.this, user, pos));
                }
                AnalyticsTracker.trackClick(R.string.analytics_meeting, "dialog-pridat-priatela");
                break;
            case UserActions.ACTION_REMOVE_MEET_MATCH:
                AnalyticsTracker.trackClick(R.string.analytics_meeting, "dialog-odstranit-zo-zoznamu");
                App.getSelleviaService(getActivity()).removeMeetingMatch(user.getIdUser(), new MeetingRemoveMatchUserObserver(MeetingTabMatchFragment.this, user, pos));
                break;
        }
    }

    /**
     * Returns false when the fragment isn't added. It returns true only for an add-user message
     * whose bundle holds the user. The photo message opens the upload dialog but still returns
     * false.
     */
    public boolean handleMessage(Message msg) {
        if (!isAdded()) {
            return false;
        }
        final int msgId = msg.what;
        final Bundle bundle = msg.getData();

        if (msgId == R.id.meeting_add_user_to_match) {
            if(bundle != null && bundle.containsKey("MEETING_USER_DATA")){
                final UserFull user = (UserFull) bundle.getSerializable("MEETING_USER_DATA");
                addMatchUserInternally(user);
                return true;
            }
        } else if(msgId == R.id.meet_add_photo) {
            meetingController.showUploadPhotoDialog(R.string.add_new_profile_photo);

        }
        return false;
    }

    /**
     * Puts a user pushed in by message at the top of the grid and raises matchesCount so paging
     * still stops at the right count. Returns false, changing nothing, if the id is already shown.
     */
    public final boolean addMatchUserInternally(UserFull opponentUser) {
        if (!usersMap.get(opponentUser.getIdUser(), false)) {
            meetAdapter.addItemAt(opponentUser, 0);
            usersMap.put(opponentUser.getIdUser(), true);
            matchesCount++;
            meetAdapter.notifyDataSetChanged();
            checkProgressLoadingVisibility();
            return true;
        }

        return false;
    }

    /**
     * The progress bar shows only while the grid is empty and no contentInfo has arrived, that is,
     * before any usable data.
     */
    private void checkProgressLoadingVisibility() {
        if (meetAdapter.getItemCount() <= 0 && contentInfo == null) {
            progressBarView.setVisibility(View.VISIBLE);
        } else {
            progressBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The passed position is discarded and looked up again, because inserts at the top shift
     * positions after the dialog opened. The friend flag is flipped on the object the observer
     * holds. The grid refreshes only if the user is still found and setItem reports success.
     */
    private void changeOpponentFriendState(UserFull opponent, int position, int messageId, SnackBarReply.ColorSnackBarReply snackType) {
        //Mark the friend list as changed
        if (getActivity() != null) {
            // The friends timestamp and the cached profile are reset only while an activity is
            // attached. The snackbar below is created in either case.
            App.getGlobalCache(getActivity()).setLastChangeInFriends(System.currentTimeMillis());
            //Remove its profile from cache
            CacheService.getInstance().remove(AppConstants.CACHE_PROFILE + Integer.toString(opponent.getIdUser()), new IgnoringRestObserver());
        }
        //Show result and set new friend status for user
        Util.createSnackBar(getActivity(), messageId, snackType, SnackBarReply.ActionsSnackBarReply.NONE).showSnackBar(getView());
        opponent.setFriend(!opponent.getFriend());
        position = meetAdapter.getItemPosition(opponent);
        if (position >= 0 && meetAdapter.setItem(position, opponent)) {
            meetAdapter.notifyDataSetChanged();
        }
    }

    public void onAddFriendSuccess(AddFriendRequest.Result result, UserFull opponent, int position) {
        if (Util.logOfIfNeeded(result,getBaseActivity())) return;
        if (getBaseActivity() == null) return;

        if (Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

            // If the friends module reports errors, handleSnackBarMessage decides whether the add
            // counts as done. Without such errors it counts as done.
            boolean success = (result.data != null && result.data.modules != null && result.data.modules.friends != null
                    && result.data.modules.friends.errors != null) ? result.data.modules.friends.handleSnackBarMessage(getActivity()) : true;

            if (success) {
                changeOpponentFriendState(opponent, position, R.string.msg_info_friend_added, SnackBarReply.ColorSnackBarReply.NEWMESSAGE);
            }
        } else {
            // Server-side rejection shows the returned status inside the error text.
            Util.createSnackBar(getActivity(), getString(R.string.msg_error_friend_not_added, result.status), SnackBarReply.ColorSnackBarReply.ALERT,
                    SnackBarReply.ActionsSnackBarReply.NONE).showSnackBar(getView());
        }
    }

    public void onAddFriendError(Throwable error) {
        if (getView() == null) return;
        showErrorSnackbar(error, baseLayout, null);
    }

    public void onRemoveFriendSuccess(SimpleResult result, UserFull opponent, int position) {
        if (Util.logOfIfNeeded(result,getBaseActivity())) return;
        if (getBaseActivity() == null) return;
        if (getView() == null) return;

        // The friend state changes only when both the three-argument and the four-argument
        // isResultOk accept the result. If the first rejects it, this method shows no snackbar.
        if (Util.isResultOk(getBaseActivity(), getActivity(), result)) {
            if (Util.logOfIfNeeded(result,getBaseActivity())) return;
            if (getBaseActivity() == null) return;
            if (Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                changeOpponentFriendState(opponent, position, R.string.msg_info_friend_removed, SnackBarReply.ColorSnackBarReply.OK);
            } else {
                Util.createSnackBar(getActivity(), getString(R.string.msg_error_friend_not_removed, result.status), SnackBarReply.ColorSnackBarReply.ALERT,
                        SnackBarReply.ActionsSnackBarReply.NONE).showSnackBar(getView());
            }
        }
    }

    public void onRemoveFriendError(Throwable error) {
        if (getView() == null) return;
        Util.createSnackBar(getActivity(), error.getMessage(), SnackBarReply.ColorSnackBarReply.ERROR, SnackBarReply.ActionsSnackBarReply.NONE)
                .showSnackBar(getView());
    }

    public void onRemoveMatchUserSuccess(MeetingRemoveMatchRequest.Result result, UserFull opponent, int position) {
        if (Util.logOfIfNeeded(result,getBaseActivity())) return;
        if (getBaseActivity() == null) return;
        if (getView() == null) return;

        if (Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

            // The server's info text is shown before the error check, so it appears even when the
            // removal reports an error.
            Util.createSnackBar(getActivity(), result.data.modules.meetingMatches.info.meetingMatches, SnackBarReply.ColorSnackBarReply.OK,
                    SnackBarReply.ActionsSnackBarReply.NONE).showSnackBar(getView());

            if (Util.isEmpty(result.data.modules.meetingMatches.getError())) {
                // Re-resolves the position as in changeOpponentFriendState. Deleting the id lets
                // the same user be added again later by message or reload.
                position = meetAdapter.getItemPosition(opponent);
                meetAdapter.removeItemAt(position);
                usersMap.delete(opponent.getIdUser());
                matchesCount--;
                meetAdapter.notifyDataSetChanged();
                sendAddInterestedMessage(opponent);
            }
        }
    }

    public void onRemoveMatchUserError(Throwable error) {
        if (getView() == null) return;
        Util.createSnackBar(getActivity(), R.string.msg_error_no_connection, SnackBarReply.ColorSnackBarReply.INFO_BLACK, SnackBarReply.ActionsSnackBarReply.NONE)
                .showSnackBar(getView());
    }

    /**
     * Uses the same MEETING_USER_DATA key that handleMessage reads, but sends it under
     * meet_update_interested. This fragment's handleMessage does not handle that id and returns
     * false for it.
     */
    private void sendAddInterestedMessage(UserFull oponentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MEETING_USER_DATA", oponentData);
        bundle.putBoolean("MEETING_USER_DATA_ADD", true);
        Util.sendMessage(R.id.meet_update_interested, bundle);
    }

    @Override
    public void fragmentVisibleToUser() {
        super.fragmentVisibleToUser();
        if (!isVisible()) return;

        // A badge change seen while hidden is applied here as a forced reload of page 1. Otherwise
        // page 1 is loaded once, on the first showing, if it was never requested or its request
        // failed.
        if (shouldUpdate) {
            loadUsers(1, true);
        } else if (!loadedUsersPage.get(1, false) && !firstTimeShowed) {
            loadUsers(1, false);
        }
        firstTimeShowed = true;
    }

    public void onClick(View view) {
        // The try-again view must carry its page number as an Integer tag, or the cast throws.
        if (view.getId() == R.id.try_again_root) {
            loadUsers((Integer) view.getTag(), false);
            return;
        }

        Object data = view.getTag();

        // Any other clicked view tagged with a user opens a new RP to that user.
        if (data instanceof UserFull) {
            NavArgs selleviaNavigate = NavArgs.Factory.createActivityArgs(
                    SelleviaNavigation.RP,
                    R.anim.slide_in_left,
                    R.anim.slide_out_left
            );
            Bundle rpArgs = BundleArgs.RpCurrentArgs((UserFull)data,"",0L,true);
            ((NavigatorActivity) getActivity()).navigator().navigateTo(rpArgs,selleviaNavigate);
            AnalyticsTracker.trackClick(R.string.analytics_meeting, "Nova RP uzivatelovi");
        }
    }

    public void onRefresh() {
        // Pull-to-refresh asks for page 0 as a forced load. New users go to the top, and ids
        // already shown are skipped.
        loadUsers(0, true);
    }

    public void updateBadge(NotificationUpdater.NotificationUpdate update, int value, boolean isVisibleToUser) {
        // Only a changed MeetingMatch value counts. Example: lastBadgeCount 2, value 3, tab
        // hidden. shouldUpdate becomes true and lastBadgeCount becomes 3, so the next
        // fragmentVisibleToUser calls loadUsers(1, true).
        if (update == NotificationUpdater.NotificationUpdate.MeetingMatch && value != lastBadgeCount) {
            if (isVisibleToUser) {
                loadUsers(0, true);
            } else {
                shouldUpdate = true;
            }
            lastBadgeCount = value;
        }
    }

    @Override
    public void onUserClick(UserFull userData) {
        Profile profile = new Profile();
        profile.setUserId(userData.getIdUser());
        profile.setNick(userData.getNick());
        profile.setProfilePicture(userData.getPhoto());
        profile.setSex(userData.getSex());
        profile.setTheme(userData.getProfileSkin());
        NavArgs profileNavArgs = NavArgs.Factory.createActivityArgs(
                SelleviaNavigation.PROFILE_VIEWING,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right
        );
        // Same profile fields as the albums action, but with false as the third argument.
        Bundle profileArgs = BundleArgs.ProfileNewArgs(profile, false, false, false);
        ((NavigatorActivity)getActivity()).navigator().navigateTo(profileArgs,profileNavArgs);
    }

    @Override
    public boolean onUserLongClick(UserFull userData) {
        // The dialog gets the user's current adapter position and reports back through
        // onActionClick. Returning true consumes the long click.
        UserActionDialogFragment.newInstance(this, UserActions.ID_USERACTION_MEETING, userData, meetAdapter.getItemPosition(userData))
                .show(getFragmentManager());
        return true;
    }
}
