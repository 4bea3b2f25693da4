/*
 * Drives a users screen with three paged lists: new users, all users and friends. Each list is
 * guarded by its own UsersRequestState, which the screen must set before fetching. Every fetch
 * runs a use case built on the shared repository; its callback updates the matching request state
 * and then its LiveData, or reports to the matching single-event error LiveData. Most LiveData are
 * created lazily by their getters while the callbacks write to the fields directly, so the getters
 * have to be called first. The class also loads meeting users, a banner and the saved filter,
 * saves filter changes, forwards trial checks to a TrialComponent and keeps a GPS filter flag.
 */
package sk.evlenex.sellevia.users.viewmodel;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.users.fragment.UsersRequestState;
import sk.evlenex.sellevia.users.model.BannerModel;
import sk.evlenex.sellevia.users.model.BannerResult;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.model.UserError;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetBannerUseCase;
import sk.evlenex.sellevia.users.usecase.GetFilterUseCase;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetUsersPlusPromoUseCase;
import sk.evlenex.sellevia.users.usecase.SaveFilterUseCase;

public class UserViewModel extends AndroidViewModel {


    private MutableLiveData<List<UserLite>> newUsers;
    private MutableLiveData<List<UserLite>> allUsers;
    private MutableLiveData<List<UserLite>> friendsUsers;
    private MutableLiveData<MeetingUsers> meetingUsers;
    private MutableLiveData<BannerModel> bannerData;
    private MutableLiveData<FilterModel> filterData;
    private MutableLiveData<Boolean> filterSave;

    /**
     * Errors use SingleEventLiveData, while lists and models use plain MutableLiveData.
     */
    private SingleEventLiveData<UserError> allUsersErrors;
    private SingleEventLiveData<UserError> friendUsersErrors;
    private SingleEventLiveData<UserError> newUsersErrors;
    private SingleEventLiveData<UserError> bannerError;
    private SingleEventLiveData<UserError> filterDataError;
    private SingleEventLiveData<UserError> filterSaveError;

    private SingleEventLiveData<Pair<String, GpsCord>> gpsLoadingState;
    private SingleEventLiveData<Pair<Statusable, GpsCity>> gpsCity;

    /**
     * Paging and filter state per list; each is null until its setter runs, and the matching fetch
     * reads it straight away.
     */
    private UsersRequestState allUsersRequestState;
    private UsersRequestState friendUsersRequestState;
    private UsersRequestState newUsersRequestState;

    private GetUsersPlusPromoUseCase getMeetUsersUseCase;
    private GetAllUserUseCase getAllUserUseCase;
    private GetFriendUseCase getFriendUseCase;
    private GetNewUserUseCase getNewUserUseCase;
    private GetFilterUseCase getFilterUseCase;
    private SaveFilterUseCase saveFilterUseCase;
    private GetBannerUseCase getBannerUseCase;
    private TrialComponent trialComponent;

    /**
     * Starts empty and changes only through setLastVisibleCity.
     */
    private String lastVisibleCity = "";

    private UsersApiRepository usersRepository;

    /**
     * Created on first use by checkFilterData, which every accessor below calls first.
     */
    private SingleEventLiveData<Boolean> userFilterGpsOn;

    public UserViewModel(Application application, UsersApiRepository usersRepository, TrialComponent trialComponent) {
        super(application);
        this.usersRepository = usersRepository;
        getMeetUsersUseCase = new GetUsersPlusPromoUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        getAllUserUseCase = new GetAllUserUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        getFriendUseCase = new GetFriendUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        getNewUserUseCase = new GetNewUserUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        getFilterUseCase = new GetFilterUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        saveFilterUseCase = new SaveFilterUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        getBannerUseCase = new GetBannerUseCase(this.usersRepository, TaskExecutor.get(), new UIThread());
        this.trialComponent = trialComponent;
    }

    public void init(String nick64) {
    }

    public void setNewUsersRequestState(UsersRequestState watcher) {
        newUsersRequestState = watcher;
    }


    public void setAllUsersRequestState(UsersRequestState requestState) {
        allUsersRequestState = requestState;
    }

    public void setFriendUsersRequestState(UsersRequestState requestState) {
        friendUsersRequestState = requestState;
    }

