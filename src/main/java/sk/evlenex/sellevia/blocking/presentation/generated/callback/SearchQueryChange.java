/*
 * Forwards each search query change to the shared Listener together with the source id fixed at
 * construction, so one listener can handle several search views and tell them apart by that id.
 */
package sk.evlenex.sellevia.blocking.presentation.generated.callback;

public final class SearchQueryChange implements sk.evlenex.sellevia.blocking.presentation.extensions.searchview.SearchQueryChange {
    final Listener mListener;
    final int mSourceId;
    public SearchQueryChange(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onQueryChanged(java.lang.String query) {
        mListener._internalCallbackOnQueryChanged(mSourceId, query);
    }
    public interface Listener {
        void _internalCallbackOnQueryChanged(int sourceId , java.lang.String query);
    }
}
