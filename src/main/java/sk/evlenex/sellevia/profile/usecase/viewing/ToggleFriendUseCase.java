/*
 * Adds or removes a friend through ProfileRepository as an RxJava use case, choosing the
 * repository call from a flag in Params. Both calls return a FriendResult stream, so subscribers
 * handle either case the same way.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.FriendResult;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class ToggleFriendUseCase extends UseCase<FriendResult,ToggleFriendUseCase.Params> {
    private ProfileRepository repository;

    public ToggleFriendUseCase(ProfileRepository repository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<FriendResult> buildObservable(Params params) {
        // add true calls addFriend, false calls removeFriend; for example, new Params(7, false)
        // removes user 7. A null Params throws NullPointerException here, since addFriend() is
        // read before any repository call.
        if(params.addFriend()){
            return repository.addFriend(params);
        }else{
            return repository.removeFriend(params);
        }
    }

    public final static class Params{
        private final int userId;
        private final boolean add;

        public Params(int userId,boolean add) {
            this.userId = userId;

            this.add = add;
        }

        public int getUserId() {
            return userId;
        }

        public boolean addFriend(){ return add;}
    }
}
