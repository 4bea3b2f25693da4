/*
 * Passes a birth date together with a nick and password to VerificationRepository.verifyAge and
 * returns the repository's Observable of BaseResult. The thread executors are only handed to the
 * UseCase constructor.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Gives the birth date of a user who isn't signed in; the month counts from 1.
 */
public class VerifyAgeUnsignedUseCase extends UseCase<BaseResult, VerifyAgeUnsignedUseCase.Params> {
    private final VerificationRepository repository;

    public VerifyAgeUnsignedUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        // Params goes to repository.verifyAge unchanged.
        return repository.verifyAge(params);
    }

    /**
     * Unlike the signed variant's Params, this one carries the nick and password along with the
     * date.
     */
    public static class Params {
        final int day;
        final int month;
        final int year;
        /**
         * The fields are final and package-private, so other packages use the getters.
         */
        final String username;
        final String password;

        /**
         * The constructor takes the date first and the credentials after it. The ints aren't
         * range-checked, so 0, 13, 2000 would be passed on as given.
         */
        public Params(int day, int month, int year, String username, String password) {
            this.day = day;
            this.month = month;
            this.year = year;
            this.username = username;
            this.password = password;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
