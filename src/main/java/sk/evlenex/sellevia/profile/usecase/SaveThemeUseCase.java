/*
 * Saves the chosen theme id through ProfileRepository as an RxJava use case and returns the
 * repository's ThemeResult stream. Params holds only the theme id, read back with getThemeId.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.ThemeResult;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * Theme save use case
 */
public class SaveThemeUseCase extends UseCase<ThemeResult,SaveThemeUseCase.Params>{
    private ProfileRepository repository;

    public SaveThemeUseCase(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected Observable<ThemeResult> buildObservable(Params params) {
        return repository.saveThemeData(params);
    }

    public static final class Params {

        /**
         * Theme id as a plain int; no range is checked here.
         */
        private final int theme;

        public Params(int theme) {
            this.theme = theme;
        }

        public int getThemeId() {
            return theme;
        }
    }
}