    public LiveData<MeetingUsers> getMeetingUsers() {
        if (meetingUsers == null) {
            meetingUsers = new MutableLiveData<>();
        }
        return meetingUsers;
    }

    /**
     * Live view of the trial component's permission; unlike getAllowTrial it has no check for a
     * null component.
     */
    public LiveData<TrialAllowState> getAllowTrialData() {
        return trialComponent.getAllowState();
    }

    public boolean getAllowTrial() {
        if (trialComponent == null)
            return false;
        // Returns false when there is no component, when no value has arrived yet (null), or for
        // any state other than Allow.
        return trialComponent.getAllowState().getValue() == TrialAllowState.Allow;
    }

    public void fetchAllowTrialTimeCheck(String nick64) {
        trialComponent.fetchAllowTrialTimeCheck(nick64);
    }

    public LiveData<TrialModel> getTrialModel() {
        return trialComponent.getTrial();
    }

    public void fetchTrial(String nick64) {
        trialComponent.fetchTrial(nick64);
    }

    public final void fetchMeetingUsers() {
        // No params are given; failures are reported on the all-users error stream, since meeting
        // users have none of their own.
        getMeetUsersUseCase.execute(new DefaultObserver<MeetingUsers>() {
            @Override
            public void onNext(MeetingUsers model) {
                meetingUsers.setValue(model);
            }

            @Override
            public void onError(Throwable t) {
                allUsersErrors.setValue(new UserError(""));
            }
        }, null);
    }

    /**
     * Lazy like the other getters; the returned MutableLiveData also lets callers set values.
     */
    public MutableLiveData<List<UserLite>> getNewUsers() {
        if (newUsers == null) {
            newUsers = new MutableLiveData<>();
        }
        return newUsers;
    }

    public MutableLiveData<BannerModel> getBanner() {
        if (bannerData == null) {
            bannerData = new MutableLiveData<>();
        }
        return bannerData;
    }

    public SingleEventLiveData<Pair<String, GpsCord>> getGpsLoadingState() {
        if (gpsLoadingState == null) {
            gpsLoadingState = new SingleEventLiveData<>();
        }
        return gpsLoadingState;
    }

    public SingleEventLiveData<Pair<Statusable, GpsCity>> getGpsCity() {
        if (gpsCity == null) {
            gpsCity = new SingleEventLiveData<>();
        }
        return gpsCity;
    }


    public final void fetchBanner() {
        // Only a result flagged true replaces the banner, so a false result leaves the previous
        // banner and emits no error.
        getBannerUseCase.execute(new DefaultObserver<BannerResult>() {
            @Override
            public void onNext(BannerResult bannerModel) {
                if (bannerModel.result) {
                    bannerData.setValue(bannerModel.banner);
                }
            }

            @Override
            public void onError(Throwable t) {
                bannerError.setValue(new UserError("banner error"));
            }
        }, new GetBannerUseCase.Params(1));
    }

    /**
     * Each error stream is created on first call; callbacks report to it through the field, so it
     * must exist before a request fails.
     */
    public MutableLiveData<UserError> getErrorNewUsers() {
        if (newUsersErrors == null) {
            newUsersErrors = new SingleEventLiveData<>();
        }
        return newUsersErrors;
    }

    public MutableLiveData<UserError> getErrorAllUsers() {
        if (allUsersErrors == null) {
            allUsersErrors = new SingleEventLiveData<>();
        }
        return allUsersErrors;
    }

    public MutableLiveData<UserError> getErrorFriendUsers() {
        if (friendUsersErrors == null) {
            friendUsersErrors = new SingleEventLiveData<>();
        }
        return friendUsersErrors;
    }

    public MutableLiveData<UserError> getErrorBanner() {
        if (bannerError == null) {
            bannerError = new SingleEventLiveData<>();
        }
        return bannerError;
    }

    public MutableLiveData<UserError> getErrorFilterSave() {
        if (filterSaveError == null) {
            filterSaveError = new SingleEventLiveData<>();
        }
        return filterSaveError;
    }

    /**
     * Fetch next page of new users
     */


