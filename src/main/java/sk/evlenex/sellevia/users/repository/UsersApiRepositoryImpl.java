/*
 * Connects the users use cases to the remote users API. Each public method builds a request object
 * that carries the current auth data, passes the API call to SelleviaApi.authenticatedApi as a
 * lambda, and maps the response envelope (data.modules) down to the domain model the interface
 * promises. The list methods all return a new UserListData, but only some of them fill its filter
 * or city. The private builders at the end only pair auth data with the caller's Params.
 */
package sk.evlenex.sellevia.users.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.users.api.UsersApi;
import sk.evlenex.sellevia.users.api.model.GetBannerRequestData;
import sk.evlenex.sellevia.users.api.model.GetBannerResponseData;
import sk.evlenex.sellevia.users.api.model.GetFilterResponseData;
import sk.evlenex.sellevia.users.api.model.MeetingUsersCompoundData;
import sk.evlenex.sellevia.users.api.model.SaveFilterRequestData;
import sk.evlenex.sellevia.users.api.model.SaveFilterResponseData;
import sk.evlenex.sellevia.users.api.model.UsersMeetingRequestData;
import sk.evlenex.sellevia.users.model.BannerResult;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.request.AllUserRequestData;
import sk.evlenex.sellevia.users.request.FriendsUserRequestData;
import sk.evlenex.sellevia.users.request.GetFilterRequestData;
import sk.evlenex.sellevia.users.request.LastVisitedUsersRequestData;
import sk.evlenex.sellevia.users.request.NewUsersRequestData;
import sk.evlenex.sellevia.users.response.AllUserResponseData;
import sk.evlenex.sellevia.users.response.FriendsUserResponseData;
import sk.evlenex.sellevia.users.response.LastVisitedProfilesResponseData;
import sk.evlenex.sellevia.users.response.NewUsersResponseData;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetBannerUseCase;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;
import sk.evlenex.sellevia.users.usecase.SaveFilterUseCase;

public class UsersApiRepositoryImpl implements UsersApiRepository {
    private SelleviaApi apiManager;
    private UsersApi usersApi;

    /**
     * apiManager must be assigned before createApi is called, because the UsersApi instance is
     * created from it; both fields are then shared by every call.
     */
    public UsersApiRepositoryImpl(SelleviaApi selleviaApi) {
        this.apiManager = selleviaApi;
        this.usersApi = apiManager.createApi(UsersApi.class);
    }

    @Override
    public Observable<MeetingUsers> fetchUsersMeeting() {
        // The request is built inside the lambda, so getAuthData is read whenever authenticatedApi
        // runs the supplier, not when fetchUsersMeeting is called.
        return apiManager.authenticatedApi(() -> usersApi.getUsersMeetingData(createMeetingData()))
                .map(result -> result.data.modules);
    }

    private UsersMeetingRequestData createMeetingData() {
        return new UsersMeetingRequestData(apiManager.getAuthData());
    }

    @Override
    public Observable<UserListData> fetchAllUsers(GetAllUserUseCase.Params param) {
        // Copies the list and filter modules into a new UserListData. An exception thrown inside
        // map, for example when data or modules is absent, reaches subscribers through onError
        // rather than being thrown to the caller.
        return apiManager.authenticatedApi(() -> usersApi.fetchAllUsers(createAllUsersRequestData(param)))
                .map(response -> {
                    UserListData userListData = new UserListData();
                    userListData.userLiteList = response.data.modules.allUsers;
                    userListData.filter = response.data.modules.filter;

                    // The city module is optional: when locationGpsCity is null, city keeps
                    // UserListData's default value instead of causing a NullPointerException.
                    if (response.data.modules.locationGpsCity != null) {
                        userListData.city = response.data.modules.locationGpsCity.city;
                    }
                    return userListData;
                });

    }

