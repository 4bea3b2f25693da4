/*
 * Drives a paged users list screen through UsersView, using a shared UsersRequestState for paging
 * and filter state. Each data handler clears the error and refresh indicators, adds the received
 * users, and decides whether to add a loader item, chain another load, or show an empty or
 * no-items state. Filter-level changes reported through onFilterChanged are held in two flags, so
 * the level info item goes with a later non-empty page. refreshData resets the request state
 * before loading again, and handleBottomScroll requests the next page. The trial methods pass the
 * trial state on to the view.
 */
package sk.evlenex.sellevia.users.fragment;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.users.model.MeetRow;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.util.UsersListUtil;

/**
 * Presenter for the generic users list.
 */
public class UsersPresenter implements Presenter<UsersView>, UsersRequestState.FilterLevelListener {

    /**
     * Set through setView; every handler dereferences it, so it must be set before any data, error
     * or scroll callback arrives.
     */
    private UsersView view;

    /**
     * Set by handleError and cleared by each successful handler or by refreshData;
     * checkNetworkError uses it to decide whether to retry.
     */
    private boolean isNetworkError;

    /**
     * Makes handleBottomScroll remove the loader item only once after the list ends; refreshData
     * clears it.
     */
    private boolean skipBottomScrollHandling = false;
    /**
     * Supplied by setRequestStateManager, which must run before any handler that reads paging or
     * end state.
     */
    private UsersRequestState usersRequestState;
    //filterLevelChanged -> true when <onFilterChanged> reports level 1
    private boolean filterLevelChanged = false;
    //insertLevelExtendedInfo -> true after a filter level change, the next loaded users get the level info item

    private boolean insertLevelExtendedInfo = false;
    private String debugTag = UsersPresenter.class.getSimpleName();
    /**
     * Compared against 0 in refreshData and against 2 in handleBottomScroll to switch behaviour
     * per list.
     */
    private int usersType;

    UsersPresenter(int usersType) {
        this.usersType = usersType;
    }

