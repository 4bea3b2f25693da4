package sk.evlenex.sellevia.android.core.application.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import sk.evlenex.sellevia.android.core.application.event.Event
import sk.evlenex.sellevia.android.core.application.livedata.LiveEventData

/**
 * Each subclass fixes its own Event subtype, so its events stream only carries events of that
 * type.
 */
abstract class BaseViewModel<VME : Event> : ViewModel() {

    /**
     * Variable that provides universal way to send event from ViewModel to Activity
     */
    val events = LiveEventData<VME>()

    /**
     * Function putting event to events variable
     */
    protected fun onSendEvent(event: VME) {
        events.postValue(event)
    }

    /**
     * Initialization of arguments to viewModel
     */
    open fun onInitArgs(args: Bundle?) {
    }

    /**
     * Function with data ready for use from fragment
     */
    open fun onReady() {
    }
}
