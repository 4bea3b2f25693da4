/*
 * Saves a list of edited profile values through ProfileRepository as an RxJava use case and yields
 * the repository's ProfileItems result. Params carries the list; buildObservable rejects a null
 * Params with an error Observable and otherwise passes the Params to saveUserProfileData.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import java.util.List;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.items.ProfileItems;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class SaveProfileUseCase extends UseCase<ProfileItems, SaveProfileUseCase.Params> {
    ProfileRepository repository;

    public SaveProfileUseCase(ProfileRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<ProfileItems> buildObservable(Params params) {
        if (params == null) {
            return Observable.error(new Throwable("SaveProfileUseCase buildObservable - request params  are null"));
        }
        return repository.saveUserProfileData(params);
    }

    public static final class Params {
        /**
         * The list is stored as given and getValues returns that same reference, so later changes
         * by the caller are visible through it; a null or empty list is accepted, only a null
         * Params is rejected.
         */
        List<Value> profileValues;

        public Params(List<Value> profileValues) {
            this.profileValues = profileValues;
        }

        public List<Value> getValues() {
            return profileValues;
        }
    }

}
