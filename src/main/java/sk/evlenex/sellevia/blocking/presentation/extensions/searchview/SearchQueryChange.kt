/*
 * Callback that receives each search text change, which may be null.
 */
package sk.evlenex.sellevia.blocking.presentation.extensions.searchview

interface SearchQueryChange {
	fun onQueryChanged(query: String?)
}
