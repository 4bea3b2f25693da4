/*
 * Lists what a users list screen must offer UsersPresenter: adding and clearing user items,
 * showing loader, error, empty and radar states, adding filter-level and meeting items, starting
 * loads and handling the trial. The presenter keeps no list of its own and reads item counts back
 * through loadedItemsCount and hasUsers.
 */
package sk.evlenex.sellevia.users.fragment;

import java.util.List;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.UserLite;

/**
 * This interface represent all activities needed for generic users list. This useses in fragment for specific
 * module.
 */
public interface UsersView extends PresentView {

    void hidePullToRefreshIndicator();

    void clearData();

    void setLottieRadarVisibility(boolean visibility);

    void showUsersList();

    /**
     * addLoaderItem appends a loading item after the users. The presenter passes true for
     * changeFilterLevel only from handleAllUsersData, when a level change is pending.
     */
    void addUsers(List<UserLite> userLites, boolean addLoaderItem, boolean changeFilterLevel);

    void hideNetworkError();

    void loadUsers();

    void addMeetingItem(MeetingUsersList users, int type);

    /**
     * Read by the presenter before a page is added, to decide on the loader item and on the
     * no-new-users item.
     */
    int loadedItemsCount();

    void removeItemLoaderIndicator();

    void showNetworkError();

    void setEmptyResultsVisibility(boolean visibility);

    void addFilterTooStrictItem();

    void addFilterExtendedItem();

    boolean hasUsers();

    void addNoNewUserItem();

    void addNoFriendsItem();

    void loadTrial();

    void loadAllowTrial();

    void loadSubmodules();

    void refreshScreen();

    void refreshTrialModel(TrialModel model);

    void disableTrial();

    void enableTrial();

    void showTrialSuccessDialog();

    void showFilterTagView(boolean b);
}
