/*
 * Declares the data access contract for the users feature: the meeting summary, four kinds of user
 * list, reading and saving the search filter, and a banner. Every call returns an RxJava
 * Observable. UsersApiRepositoryImpl fills these from the server, and UsersApiRepositoryImplTest
 * returns fixed local data.
 */
package sk.evlenex.sellevia.users.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.users.model.BannerResult;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetBannerUseCase;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;
import sk.evlenex.sellevia.users.usecase.SaveFilterUseCase;

public interface UsersApiRepository {

    Observable<MeetingUsers> fetchUsersMeeting();
    /**
     * All, new and friend lists each take their own use case Params, which decide which request
     * shape is sent.
     */
    Observable<UserListData> fetchAllUsers(GetAllUserUseCase.Params param);
    Observable<UserListData> fetchLastVisitedUsers();
    Observable<UserListData> fetchNewUsers(GetNewUserUseCase.Params param);
    Observable<UserListData> fetchFriendUsers(GetFriendUseCase.Params param);
    Observable<FilterModel> fetchFilter();
    /**
     * Emits the server's success flag for saving the filter, not the saved filter.
     */
    Observable<Boolean> putFilter(SaveFilterUseCase.Params params);
    Observable<BannerResult> getBanner(GetBannerUseCase.Params position);

}
