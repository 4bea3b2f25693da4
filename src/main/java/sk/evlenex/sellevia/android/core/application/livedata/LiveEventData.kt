package sk.evlenex.sellevia.android.core.application.livedata

import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData

/**
 * Carries the one-shot events of a BaseViewModel to its fragment.
 */
class LiveEventData<T> : SingleEventLiveData<T>()
