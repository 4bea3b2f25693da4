package sk.evlenex.sellevia.android.core.lifecycle

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class EventData<out T>(private val content: T) {

    /**
     * Once true it stays true, because nothing in this class resets it.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content. If T is nullable, a null result can mean either
        // handled or null content.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
