/*
 * Loads the last visited profiles as UserListData from UsersApiRepository.fetchLastVisitedUsers,
 * taking no input. The executors are passed to the UseCase base class.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetLastVisitedUsersUseCase extends UseCase<UserListData, Void> {

    private UsersApiRepository repository;

    public GetLastVisitedUsersUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserListData> buildObservable(Void aVoid) {
        return repository.fetchLastVisitedUsers();
    }
}
