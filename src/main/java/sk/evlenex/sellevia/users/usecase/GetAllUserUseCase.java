/*
 * Fetches a page of all users as UserListData by handing a Params object straight to
 * UsersApiRepository.fetchAllUsers. The two executors are passed to the UseCase base class, which
 * calls buildObservable with the params it is given. Params bundles the filter, the pager, an
 * optional GPS position and two flags, and exposes them through getters.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetAllUserUseCase extends UseCase<UserListData, GetAllUserUseCase.Params> {

    UsersApiRepository repository;

    public GetAllUserUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserListData> buildObservable(final Params params) {
        return repository.fetchAllUsers(params);
    }

    /**
     * There are no setters, so every value stays as the chosen constructor set it, even though the
     * flags and gps are not final.
     */
    public static final class Params {
        private final FilterRequestData filter;
        private final Pager pager;
        private boolean addFilterModule;
        private boolean addNickSearch;
        private GpsCord gps;

        /**
         * This constructor leaves gps null, so getGps returns null; use the five-argument
         * constructor when a position is known.
         */
        public Params(FilterRequestData filter, Pager pager, boolean addFilterModule, boolean addNickSearch){
            this.filter = filter;
            this.pager = pager;
            this.addFilterModule = addFilterModule;
            this.addNickSearch = addNickSearch;
        }

        public Params(FilterRequestData filter, Pager pager, GpsCord gps, boolean addFilterModule, boolean addNickSearch){
            this.filter = filter;
            this.pager = pager;
            this.addFilterModule = addFilterModule;
            this.addNickSearch = addNickSearch;
            this.gps = gps;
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

        public boolean addNickSearch() { return addNickSearch; }

        public GpsCord getGps() {
            return gps;
        }

    }
}
