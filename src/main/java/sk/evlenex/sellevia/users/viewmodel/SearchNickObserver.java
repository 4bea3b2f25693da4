package sk.evlenex.sellevia.users.viewmodel;

import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.users.model.UserListData;

/**
 * Stamps each result with the search text captured when the observer was built, so the result
 * names the query that produced it.
 */
public abstract class SearchNickObserver extends DefaultObserver<UserListData> {

    protected String searchText;

    /**
     * Search watcher for identification of search text
     *
     * @param searchText text the result is tagged with
     */
    public SearchNickObserver(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void onNext(UserListData t) {
        t.searchText = searchText;
    }
}
