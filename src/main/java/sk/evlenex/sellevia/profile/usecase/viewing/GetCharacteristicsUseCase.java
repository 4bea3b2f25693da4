/*
 * Fetches the characteristics of one user through ProfileRepository as an RxJava use case. The
 * caller supplies a Params with the user id, and buildObservable returns the Observable from
 * fetchProfileCharacteristics without further work.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * Get profile characteristics usecase
 */
public class GetCharacteristicsUseCase extends UseCase<ProfileCharacteristics,GetCharacteristicsUseCase.Params> {
    ProfileRepository repository;
    public GetCharacteristicsUseCase(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<ProfileCharacteristics> buildObservable(Params params) {
        // Params goes to fetchProfileCharacteristics without a null check.
        return repository.fetchProfileCharacteristics(params);
    }

    /**
     * Holds only the user id; it cannot change after construction since the field is final and
     * there is no setter.
     */
    public final static class Params{
        private final int userId;

        public Params(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return userId;
        }

    }
}
