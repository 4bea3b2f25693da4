/*
 * Fetches users similar to a given user through ProfileRepository as an RxJava use case. Params
 * pairs the user id with a count, and buildObservable passes both unchanged to
 * fetchSimilarProfileUsers, returning its SimilarProfileUsers stream.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfileUsers;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * User profile user similarity
 */
public class GetProfileWithRecUsersUseCase extends UseCase<SimilarProfileUsers,GetProfileWithRecUsersUseCase.Params> {

    public GetProfileWithRecUsersUseCase(ProfileRepository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread){
        super(threadExecutor,postExecutionThread);
        this.repository = repository;
    }

    ProfileRepository repository;

    @Override
    protected Observable<SimilarProfileUsers> buildObservable(Params params) {
        return repository.fetchSimilarProfileUsers(params);
    }

    public final static class Params{
        private final int userId;
        /**
         * count travels with the user id to fetchSimilarProfileUsers; no bound is enforced here,
         * so 0 or a negative number is passed on unchanged.
         */
        private final int count;

        public Params(int userId,int count) {
            this.userId = userId;

            this.count = count;
        }

        public int getId() {
            return userId;
        }
        public int getCount() {
            return count;
        }
    }
}
