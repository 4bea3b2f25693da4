package sk.evlenex.sellevia.android.core.lifecycle

import androidx.lifecycle.Observer

/**
 * An [Observer] for [EventData], simplifying the pattern of checking if the [EventData]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [EventData]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<EventData<T>> {
    /**
     * Null events, handled events and null content are all dropped, so the callback only ever
     * receives non-null values.
     */
    override fun onChanged(event: EventData<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
