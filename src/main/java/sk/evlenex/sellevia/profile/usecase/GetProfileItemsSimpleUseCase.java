/*
 * Wraps a repository request for the simple profile item list of one user as an RxJava use case.
 * The base UseCase receives the two thread objects, and buildObservable turns a Params holding a
 * user id into the repository's Observable, which becomes the use case result.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsListSimple;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileItemsSimpleUseCase extends
        UseCase<UserProfileItemsListSimple, GetProfileItemsSimpleUseCase.Params> {

    ProfileRepository repository;

    protected GetProfileItemsSimpleUseCase(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           ProfileRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserProfileItemsListSimple> buildObservable(Params params) {
        // A null Params is reported as an error emitted on the returned Observable rather than
        // thrown, so a subscriber sees it through its error path and the repository is not called.
        if (params == null) {
            return Observable.error(new Throwable("GetProfileItemsSimpleUseCase buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserProfileItemsListSimpleData(params);
    }

    /**
     * Params is an inner, non-static class here, so creating one needs an enclosing use case
     * instance, as in useCase.new Params(7).
     */
    public class Params {

        private final int userId;

        public Params(int id) {
            userId = id;
        }

        public int getId() {
            return userId;
        }
    }
}