    @Override
    public Observable<UserListData> fetchLastVisitedUsers() {
        // Only the profile list is copied, so filter and city stay at UserListData's defaults for
        // this list.
        return apiManager.authenticatedApi(() -> usersApi.fetchLastVisitedUsers(createLastVisitedRequestData()))
                .map(objectResponseData -> {
                    UserListData userListData = new UserListData();
                    userListData.userLiteList = objectResponseData.data.modules.lastVisitedProfiles;
                    return userListData;
                });
    }

    @Override
    public Observable<UserListData> fetchNewUsers(GetNewUserUseCase.Params param) {
        // Unlike fetchAllUsers, no city is read; only the newUsers list and the filter are copied.
        return apiManager.authenticatedApi(() -> usersApi.fetchNewUsers(createNewUsersRequestData(param)))
                .map(response -> {
                    UserListData userListData = new UserListData();
                    userListData.userLiteList = response.data.modules.newUsers;
                    userListData.filter = response.data.modules.filter;

                    return userListData;
                });


    }

    @Override
    public Observable<UserListData> fetchFriendUsers(GetFriendUseCase.Params param) {
        // The list comes from the myFriends module, which is the key FriendsUserRequestData writes
        // its pager and filter under.
        return apiManager.authenticatedApi(() -> usersApi.fetchFriendsUsers(createFriendUsersRequestData(param)))
                .map(response -> {
                    UserListData userListData = new UserListData();
                    userListData.userLiteList = response.data.modules.myFriends;
                    userListData.filter = response.data.modules.filter;
                    return userListData;
                });
    }

    @Override
    public Observable<FilterModel> fetchFilter() {
        // Emits only the filter module, unwrapped from the response envelope.
        return apiManager.authenticatedApi(() -> usersApi.fetchFilter(createFilterRequestData()))
                .map(filterModelResponseData -> filterModelResponseData.data.modules.filter);
    }

    @Override
    public Observable<Boolean> putFilter(SaveFilterUseCase.Params params) {
        // Reduces the save response to data.modules.filter.result, so subscribers see only a
        // Boolean.
        return apiManager.authenticatedApi(() -> usersApi.putFilter(buildPutFilterParams(params)))
                .map(result -> result.data.modules.filter.result);
    }

    @Override
    public Observable<BannerResult> getBanner(GetBannerUseCase.Params params) {
        // Emits the banner module for the position given in params.
        return apiManager.authenticatedApi(() -> usersApi.fetchBanner(createBannerRequestData(params)))
                .map(result -> result.data.modules.banner);
    }


    private Object createBannerRequestData(GetBannerUseCase.Params params) {
        return new GetBannerRequestData(apiManager.getAuthData(),params.getPosition());
    }

    private Object createFilterRequestData() {
        return new GetFilterRequestData(apiManager.getAuthData());
    }

    private Object buildPutFilterParams(SaveFilterUseCase.Params params) {
        // The argument order must match the SaveFilterRequestData constructor: auth data, then
        // sex, age, location, profile photo, distance, online and lookingFor.
        return new SaveFilterRequestData(
                apiManager.getAuthData(),
                params.getSex(),
                params.getAge(),
                params.getLocation(),
                params.isProfilePhoto(),
                params.getDistance(),
                params.getOnline(),
                params.getLookingFor());
    }

    private AllUserRequestData createAllUsersRequestData(GetAllUserUseCase.Params params) {
        // AllUserRequestData picks one of four module shapes from params, so this method only
        // pairs those params with the auth data.
        return new AllUserRequestData(apiManager.getAuthData(), params);
    }

    private NewUsersRequestData createNewUsersRequestData(GetNewUserUseCase.Params params){
        return new NewUsersRequestData(apiManager.getAuthData(), params);
    }

    private FriendsUserRequestData createFriendUsersRequestData(GetFriendUseCase.Params params){
        return new FriendsUserRequestData(apiManager.getAuthData(), params);
    }

    private LastVisitedUsersRequestData createLastVisitedRequestData(){
        return new LastVisitedUsersRequestData(apiManager.getAuthData());
    }
}
