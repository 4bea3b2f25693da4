/*
 * Reports a user through ProfileRepository as an RxJava use case, returning the repository's
 * ReportProfileResult stream. Params carries the reported user id, a reason id and a free-text
 * description, plus an isValid check that the caller can run before executing.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.ReportProfileResult;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * User profile report use case
 */
public class ReportProfileUseCase extends UseCase<ReportProfileResult,ReportProfileUseCase.Params> {

    public ReportProfileUseCase(ProfileRepository repository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    ProfileRepository repository;

    @Override
    protected Observable<ReportProfileResult> buildObservable(Params params) {
        // buildObservable does not call isValid; a Params with reason OTHER and no description is
        // still passed to reportUser.
        return repository.reportUser(params);
    }

    public final static class Params{

        /**
         * Reason ids compared with idReason; only OTHER takes part in isValid, while RACISM and
         * SEX_SERVICES are only named values here.
         */
        public static  final  int OTHER = 13;
        public static  final  int RACISM = 5;
        public static final int SEX_SERVICES = 12;
        private int idUser;
        private int idReason;

        private String description;

        public Params(int idUser, int idReason, String description) {
            this.idUser = idUser;
            this.idReason = idReason;
            this.description = description;
        }

        public int getUserId() {
            return idUser;
        }

        public int getIdReason() {
            return idReason;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Validates report params only for one reason  "Other" where description is mandatory
         * */
        public final boolean isValid(){
            // Example: reason 13 with description null or "" gives false; reason 13 with " " gives
            // true, since only length is checked; reason 5 with null gives true.
            if(this.idReason == OTHER){
                if(description == null || description.length() == 0){
                    return false;
                }
            }

            return true;
        }
    }
}