    public void fetchNewUsers() {
        // Both flags must be clear: loading blocks a second request while one is running, and end
        // stops paging once the state says no more users exist.
        if (!newUsersRequestState.isLoading() && !newUsersRequestState.isEnd()) {
            newUsersRequestState.setLoading(true);
            getNewUserUseCase.execute(new DefaultObserver<UserListData>() {
                @Override
                public void onNext(UserListData usersList) {
                    // Order matters: the state takes the server's filter and the page, and loading
                    // is cleared, before newUsers is set, so a fetch triggered by an observer of
                    // newUsers passes the guard and starts from the updated state.
                    newUsersRequestState.setUserFilter(usersList.filter);
                    newUsersRequestState.addUsers(usersList.userLiteList.getUsers());
                    newUsersRequestState.invalidateLevelFilter(usersList.userLiteList.getUsers());
                    newUsersRequestState.setLoading(false);
                    // Publishes only this response's page, not the accumulated list held by the
                    // state.
                    newUsers.setValue(usersList.userLiteList.getUsers());
                }

                @Override
                public void onError(Throwable ex) {
                    newUsersRequestState.setLoading(false);
                    newUsersErrors.setValue(new UserError(""));
                }
            }, newUsersRequestState.getNewUserUseCaseParams());
        }
    }

    public MutableLiveData<List<UserLite>> getAllUsers() {
        if (allUsers == null) {
            allUsers = new MutableLiveData<>();
        }
        return allUsers;
    }

    /**
     * Fetch next page of all users
     */
    public void fetchAllUsers() {
        if (!allUsersRequestState.isLoading() && !allUsersRequestState.isEnd()) {
            allUsersRequestState.setLoading(true);
            // The observer records the filter-change timestamp at the moment of the request, so
            // its result can be checked against it later.
            getAllUserUseCase.execute(new AllUsersObserver(allUsersRequestState.getLastFlterChangeTimeStamp()),
                    allUsersRequestState.getAllUserUseCaseParams());
        }
    }

    /**
     * Ignores results of requests started before the last filter change
     */
    private class AllUsersObserver extends DefaultObserver<UserListData> {

        /**
         * Timestamp of the last filter change as it was when the request was sent.
         */
        final long lastFilterResteTimestamp;

        public AllUsersObserver(long lastFilterResteTimestamp) {
            this.lastFilterResteTimestamp = lastFilterResteTimestamp;
        }

        @Override
        public void onNext(UserListData usersList) {
            // A filter change since the request makes the response stale: sent at stamp 100,
            // filter changed at 200, so 200 != 100 and the page is dropped without touching the
            // state or any LiveData.
            if (allUsersRequestState.getLastFlterChangeTimeStamp() != lastFilterResteTimestamp) {
                return;
            }
            // When the server returns a city, its name becomes the filter location while the
            // filter's own distance is kept.
            if (usersList.city != null && usersList.filter != null) {
                usersList.filter.setLocation(usersList.city.name, usersList.filter.getDistance());
            }
            allUsersRequestState.setUserFilter(usersList.filter);
            allUsersRequestState.addUsers(usersList.userLiteList.getUsers());
            allUsersRequestState.invalidateLevelFilter(usersList.userLiteList.getUsers());
            allUsersRequestState.setLoading(false);
            allUsers.setValue(usersList.userLiteList.getUsers());
            // filterData is only updated when a filter came back, so a missing one leaves the last
            // shown filter in place.
            if (usersList.filter != null) {
                filterData.setValue(usersList.filter);
            }
        }

        @Override
        public void onError(Throwable ex) {
            // Stale failures are dropped the same way, so an old request's error does not show
            // under the new filter.
            if (allUsersRequestState.getLastFlterChangeTimeStamp() != lastFilterResteTimestamp) {
                return;
            }
            allUsersRequestState.setLoading(false);
            allUsersErrors.setValue(new UserError(""));
        }
    }


    public MutableLiveData<List<UserLite>> getFriendsUsers() {
        if (friendsUsers == null) {
            friendsUsers = new MutableLiveData<>();
        }
        return friendsUsers;
    }

