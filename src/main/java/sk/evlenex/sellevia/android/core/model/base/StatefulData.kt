/*
 * Wraps an optional data value with a lifecycle state, message and arbitrary payload so observers
 * can tell loading, results, updates, empty and error apart.
 */
package sk.evlenex.sellevia.android.core.model.base

/**
 * The private constructor means instances come only from the companion factories, which fix the
 * state for each case.
 */
class StatefulData<T> private constructor(val data: T?, val state: DataState, val message: String = ""
                                          , val payload: Any? = null) {

	enum class DataState {
		EMPTY
		, LOADING
		, LOADED
		, SUCCESS
		, UPDATE
		, ERROR
	}

	companion object {
		fun <T> loading(message: String = "", payload: Any? = null) = StatefulData<T>(null, DataState.LOADING, payload = payload)
		/**
		 * An error never carries data, only a message and payload.
		 */
		fun <T> error(message: String = "", payload: Any? = null) = StatefulData<T>(null, DataState.ERROR, message, payload)
		/**
		 * Success and loaded take no message, so theirs stays the empty default.
		 */
		fun <T> success(data: T?, payload: Any? = null) = StatefulData<T>(data, DataState.SUCCESS, payload = payload)
		fun <T> loaded(data: T?, payload: Any? = null) = StatefulData<T>(data, DataState.LOADED, payload = payload)
		/**
		 * Update and empty may come with or without data.
		 */
		fun <T> update(data: T? = null, message: String = "", payload: Any? = null) = StatefulData<T>(data, DataState.UPDATE, message, payload)
		fun <T> empty(data: T? = null, message: String = "", payload: Any? = null) = StatefulData<T>(data, DataState.EMPTY, message, payload)
	}
}
