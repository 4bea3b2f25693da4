/*
 * Exposes the full profile item list of one user as an RxJava use case backed by
 * ProfileRepository. The caller builds a Params with the user id, and buildObservable forwards it
 * to fetchUserProfileItemsListData, whose Observable becomes the result.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileItemsUseCase extends UseCase<UserProfileItemsList, GetProfileItemsUseCase.Params> {
    ProfileRepository repository;

    public GetProfileItemsUseCase(ProfileRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserProfileItemsList> buildObservable(Params params) {
        // Null Params becomes an Observable that only emits an error, so the repository is not
        // asked and the failure reaches the subscriber as an error event.
        if (params == null) {
            return Observable.error(new Throwable("GetProfileItemsUseCase buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserProfileItemsListData(params);
    }

    public static final class Params {

        private final int userId;

        public Params(int id) {
            userId = id;
        }

        public int getId() {
            return userId;
        }
    }
}
