/*
 * Fetches a page of friends as UserListData by handing Params straight to
 * UsersApiRepository.fetchFriendUsers. The executors are passed to the UseCase base class. Params
 * holds the filter, the pager and a flag for adding the filter module, and exposes each through a
 * getter.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetFriendUseCase extends UseCase<UserListData, GetFriendUseCase.Params> {

    UsersApiRepository repository;

    public GetFriendUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserListData> buildObservable(final Params params) {
        return repository.fetchFriendUsers(params);
    }

    /**
     * Unlike GetAllUserUseCase.Params, this carries no GPS position and no nick-search flag.
     */
    public static final class Params {
        private final FilterRequestData filter;
        private final Pager pager;
        /**
         * This field is not final, but with no setter it keeps its constructor value.
         */
        private boolean addFilterModule;

        public Params(FilterRequestData filter, Pager pager, boolean addFilterModule){
            this.filter = filter;
            this.pager = pager;
            this.addFilterModule = addFilterModule;
        }

        public FilterRequestData getFilter() {
            return filter;
        }

        public Pager getPager() {
            return pager;
        }

        public boolean addFilterModule() {
            return addFilterModule;
        }
    }
}
