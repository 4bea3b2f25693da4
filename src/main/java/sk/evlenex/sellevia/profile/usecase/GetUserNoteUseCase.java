/*
 * Loads the note kept for one user through ProfileRepository as an RxJava use case. The
 * constructor takes the thread objects first and the repository last; buildObservable rejects a
 * null Params and otherwise returns fetchUserNoteData's Observable.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.note.UserNote;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetUserNoteUseCase extends UseCase<UserNote, GetUserNoteUseCase.Params> {
    ProfileRepository repository;

    /**
     * Protected constructor: only code in this package or a subclass can create the use case
     * directly, and the argument order differs from most other use cases here.
     */
    protected GetUserNoteUseCase(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 ProfileRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserNote> buildObservable(Params params) {
        if (params == null) {
            // A null Params ends in an error Observable whose message starts with
            // fetchUserNoteData; the repository is not called.
            return Observable.error(new Throwable("fetchUserNoteData buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserNoteData(params);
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
