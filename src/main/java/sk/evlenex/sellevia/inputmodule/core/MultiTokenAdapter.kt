/*
 * Serves autocomplete suggestions from one of several TokenAdapters, chosen by the first character
 * of the query. Adapters are registered under their token character. On its worker thread, the
 * filter picks the matching adapter, strips the leading character and asks that adapter to filter
 * the rest, returning the adapter and its items as a pair. publishResults then makes that adapter
 * the selected one and hands it the items. getCount, getItem, getItemId and getView all delegate
 * to whichever adapter is selected at that moment.
 */
package sk.evlenex.sellevia.inputmodule.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import sk.evlenex.sellevia.inputmodule.core.adapter.TokenAdapter
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem

class MultiTokenAdapter(
    private val inflater: LayoutInflater,
    val searchQuerylistener: SearchQueryListener
): BaseAdapter(), Filterable{

    private val listFilter: Filter = ListFilter()
    private val adapterMap = mutableMapOf<Char, TokenAdapter<*>>()
    /**
     * Starts as TokenAdapter.empty() and is replaced only in publishResults.
     */
    private var selectedAdapter: TokenAdapter<*> = TokenAdapter.empty()

    fun <T> addTagAdapter(adapter: TokenAdapter<T>) {
        // A later adapter with the same token replaces the earlier one.
        adapterMap[adapter.token] = adapter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
            selectedAdapter.getView(inflater, position, convertView, parent)

    override fun getItem(position: Int) = selectedAdapter.getFilteredItemAt(position)

    override fun getItemId(position: Int) = selectedAdapter.getFilteredItemId(position)

    override fun getCount() = selectedAdapter.getFilteredItemsCount()

    override fun getFilter() = listFilter

    inner class ListFilter : Filter() {
        private var lastSearchedQuerry: CharSequence? = null

        override fun performFiltering(searchQuery: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val tokenizedSearchItems = mutableListOf<TokenizedSearchItem<*>>()
            // This runs on the filter's worker thread: the adapter is only chosen here, and
            // publishResults hands it to the list on the main thread.
            var adapter = selectedAdapter

            if (!searchQuery.isNullOrBlank()) {
                //assigning adapter
                searchQuery[0].also {
                    // An unregistered first character keeps the current adapter, so with only '@'
                    // registered, '#abc' filters 'abc' with whatever adapter was shown last.
                    adapterMap[it]?.let {
                        adapter = it
                    }
                }

                // Only the first character is dropped: '@jo' is filtered as 'jo'.
                searchQuery.removePrefix(searchQuery[0].toString()).let {
                    tokenizedSearchItems.addAll(adapter.performFiltering(it))
                }
            }
            else adapter = TokenAdapter.empty()

            // This is null before the first pass, so the listener hears only from the second
            // filtering on, including null or blank queries.
            lastSearchedQuerry?.let {
                searchQuerylistener.onQueryChanged(searchQuery)
            }
            lastSearchedQuerry = searchQuery

            // Items are counted but not stored in the adapter yet; that waits for the main thread.
            filterResults.values = adapter to tokenizedSearchItems
            filterResults.count = tokenizedSearchItems.size
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            results?.count ?: 0
            // getCount, getItem and getView read selectedAdapter directly, so it is swapped and its
            // items shown here, on the main thread, before the refresh.
            (results?.values as? Pair<*, *>)?.let { (adapter, items) ->
                selectedAdapter = adapter as TokenAdapter<*>
                selectedAdapter.publishFiltering(items as List<TokenizedSearchItem<*>>)
            }
            notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAdapterByToken(token: Char): TokenAdapter<T>? {
        return adapterMap[token] as TokenAdapter<T>?
    }

    interface SearchQueryListener {
        fun onQueryChanged(newQuerry: CharSequence?)
    }
}
