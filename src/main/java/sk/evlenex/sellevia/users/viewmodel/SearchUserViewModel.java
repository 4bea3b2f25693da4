/*
 * Backs a user search screen. A caller first hands in a UsersRequestState with setSearchState, and
 * the later calls init, updateSearchNick, updateUsers and refreshPager read or change that shared
 * state. updateUsers sends the state's current parameters to GetAllUserUseCase. On success it
 * feeds the returned page back into the state and publishes it through the LiveData from getUsers,
 * and failures go to the LiveData from getErrors. A separate path loads recently visited users
 * into their own LiveData, and delete and insert pass single users to the database's
 * userSearchDao.
 */
package sk.evlenex.sellevia.users.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.users.db.UsersDatabase;
import sk.evlenex.sellevia.users.entity.User;
import sk.evlenex.sellevia.users.fragment.UsersRequestState;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.UserError;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetLastVisitedUsersUseCase;

public class SearchUserViewModel extends AndroidViewModel implements UserDAO {

    /**
     * Created eagerly, unlike usersListData and errors, which exist only once getUsers or
     * getErrors has been called; the callbacks below write to those two fields directly, so the
     * screen has to call the getters before any fetch.
     */
    private MutableLiveData<UserListData> lastVisitedUsersListData = new MutableLiveData<>();
    private MutableLiveData<UserListData> usersListData;
    private MutableLiveData<UserError> errors;
    private GetAllUserUseCase getAllUserUseCase;
    private GetLastVisitedUsersUseCase getLastVisitedUseCase;

    private UsersApiRepository usersRepository;

    /**
     * Shared paging and filter state; it stays null until setSearchState, so that call must come
     * before any other method that uses it.
     */
    private UsersRequestState searchWatcher;

    public SearchUserViewModel(Application application, UsersApiRepository usersRepository) {
        super(application);
        // Both use cases share the one repository that the view model also keeps.
        getAllUserUseCase = new GetAllUserUseCase(usersRepository, TaskExecutor.get(), new UIThread());
        getLastVisitedUseCase = new GetLastVisitedUsersUseCase(usersRepository, TaskExecutor.get(), new UIThread());
        this.usersRepository = usersRepository;
    }

    public UsersRequestState getSearchWatcher() {
        return searchWatcher;
    }

    /**
     * Starts a search from a fresh FilterRequestData, replacing any filter the state held.
     */
    public void init(String nick64) {
        searchWatcher.setUserFilter(new FilterRequestData());
    }

    public void setSearchState(UsersRequestState watcher) {
        searchWatcher = watcher;
    }

    public LiveData<UserListData> getLastVisitedUsers() {
        return lastVisitedUsersListData;
    }

    @Override
    public void delete(User user) {
        // The DAO call runs on the calling thread, against the database handle UsersDatabase gives
        // for this application.
        UsersDatabase.getAppDatabase(getApplication()).userSearchDao().delete(user);
    }

    @Override
    public void insert(User user) {
        UsersDatabase.getAppDatabase(getApplication()).userSearchDao().insert(user);
    }

    public void fetchLastVisitedUsers() {

        // No params are passed; a null result is skipped so the last list stays shown, and
        // postValue lets these callbacks run off the main thread.
        getLastVisitedUseCase.execute(new DefaultObserver<UserListData>() {
            @Override
            public void onNext(UserListData usersList) {
                if (usersList != null) {
                    lastVisitedUsersListData.postValue(usersList);
                }
            }

            @Override
            public void onError(Throwable ex) {
                errors.postValue(new UserError("Naposledy navstiveni ludia error"));
            }
        }, null);
    }

    /**
     * Get users live data
     */

    public LiveData<UserListData> getUsers() {
        if (usersListData == null) {
            usersListData = new MutableLiveData<>();
        }
        return usersListData;
    }


    /**
     * Get error state
     */
    public LiveData<UserError> getErrors() {
        if (errors == null) {
            errors = new MutableLiveData<>();
        }
        return errors;
    }

    /**
     * Update current search filter text
     *
     * @param text nick to search for
     */
    public void updateSearchNick(String text) {
        // Only changes the filter held by the state; nothing is fetched until updateUsers runs.
        searchWatcher.getUserFilter().setNick(text);
    }

    /**
     * Update user from filter
     */
    public void updateUsers() {
        // Only the end flag gates the request here, so once checkEndFilter marks the results as
        // exhausted, further calls send nothing.
        if (!searchWatcher.isEnd()) {
            searchWatcher.setLoading(true);

            // The result is tagged with the nick as it was when the request started, so it can be
            // matched to its query even if the text has changed since.
            getAllUserUseCase.execute(new SearchNickObserver(searchWatcher.getSearchNick()) {
                @Override
                public void onNext(UserListData userListData) {
                    super.onNext(userListData);

                    // The page is appended to the state and checked for end of results before it
                    // is published.
                    searchWatcher.addUsers(userListData.userLiteList.getUsers());
                    searchWatcher.checkEndFilter(userListData.userLiteList.getUsers());

                    // setValue must run on the main thread, unlike the postValue used for last
                    // visited users.
                    usersListData.setValue(userListData);
                    searchWatcher.setLoading(false);
                }

                @Override
                public void onError(Throwable ex) {
                    searchWatcher.setLoading(false);
                    errors.setValue(new UserError(""));
                }
            }, searchWatcher.getAllUserUseCaseParams());
        }
    }

    /**
     * Refresh pager
     */
    public void refreshPager() {
        // Delegates to the shared state; usersListData keeps its last published value.
        searchWatcher.refreshPager();
    }


}
