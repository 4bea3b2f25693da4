/*
 * Callback that receives a submitted search query, which may be null.
 */
package sk.evlenex.sellevia.blocking.presentation.extensions.searchview

interface SearchQuerySubmit {
	fun onQuerySubmitted(query: String?)
}
