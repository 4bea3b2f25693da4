/*
 * Loads MeetingUsers from UsersApiRepository.fetchUsersMeeting, taking no input. The executors are
 * passed to the UseCase base class.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.MeetingUsers;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetUsersPlusPromoUseCase extends UseCase<MeetingUsers, Void> {

    UsersApiRepository repository;

    public GetUsersPlusPromoUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<MeetingUsers> buildObservable(Void o) {
        return repository.fetchUsersMeeting();
    }
}
