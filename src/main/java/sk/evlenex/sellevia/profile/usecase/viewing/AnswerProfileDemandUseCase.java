/*
 * Sends one answer to a profile demand through ProfileRepository as an RxJava use case and returns
 * the repository's ProfileDemandAnswer stream. Params bundles two int ids and two String ids, and
 * buildObservable passes it unchanged to answerProfileDemand.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemandAnswer;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class AnswerProfileDemandUseCase extends UseCase<ProfileDemandAnswer,AnswerProfileDemandUseCase.Params>{
    private ProfileRepository repository;

    public AnswerProfileDemandUseCase(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected Observable<ProfileDemandAnswer> buildObservable(Params params) {
        // No null check: a null Params is handed to the repository as is.
        return repository.answerProfileDemand(params);
    }
    public static class Params{
        /**
         * The fields are package-private and not final, so code in this package can change them
         * after construction; the getters only read them.
         */
        int idAnswer;
        int answerNr;
        /**
         * idItem and idValue are Strings and may be null; nothing in Params checks them.
         */
        String idItem;
        String idValue;

        public Params(int idAnswer, int answerNr, String idItem, String idValue) {
            this.idAnswer = idAnswer;
            this.answerNr = answerNr;
            this.idItem = idItem;
            this.idValue = idValue;
        }

        public int getIdAnswer() {
            return idAnswer;
        }

        public int getAnswerNr() {
            return answerNr;
        }

        public String getIdItem() {
            return idItem;
        }

        public String getIdValue() {
            return idValue;
        }
    }
}