    @Override
    public void setView(UsersView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Replaces the whole list at once with no paging: the view is cleared first and no loader item
     * is added.
     */
    public void handleFriendsData(List<UserLite> friendUserLiteList){
        view.hideNetworkError();
        view.clearData();
        view.showUsersList();

        view.hidePullToRefreshIndicator();

        // Sorts the caller's list in place by descending mapped status (u2 minus u1), so with
        // mapped values 1 and 3 the user mapped to 3 comes first.
        Collections.sort(friendUserLiteList, (u1, u2) -> UsersListUtil.getMappedFakeStatus(u2.getStatus())
                - UsersListUtil.getMappedFakeStatus(u1.getStatus()));

        if (friendUserLiteList.isEmpty()) {
            view.addNoFriendsItem();
        } else {
            view.addUsers(friendUserLiteList, false, false);
        }

        view.setLottieRadarVisibility(false);

        isNetworkError = false;
    }

    /**
     * Adds exactly one meeting item. New matches win over new interested, a null list or a count
     * of zero falls through, and with neither a DEFAULT item with a null list is added.
     */
    public void handleMeetingData(MeetingUsers meetingUsers) {
        MeetingUsersList newInterested = meetingUsers.getNewInterested();
        MeetingUsersList newMatches = meetingUsers.getNewMatches();

        if (newMatches != null && newMatches.count > 0) {
            view.addMeetingItem(newMatches, MeetRow.MATCH);
        } else if (newInterested != null && newInterested.count > 0) {
            view.addMeetingItem(newInterested, MeetRow.INTERESTED);
        } else {
            view.addMeetingItem(null, MeetRow.DEFAULT);
        }

        isNetworkError = false;
    }

    /**
     * A full page of ITEMS_PER_REQUEST users is simply added with a loader item. A short page
     * either chains another request or, at the end with nothing loaded, adds a no-new-users item.
     */
    public void handleNewUsersData(List<UserLite> newUsersList) {
        boolean loadMore = false;
        boolean addLoader = true;
        boolean needToAddNoItemItem = false;

        clearErrorsAndLoaders();

        if (newUsersList.size() < UsersRequestState.ITEMS_PER_REQUEST) {
            //prislo menej pouzivatelov ako jedna stranka

            if (!usersRequestState.isEnd()) {
                // loadedItemsCount is read before this page is added. E.g. 20 users arrive, the
                // list hasn't ended and 10 are loaded: no loader item is added, and if no request
                // is running loadMore triggers another load.
                addLoader = view.loadedItemsCount() > 12;

                if (!usersRequestState.isLoading()) {
                    //iba pokial ten request nezacal loadovat (race condition)
                    loadMore = true;

                } else {
                    addLoader = false;
                }
            } else {
                addLoader = false;
                if (view.loadedItemsCount() == 0) {
                    //koniec zoznamu a nic nie je nacitane
                    view.addNoNewUserItem();
                    needToAddNoItemItem = true;
                }
            }
        }

        view.addUsers(newUsersList, addLoader, false);

        if (loadMore) {
            view.loadUsers();
        }

        // The radar stays visible while nothing is shown and a chained request may still bring
        // users.
        if (view.loadedItemsCount() > 0 || needToAddNoItemItem) {
            view.setLottieRadarVisibility(false);
        }

        isNetworkError = false;
    }

    /**
     * Follows the same short-page pattern as handleNewUsersData, and also adds filter-level info
     * items and drives the empty-results view. Every non-empty page gets a loader item until the
     * state reports the end.
     */
    public void handleAllUsersData(List<UserLite> userLites) {
        boolean loadMore = false;

        clearErrorsAndLoaders();

        if (userLites.size() < UsersRequestState.ITEMS_PER_REQUEST && !usersRequestState.isLoading()
                && !usersRequestState.isEnd()) {
            loadMore = true;
        }

        if (userLites.size() > 0) {
            // Runs before addUsers, so hasUsers reflects only earlier pages and picks between the
            // extended item and the too-strict item.
            handleFilterLevelChanges();

            view.addUsers(userLites, !getUsersRequestState().isEnd(), insertLevelExtendedInfo);
            // The info is consumed once, by the first non-empty page after it was queued.
            insertLevelExtendedInfo = false;

        } else {
            //prazdna odpoved na konci zoznamu
            if (getUsersRequestState().isEnd()) {

                // An empty page at the end would leave the trailing loader item in place, so it is
                // removed here.
                view.removeItemLoaderIndicator();
            }
        }

        if (loadMore) {
            view.loadUsers();
        }

        // Empty results are shown only when nothing is loaded and the state reports the end. While
        // more pages can come, the radar keeps showing.
        if (view.hasUsers()) {
            view.setLottieRadarVisibility(false);
            view.setEmptyResultsVisibility(false);
        }
        else if (!view.hasUsers() && usersRequestState.isEnd()){
            view.setLottieRadarVisibility(false);
            view.setEmptyResultsVisibility(true);
        }

        isNetworkError = false;

        // The flag set by onFilterChanged is moved over only after this page is handled, so the
        // info goes with a later non-empty page rather than this one.
        if (filterLevelChanged) {

            filterLevelChanged = false;
            insertLevelExtendedInfo = true;
        }
    }

    /**
     * Metoda handle extend filter amd strict filter computing
     */
    private void handleFilterLevelChanges() {

        if (insertLevelExtendedInfo) {
            if (view.hasUsers()) {

                view.addFilterExtendedItem();
            } else {

                view.addFilterTooStrictItem();
            }
        }
    }

    private void clearErrorsAndLoaders(){
        view.hideNetworkError();
        view.showUsersList();

        view.hidePullToRefreshIndicator();
    }

    public UsersRequestState getUsersRequestState() {
        return usersRequestState;
    }

    /**
     * Also registers this presenter as the level listener. That listener field is transient, so a
     * deserialized state needs this call again.
     */
    public void setRequestStateManager(UsersRequestState usersRequestState) {
        this.usersRequestState = usersRequestState;

        usersRequestState.setLevelListener(this);
    }

    //refresujeme data
    public void refreshData() {
        view.hideNetworkError();
        isNetworkError = false;
        usersRequestState.refresh();
        filterLevelChanged = false;
        insertLevelExtendedInfo = false;
        skipBottomScrollHandling = false;

        view.clearData();
        view.setEmptyResultsVisibility(false);
        view.setLottieRadarVisibility(true);
        view.loadUsers();

        if (usersType == 0) {
            view.showFilterTagView(false);
            view.loadSubmodules();
        }

    }

    /**
     * Retries a load only if the last request ended in handleError; otherwise it does nothing.
     */
    public void checkNetworkError(){
        if (isNetworkError) {

            view.hideNetworkError();
            view.loadUsers();
        }
    }

    public void handleError() {
        isNetworkError = true;

        view.removeItemLoaderIndicator();
        view.showNetworkError();
        view.setEmptyResultsVisibility(false);
        view.setLottieRadarVisibility(false);
    }

    /**
     * For usersType 2 it only removes the loader item. Otherwise it loads the next page when none
     * is running and the list hasn't ended, and at the end it removes the loader once.
     */
    public void handleBottomScroll() {

        if (usersType == 2) {
            view.removeItemLoaderIndicator();

            return;
        }

        if (!usersRequestState.isLoading() && !usersRequestState.isEnd()) {

            view.loadUsers();
        } else if (usersRequestState.isEnd() && !skipBottomScrollHandling) {
            view.removeItemLoaderIndicator();

            skipBottomScrollHandling = true;
        }
    }

    synchronized boolean isNetworkError() {
        return isNetworkError;
    }

    @Override
    public void onFilterChanged(int actualLevelBefore, int newFilterLevel) {

        //level 0 znamena reset filtra na zaciatok
        if (newFilterLevel == 0) {
            Log.d("onFilterChanged", "reset na zaciatok");

        } else if (newFilterLevel == 1) {
            Log.d("onFilterChanged", "filterLevelChanged = true");

            filterLevelChanged = true;
        } else {
            Log.d("onFilterChanged", "povysenie na " + newFilterLevel);
        }
    }

    public void handleAllowTrialState(TrialAllowState state) {
        Log.d(debugTag , "handleAllowTrialState " + state);

        // Unknown is handled like Allow: both load the trial.
        if (TrialAllowState.Unknown == state || TrialAllowState.Allow == state) {
            view.loadTrial();
        }
    }

    public void handleTrialModel(TrialModel model) {
        Log.d(debugTag , "handleTrialModel " + model);

        if (model.getAllow()) {
            view.enableTrial();
            view.refreshTrialModel(model);
        } else {
            view.disableTrial();
        }
    }

    public void handleActivateTrial(Boolean result) {
        // A false result does nothing. On success the dialog is shown, the trial is disabled and
        // the screen is refreshed.
        if (result) {
            view.showTrialSuccessDialog();
            view.disableTrial();
            view.refreshScreen();
        }
    }
}
