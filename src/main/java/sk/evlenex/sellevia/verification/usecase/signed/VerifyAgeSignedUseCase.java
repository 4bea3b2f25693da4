/*
 * Passes its Params unchanged to VerificationRepository.verifyAgeSigned and returns the
 * repository's Observable of BaseResult. The two thread executors are only handed to the UseCase
 * constructor.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Gives the signed user's birth date; the month counts from 1.
 */
public class VerifyAgeSignedUseCase extends UseCase<BaseResult, VerifyAgeSignedUseCase.Params> {
    private final VerificationRepository repository;

    public VerifyAgeSignedUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.verifyAgeSigned(params);
    }

    /**
     * Carries only the date. Unlike the unsigned variant's Params, it has no nick or password.
     */
    public static class Params {
        /**
         * The fields are final and package-private, so the repository, which is in another
         * package, reads them through the getters.
         */
        final int day;
        final int month;
        final int year;

        /**
         * Nothing checks the range, so for example 31, 2, 2000 is passed on unchanged.
         */
        public Params(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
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
    }
}