    /**
     * Fetch friends list
     */
    public void fetchFriends() {

        if (!friendUsersRequestState.isLoading() && !friendUsersRequestState.isEnd()) {
            friendUsersRequestState.setLoading(true);

            getFriendUseCase.execute(new DefaultObserver<UserListData>() {
                @Override
                public void onNext(UserListData usersList) {
                    // Friends arrive in one response, so end is set first and later fetchFriends
                    // calls send no request.
                    friendUsersRequestState.setEnd(true);
                    friendUsersRequestState.setUserFilter(usersList.filter);
                    // A null list is skipped, but loading is still cleared below, so the state is
                    // not left stuck as loading.
                    if (usersList.userLiteList != null) {
                        friendUsersRequestState.addUsers(usersList.userLiteList.getUsers());
                        friendUsersRequestState.invalidateLevelFilter(usersList.userLiteList.getUsers());
                        friendsUsers.setValue(usersList.userLiteList.getUsers());
                    }
                    friendUsersRequestState.setLoading(false);
                }

                @Override
                public void onError(Throwable ex) {
                    friendUsersRequestState.setLoading(false);
                    friendUsersErrors.setValue(new UserError(""));
                }
            }, friendUsersRequestState.getFriendUserUseCaseParams());
        }
    }

    /**
     * Filter
     */
    public final LiveData<Boolean> isFilterSaved() {
        if (filterSave == null) {
            filterSave = new MutableLiveData<>();
        }
        return filterSave;
    }

    public final LiveData<FilterModel> getFilterData() {
        if (filterData == null) {
            filterData = new MutableLiveData<>();
        }
        return filterData;
    }

    public MutableLiveData<UserError> getErrorFilterData() {
        if (filterDataError == null) {
            filterDataError = new SingleEventLiveData<>();
        }
        return filterDataError;
    }

    public void fetchFilter() {
        getFilterUseCase.execute(new DefaultObserver<FilterModel>() {
            @Override
            public void onNext(FilterModel filterModel) {
                // This is the same filterData that AllUsersObserver writes, so whichever response
                // arrives last is what observers see; getFilterData must have been called first.
                filterData.setValue(filterModel);
            }

            @Override
            public void onError(Throwable ex) {
                // postValue may be called from any thread; the error reaches observers later on
                // the main thread.
                filterDataError.postValue(new UserError("Filter sa nepodarilo načítať."));
            }
        }, null);
    }

    public void saveFilter(FilterModel data) {
        // The filter's seven fields are read into the use case params when the call is made; the
        // result goes to filterSave, which isFilterSaved must have created.
        saveFilterUseCase.execute(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean save) {
                filterSave.postValue(save);
            }

            @Override
            public void onError(Throwable ex) {
                filterSaveError.postValue(new UserError("Filter sa nepodarilo uložiť."));
            }
        }, new SaveFilterUseCase.Params(data.getSex(), data.getAge(), data.getLocation(), data.isProfilePhoto(),
                data.getDistance(), data.getOnline(), data.getLookingFor()));
    }

    public void clearSaveFilterError() {
        // Replaces the last error with null, so a later observer gets null instead of the old
        // error; as it uses setValue it must run on the main thread.
        filterSaveError.setValue(null);
    }

    public String getLastVisibleCity() {
        return lastVisibleCity;
    }

    public void setLastVisibleCity(String lastVisibleCity) {
        this.lastVisibleCity = lastVisibleCity;
    }

    private void checkFilterData() {
        // Creates the flag stream once, so none of the accessors meets a null field.
        if (userFilterGpsOn == null)
            userFilterGpsOn = new SingleEventLiveData<>();
    }

    public LiveData<Boolean> getUserFilterGpsOn() {
        checkFilterData();
        return userFilterGpsOn;
    }

    /**
     * A flag that was never set (null) reads as false.
     */
    public Boolean getUserFilterGpsOnValue() {
        if (getUserFilterGpsOn().getValue() != null) {
            return getUserFilterGpsOn().getValue();
        } else {
            return false;
        }
    }

    public void setUserFilterGpsOn(boolean gpsOn) {
        checkFilterData();
        // setValue must be called on the main thread; postUserFilterGpsOn covers other threads.
        userFilterGpsOn.setValue(gpsOn);
    }

    public void postUserFilterGpsOn(boolean gpsOn) {

        checkFilterData();

        // postValue may be called from any thread; the value reaches observers later on the main
        // thread, and if several posts happen before that only the last is delivered.
        userFilterGpsOn.postValue(gpsOn);
    }


}
