/*
 * Implements the repository with fixed in-memory data, with no network and no authentication.
 * Every method that builds data wraps a single object in Observable.fromArray, so subscribers get
 * exactly one item and then completion. The list methods differ only in size and content: 14
 * identical dummy users for all users, 12 users named "new", and 220 named "friends". Each list is
 * wrapped in a UserLiteList inside a UserListData, leaving filter and city at their defaults.
 */
package sk.evlenex.sellevia.users.repository;

import io.reactivex.Observable;

import java.util.ArrayList;

import sk.evlenex.sellevia.users.model.BannerResult;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.Location;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteList;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetBannerUseCase;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;
import sk.evlenex.sellevia.users.usecase.SaveFilterUseCase;

public class UsersApiRepositoryImplTest implements UsersApiRepository{



    @Override
    public Observable<MeetingUsers> fetchUsersMeeting() {
        // The newInterested list is empty, so its count works out to 0; newMatches is set to null,
        // so callers see one populated section and one absent section.
        MeetingUsers meetingUsers = new MeetingUsers();
        MeetingUsersList meetingUsersList = new MeetingUsersList();
        meetingUsersList.users = new ArrayList<>();
        meetingUsersList.count = meetingUsersList.users.size();
        meetingUsers.setNewInterested(meetingUsersList);
        meetingUsers.setNewMatches(null);

        return Observable.fromArray(meetingUsers);
    }

    /**
     * A new UserLite is built on every call, so the 14 entries in fetchAllUsers are separate
     * objects with equal field values, all with userId 0 and an empty Location.
     */
    public UserLite getWomanZeroDummy(){
        UserLite userLite = new UserLite();
        userLite.setAge("26");
        userLite.setNick("Woman10");
        userLite.setPhotoTest(-1);
        userLite.setLocation(new Location());
        userLite.setStatus(0);
        userLite.setUserId(0);

        return userLite;
    }

    @Override
    public Observable<UserListData> fetchAllUsers(GetAllUserUseCase.Params params) {
        UserLiteList userLiteList = new UserLiteList();
        ArrayList<UserLite> list = new ArrayList<>();

        // The loop runs for i from 0 to 13, which adds 14 users.
        for (int i = 0; i < 14; i++) {
            list.add(getWomanZeroDummy());
        }
        userLiteList.setUsers(list);

        UserListData userListData = new UserListData();
        userListData.userLiteList = userLiteList;

        return Observable.fromArray(userListData);
    }

    @Override
    public Observable<UserListData> fetchNewUsers(GetNewUserUseCase.Params params) {
        UserLiteList userLiteList = new UserLiteList();
        ArrayList<UserLite> list = new ArrayList<>();

        // Each pass creates a fresh UserLite with only its nick set, giving 12 users.
        for (int i = 0; i < 12; i++) {
            UserLite newUser = new UserLite();
            newUser.setNick("new");

            list.add(newUser);
        }
        userLiteList.setUsers(list);

        UserListData userListData = new UserListData();
        userListData.userLiteList = userLiteList;

        return Observable.fromArray(userListData);
    }

    @Override
    public Observable<UserListData> fetchFriendUsers(GetFriendUseCase.Params params) {
        UserLiteList userLiteList = new UserLiteList();
        ArrayList<UserLite> list = new ArrayList<>();

        // With 220 entries this list is much longer than the others.
        for (int i = 0; i < 220; i++) {
            UserLite frientUser = new UserLite();
            frientUser.setNick("friends");

            list.add(frientUser);
        }
        userLiteList.setUsers(list);

        UserListData userListData = new UserListData();
        userListData.userLiteList = userLiteList;

        return Observable.fromArray(userListData);
    }

    @Override
    public Observable<FilterModel> fetchFilter() {
        return null;
    }

    @Override
    public Observable<UserListData> fetchLastVisitedUsers() {
        return null;
    }

    @Override
    public Observable<BannerResult> getBanner(GetBannerUseCase.Params position) {
        return null;
    }

    @Override
    public Observable<Boolean> putFilter(SaveFilterUseCase.Params params) {
        return null;
    }
}
